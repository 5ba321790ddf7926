/*
 * Each test inserts a finished work row straight into the works repository and opens
 * ArtResultActivity with that job id. It waits until WorksCenter publishes the row, taps one
 * button, and checks the effect through Robolectric shadows. Saving is checked by MediaStore
 * inserts and dialogs, a failed download by a toast and a hidden loading dialog, a video by its
 * window flag, sharing by a chooser intent, and the two navigation buttons by the activity on top.
 * The After hook closes the screens, so live-data observers from one test cannot act in the next.
 */
package jobs

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import app.works.db.WorksEntity
import cylador.faceapp.galberio.R
import cylador.galberio.art_make.ArtResultActivity
import cylador.galberio.art_make.WorksCenter
import cylador.galberio.art_net.model.ArtTemplateModel
import cylador.galberio.art_widget.GoodCommentDialog
import cylador.galberio.art_widget.UploadGuideDialog
import cylador.galberio.galberio.ArtMainActivity
import cylador.galberio.galberio.art_deatil.ArtTemplateDetailActivity
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import loading.LoadingDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import support.Host

/** Job 12: the result screen of a finished work saves it to the gallery, shares it, and leads back to a face swap or Home. */
@RunWith(RobolectricTestRunner::class)
class ResultTest {
    /**
     * Every inserted work carries this template id, and the another-face test reads it back from
     * the detail screen's extra.
     */
    private val TEMPLATE = "tpl_image_free"

    /** Opens Main (unless it is open), then the result screen of a finished image (or video) work, its file [name] on the stand-in. */
    private fun open(video: Boolean = false, name: String = if (video) "template.mp4" else "scene.png") {
        Host.backend()
        // An open Main is reused, so the second open in the save test stacks a new result screen
        // over the same Main.
        if (Host.top == null) Host.start<ArtMainActivity>()
        // nanoTime gives each call its own job id, so the observer below reacts only to this row
        // and not to one inserted earlier in the same test.
        val jobId = "job-${System.nanoTime()}"
        // Videos use 1 and images use 2, set both on the template and on the row.
        val type = if (video) 1 else 2
        val template = ArtTemplateModel().apply { tencentMaterialId = TEMPLATE; materialType = type; materialSettings = 1 }
        // The file name is the last segment of the URL the result screen loads, so a name the
        // backend lacks makes the download fail.
        val url = "https://api.example/media/$name"
        runBlocking { WorksCenter.getRepository().insertAll(arrayOf(WorksEntity(jobId, System.currentTimeMillis(), url, "", template, "success", type))) }
        var loaded = false
        // The observer is attached before the screen starts, so the publication is not missed. It
        // is removed afterwards, so it does not outlive this call.
        val shown = Observer<WorksEntity?> { if (it?.jobIdValue == jobId) loaded = true }
        WorksCenter.workEntityLiveData.observeForever(shown)
        Host.start<ArtResultActivity>("jobId" to jobId, "templateType" to 1)
        assertTrue(Host.runUntil { loaded })
        WorksCenter.workEntityLiveData.removeObserver(shown)
    }

    @After
    fun close() = closeScreens()

    @Test
    fun saveStoresTheFileInTheGalleryThenAsksForARatingThenShowsTheUploadGuide() {
        open()
        Host.click(R.id.tvSave)
        // The first save of the test asks for a rating.
        assertTrue(Host.runUntil { ShadowDialog.getLatestDialog() is GoodCommentDialog })
        // The latest insert is the gallery save. Its display name must also name a real file in
        // cacheDir.
        val insert = shadowOf(Host.app.contentResolver).insertStatements.last()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertTrue(File(Host.app.cacheDir, insert.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)).isFile)

        // After going back and saving a second work, the upload guide appears instead of the
        // rating dialog. isShowing is checked too, because the latest dialog could already be
        // dismissed.
        Host.click(R.id.iv_back)
        assertTrue(Host.runUntil { Host.top is ArtMainActivity })
        open()
        Host.click(R.id.tvSave)
        assertTrue(Host.runUntil { ShadowDialog.getLatestDialog() is UploadGuideDialog && ShadowDialog.getLatestDialog().isShowing })
    }

    @Test
    fun saveOfAFileTheServerNoLongerHasSaysItFailed() {
        open(name = "gone.png")
        Host.click(R.id.tvSave)
        assertTrue(Host.runUntil { toastText() == Host.app.getString(R.string.str_fail) })
        // The cast requires the latest dialog to be the loading dialog, and the failure must have
        // dismissed it.
        assertFalse((ShadowDialog.getLatestDialog() as LoadingDialog).isShowing)
    }

    @Test
    fun videoResultKeepsTheScreenOn() {
        open(video = true)
        // The keep-screen-on bit must be set on the result window's flags.
        assertTrue(Host.top!!.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
    }

    @Test
    fun shareOffersTheVideoToOtherAppsThroughAChooser() {
        open(video = true)
        Host.click(R.id.tvShare)
        // Host drops a started intent without a component (the chooser), so it is awaited here.
        val chooser = (1..400).firstNotNullOf {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)).also { Thread.sleep(10) }
            shadowOf(Host.app).peekNextStartedActivity()?.takeIf { it.action == Intent.ACTION_CHOOSER }
        }
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("video/*", send.type)
        // The shared stream must be a content URI under the app's provider authority, not a file
        // path.
        assertEquals("cylador.faceapp.galberio.provider", send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.authority)
    }

    @Test
    fun anotherFaceOpensTheTemplatesDetail() {
        open()
        Host.click(R.id.ll_another_face)
        assertTrue(Host.runUntil { Host.top is ArtTemplateDetailActivity })
        // The detail screen must receive the same template the work was made from.
        assertEquals(TEMPLATE, (Host.top!!.intent.getSerializableExtra("detailData") as ArtTemplateModel).tencentMaterialId)
    }

    @Test
    fun homeReturnsToMainsHomePage() {
        // Main is first switched to the Mine tab, so Home's return to page 0 is a real change.
        Host.start<ArtMainActivity>().findViewById<View>(R.id.rb_mine)!!.performClick()
        open()
        Host.click(R.id.iv_home)
        assertTrue(Host.runUntil { Host.top is ArtMainActivity })
        assertEquals(0, Host.top!!.findViewById<ViewPager2>(R.id.mainPager)!!.currentItem)
    }
}
