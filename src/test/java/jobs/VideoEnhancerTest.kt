/*
 * Follows the video enhancer from the main screen through the album and the detail screen, across
 * the payment screen, to a finished job in the app's works repository. The MediaStore clip
 * recorded before launch is the video the album lists. Host's runUntil and awaitTop carry the flow
 * from one screen to the next.
 */
package jobs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.FakePlayStore
import cylador.faceapp.galberio.R
import cylador.galberio.art_make.ArtMakeActivity
import cylador.galberio.art_make.ArtResultActivity
import cylador.galberio.art_make.WorksCenter
import cylador.galberio.ext.galleryPermissions
import cylador.galberio.galberio.ArtMainActivity
import cylador.galberio.galberio.art_deatil.ArtTemplateDetailActivity
import cylador.galberio.galberio.art_upload.album.ArtVideoAlbumActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.Host
import support.MediaStoreVideos

/** Job 11: a local video made clearer, paid by the second. */
@RunWith(RobolectricTestRunner::class)
class VideoEnhancerTest {

    @Test
    fun localVideoIsMadeClearer() {
        Host.backend()
        FakePlayStore.reset()
        // galleryPermissions gives the permissions the album needs, spread here as varargs.
        shadowOf(Host.app).grantPermissions(*galleryPermissions())
        val video = MediaStoreVideos.record(3)
        val main = Host.start<ArtMainActivity>()
        // The result of this wait is not asserted; if the entry never appears, the !! on the next
        // line fails the test.
        Host.runUntil { main.findViewById<View>(R.id.video_enhancer) != null }
        main.findViewById<View>(R.id.video_enhancer)!!.performClick()

        // The album lists the video; picking it opens the enhancer's detail screen.
        val album = Host.awaitTop<ArtVideoAlbumActivity>().dataBinding.faceAlbumVIew.findViewById<RecyclerView>(R.id.rvAlbum)!!
        // The grid is looked up inside the album view of the activity's binding, not on the
        // activity itself.
        Host.runUntil { album.childCount > 0 }
        album.getChildAt(0).performClick()
        Host.awaitTop<ArtTemplateDetailActivity>()
        Host.click(R.id.swapFace)

        // Three seconds cost three coins, which a fresh user lacks: the payment screen. The weekly plan grants 200.
        buyOnPayment(R.id.paySku2)
        // After paying, the flow returns to the same detail screen, where swapFace is tapped
        // again.
        Host.awaitTop<ArtTemplateDetailActivity>()
        // The weekly plan's 200 coins are the whole quota, so nothing has been charged yet.
        assertEquals(200, quota())
        Host.click(R.id.swapFace)

        // ArtMakeActivity comes on top first and ArtResultActivity after it; waiting for both
        // keeps that order.
        Host.awaitTop<ArtMakeActivity>()
        val result = Host.awaitTop<ArtResultActivity>()
        // The result screen's jobId extra is the key of the saved work in the repository.
        val work = runBlocking { WorksCenter.getRepository().getByJobId(result.intent.getStringExtra("jobId")!!) }!!
        assertEquals("success", work.statusValue)
        // The saved work keeps the recorded clip's path as its source.
        assertEquals(video.path, work.oriFilePathValue)
    }
}
