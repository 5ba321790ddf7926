package jobs

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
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
import org.junit.After
import org.junit.Assert.assertEquals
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

    /** Opens Main (unless it is open), then the result screen of a finished work of [templateId] whose file is the stand-in's [media]. */
    private fun open(templateId: String, media: String, mediaType: Int): ArtResultActivity {
        Host.backend()
        if (Host.top == null) Host.start<ArtMainActivity>()
        val jobId = "job-$templateId-${System.nanoTime()}"
        val template = ArtTemplateModel().apply { tencentMaterialId = templateId; materialType = mediaType; materialSettings = 1 }
        runBlocking { WorksCenter.getRepository().insertAll(arrayOf(WorksEntity(jobId, System.currentTimeMillis(), "https://api.example/media/$media", "", template, "success", mediaType))) }
        var loaded = false
        val shown = Observer<WorksEntity?> { if (it?.jobIdValue == jobId) loaded = true }
        WorksCenter.workEntityLiveData.observeForever(shown)
        val result = Host.start<ArtResultActivity>("jobId" to jobId, "templateType" to 1)
        assertTrue(Host.runUntil { loaded })
        WorksCenter.workEntityLiveData.removeObserver(shown)
        return result
    }

    private fun tap(id: Int) = Host.top!!.findViewById<View>(id)!!.performClick()

    @After
    fun close() = closeScreens()

    @Test
    fun saveStoresTheFileInTheGalleryThenAsksForARatingThenShowsTheUploadGuide() {
        open("tpl_image_free", "scene.png", 2)
        tap(R.id.tvSave)
        assertTrue(Host.runUntil { ShadowDialog.getLatestDialog() is GoodCommentDialog })
        val insert = shadowOf(Host.app.contentResolver).insertStatements.last()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertTrue(File(Host.app.cacheDir, insert.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)).isFile)

        tap(R.id.iv_back)
        assertTrue(Host.runUntil { Host.top is ArtMainActivity })
        open("tpl_image_free", "scene.png", 2)
        tap(R.id.tvSave)
        assertTrue(Host.runUntil { ShadowDialog.getLatestDialog() is UploadGuideDialog && ShadowDialog.getLatestDialog().isShowing })
    }

    @Test
    fun shareOffersTheVideoToOtherAppsThroughAChooser() {
        open("tpl_video_free", "template.mp4", 1)
        tap(R.id.tvShare)
        // Host drops a started intent without a component, so the chooser is looked for here.
        var chooser: Intent? = null
        repeat(400) {
            if (chooser == null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                chooser = shadowOf(Host.app).peekNextStartedActivity()?.takeIf { it.action == Intent.ACTION_CHOOSER }
                Thread.sleep(10)
            }
        }
        val send = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("video/*", send.type)
        assertEquals("cylador.faceapp.galberio.provider", send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.authority)
    }

    @Test
    fun anotherFaceOpensTheTemplatesDetail() {
        open("tpl_image_free", "scene.png", 2)
        tap(R.id.ll_another_face)
        assertTrue(Host.runUntil { Host.top is ArtTemplateDetailActivity })
        assertEquals("tpl_image_free", (Host.top!!.intent.getSerializableExtra("detailData") as ArtTemplateModel).tencentMaterialId)
    }

    @Test
    fun homeReturnsToMainsHomePage() {
        Host.start<ArtMainActivity>().findViewById<View>(R.id.rb_mine)!!.performClick()
        open("tpl_image_free", "scene.png", 2)
        tap(R.id.iv_home)
        assertTrue(Host.runUntil { Host.top is ArtMainActivity })
        assertEquals(0, Host.top!!.findViewById<ViewPager2>(R.id.mainPager)!!.currentItem)
    }
}
