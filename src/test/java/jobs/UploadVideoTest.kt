/*
 * Drives a whole upload through the app's screens under Robolectric: the Mine tab's create button,
 * the paywall, the guide and the album. It then waits for the upload screen to list the clip,
 * checks the stored file, waits for the later review and deletes the material. Host keeps the
 * activity stack and runs the main looper, so every step waits with runUntil or awaitTop instead
 * of reading views at once. The backend and the Play fake are reset at the start, and the
 * MediaStore clip recorded before the main screen starts is the one the album shows.
 */
package jobs

import android.Manifest
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import art.api.ArtNetworkClient
import com.android.billingclient.api.FakePlayStore
import com.galberio.module_framework.util.DeviceIdHelper
import cylador.faceapp.galberio.R
import cylador.galberio.galberio.art_pay.ArtPaymentActivity
import cylador.galberio.art_net.model.ArtUploadVideoModel
import cylador.galberio.art_upload.CosUploadManager
import cylador.galberio.galberio.ArtMainActivity
import cylador.galberio.galberio.art_upload.ArtUploadActivity
import cylador.galberio.galberio.art_upload.ArtUploadGuideActivity
import cylador.galberio.galberio.art_upload.album.ArtVideoAlbumActivity
import dj.VipManager
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.Host
import support.MediaStoreVideos

/** Job 9: a user who bought uploads a video of the phone (a 30 fps clip goes up as 24 fps h264); it is registered, reviewed, and can be deleted. */
@RunWith(RobolectricTestRunner::class)
class UploadVideoTest {

    /**
     * Reads the adapter's list through a copy made by toList, so later changes on the main looper
     * do not alter the list a check holds.
     */
    private fun videos(screen: ArtUploadActivity): List<ArtUploadVideoModel> = ArtUploadActivity.getAdapter(screen).videos.toList()

    /** From the main screen's Mine tab, "create" opens the upload screen. */
    private fun openUploads(): ArtUploadActivity {
        // The tab is clicked on the top activity, and Host.click then looks up tv_create on that
        // same top activity. awaitTop takes its expected type, ArtUploadActivity, from the return
        // type.
        Host.top!!.findViewById<View>(R.id.rb_mine)!!.performClick()
        Host.click(R.id.tv_create)
        return Host.awaitTop()
    }

    @Test
    fun boughtUserUploadsAVideoThatIsReviewedThenDeletes() {
        Host.backend()
        FakePlayStore.reset()
        // Storage permissions are granted up front, so the album can query the MediaStore without
        // a runtime prompt.
        shadowOf(Host.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Two seconds at 30 fps. The ffprobe check below expects 24 fps, so the stored copy's
        // frame rate must differ from the source's.
        MediaStoreVideos.record(2, fps = 30)
        ffmpegServerBindable()

        Host.start<ArtMainActivity>()
        // Waits for CosUploadManager to hold a bucket name from the backend before the upload
        // screen is opened.
        assertTrue(Host.runUntil { CosUploadManager.getBucketConfig().bucketName != null })
        var uploads = openUploads()

        // A fresh user is sent to the paywall; closed unpaid, it leads back, not to the album.
        Host.click(R.id.upLoad)
        Host.awaitTop<ArtPaymentActivity>()
        Host.back()
        assertTrue(Host.runUntil { Host.top === uploads })
        // Host.back already let 300 ms pass. This further 500 ms shows that no later start, such
        // as the album, replaces the upload screen once it is back on top.
        Host.settle(500)
        assertTrue(Host.top === uploads)
        // Paid there, the user comes back to this screen.
        Host.click(R.id.upLoad)
        buyOnPayment()
        assertTrue(Host.runUntil { Host.top === uploads })
        assertTrue(VipManager.isVip())

        // The next upload shows the guide first, then the album; the user picks the clip.
        Host.click(R.id.upLoad)
        Host.awaitTop<ArtUploadGuideActivity>()
        Host.click(R.id.getIt)
        val album = Host.awaitTop<ArtVideoAlbumActivity>()
        val grid = album.findViewById<RecyclerView>(R.id.rvAlbum)!!
        assertTrue(Host.runUntil { grid.childCount > 0 })
        grid.getChildAt(0).performClick()

        // Sixty seconds, because the pick has to lead through the upload and its processing before
        // the list shows one video with status 4, the status the backend gives an approved
        // material.
        assertTrue(Host.runUntil(60_000) { Host.top === uploads && videos(uploads).singleOrNull()?.status == 4 })
        val uploaded = videos(uploads).single()
        val stored = File(Host.app.cacheDir, "stored.mp4")
        // Downloads the object named by the material's content URL into the cache dir, so that
        // ffprobe, an outside process, can read it.
        OkHttpClient().newCall(Request.Builder().url(uploaded.content!!).build()).execute().use { stored.writeBytes(it.body!!.bytes()) }
        val probe = ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v", "-show_entries", "stream=codec_name,r_frame_rate", "-of", "csv=p=0", stored.path).start()
        // ffprobe prints each video stream's codec and frame rate as one csv line, here expected
        // as h264,24/1.
        assertEquals("h264,24/1", probe.inputStream.bufferedReader().readText().trim())
        // The screen's selection is emptied once the upload is done.
        assertTrue(ArtUploadActivity.getSelectedVideoList(uploads).isEmpty())

        // The review passes on a later listing: opened again, the screen lists the approved material.
        repeat(2) {
            // Each reopening makes the screen list again. The backend approves a material only on
            // a listing after its first one, so two reopenings reach a listing past that point.
            uploads.finish()
            uploads = openUploads()
            // Waiting for userList to be set means the new listing has answered before the adapter
            // is read.
            assertTrue(Host.runUntil { uploads.viewModel.userList.value != null })
        }
        val approved = videos(uploads).single()
        // The same id shows that the approved row is the uploaded material and not a new one.
        assertEquals(uploaded.id, approved.id)
        assertEquals(4, approved.status)

        // Delete, confirmed: gone from the screen and from the server.
        val grid2 = uploads.findViewById<RecyclerView>(R.id.uploadVideoRv)!!
        // The RecyclerView must lay out its one row before that row's delete icon can be clicked.
        assertTrue(Host.runUntil { grid2.childCount == 1 })
        grid2.getChildAt(0).findViewById<View>(R.id.iv_delete)!!.performClick()
        var confirm: View? = null
        assertTrue(Host.runUntil {
            // The confirmation is found by searching every fragment for a DialogFragment whose
            // dialog holds tv_positive; no fragment tag is used.
            confirm = uploads.supportFragmentManager.fragments.firstNotNullOfOrNull { (it as? DialogFragment)?.dialog?.findViewById<View>(R.id.tv_positive) }
            confirm != null
        })
        confirm!!.performClick()
        assertTrue(Host.runUntil { videos(uploads).isEmpty() })
        // Asks the backend directly for this device's materials, so the delete is checked on the
        // server and not only on the screen.
        assertTrue(runBlocking { ArtNetworkClient.getApiService().listTemplates(DeviceIdHelper.getDeviceId()) }.data.isNullOrEmpty())
    }
}
