/*
 * Runs a face swap into the user's own video from start to finish. A 250-second video is recorded
 * in the media store and Home's custom button opens the upload screen. The first upload leads to
 * the paywall, where the weekly plan (200 coins) is bought; the next shows the guide, then the
 * album, where the video is picked and uploaded. After the list is reopened twice, Swap leads to
 * the detail and gallery screens, and confirming with too few coins opens a coin pack dialog,
 * where one pack is bought. The work then succeeds and the coins drop by the video's seconds.
 */
package jobs

import android.Manifest
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.FakePlayStore
import cylador.faceapp.galberio.R
import cylador.galberio.art_gallery.ArtGalleryActivity
import cylador.galberio.art_make.ArtCheckImageActivity
import cylador.galberio.art_make.ArtResultActivity
import cylador.galberio.art_make.WorksCenter
import cylador.galberio.ext.galleryPermissions
import cylador.galberio.galberio.ArtMainActivity
import cylador.galberio.galberio.art_deatil.ArtTemplateDetailActivity
import cylador.galberio.galberio.art_upload.ArtUploadActivity
import cylador.galberio.galberio.art_upload.ArtUploadGuideActivity
import cylador.galberio.galberio.art_upload.album.ArtVideoAlbumActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.Host
import support.MediaStoreVideos

/** Job 10: the user's face swapped into a video they uploaded, one coin a second. */
@RunWith(RobolectricTestRunner::class)
class OwnVideoSwapTest {

    /** The [index]th view of the first list under [root] that has one, once laid out. */
    private fun item(root: View, list: Int, index: Int): View {
        // The result of runUntil is not asserted, so a list that never fills ends in a
        // NullPointerException at the return.
        var item: View? = null
        Host.runUntil { item = root.findViewById<RecyclerView>(list)?.getChildAt(index); item != null }
        return item!!
    }

    private fun custom(main: ArtMainActivity) {
        // Requiring Main to be on top means the screens opened before it have closed, so this
        // click reaches Main.
        Host.runUntil { Host.top === main && main.findViewById<View>(R.id.uploadLl) != null }
        main.findViewById<View>(R.id.uploadLl)!!.performClick()
        Host.awaitTop<ArtUploadActivity>()
    }

    /** The coin packs the screen shows in its recharge dialog. */
    private fun packs(screen: FragmentActivity): View {
        // The dialog is a fragment found by this tag, and the test waits until its view exists.
        val tag = "UploadsRechargeFragment"
        assertTrue(Host.runUntil { screen.supportFragmentManager.findFragmentByTag(tag)?.view != null })
        return screen.supportFragmentManager.findFragmentByTag(tag)!!.requireView()
    }

    @Test
    fun faceIntoOwnApprovedVideoCostsItsSeconds() {
        Host.backend()
        FakePlayStore.reset()
        shadowOf(Host.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, *galleryPermissions())
        // The video is 250 s long, which drives the coin counts below.
        MediaStoreVideos.record(250)

        // Home's "custom" opens the upload screen. A fresh user's upload goes to payment first; with
        // the weekly plan (200 coins) bought, the next upload shows the guide, then the album.
        val main = Host.start<ArtMainActivity>()
        custom(main)
        Host.click(R.id.upLoad)
        // paySku2 is the weekly plan, which grants 200 coins.
        buyOnPayment(R.id.paySku2)
        Host.awaitTop<ArtUploadActivity>()
        Host.click(R.id.upLoad)
        Host.awaitTop<ArtUploadGuideActivity>()
        Host.click(R.id.getIt)
        item(Host.awaitTop<ArtVideoAlbumActivity>().window.decorView, R.id.rvAlbum, 0).performClick()
        val upload = Host.awaitTop<ArtUploadActivity>()
        // The upload gets up to 60 s for the first video to reach status 4.
        assertTrue(Host.runUntil(60_000) { ArtUploadActivity.getAdapter(upload).videos.firstOrNull()?.status == 4 })

        // The review passes by the time the user lists the videos again (twice).
        repeat(2) {
            Host.click(R.id.iv_back)
            custom(main)
            Host.settle(1_000)
        }
        // The first uploaded video's Swap button opens its detail.
        item(Host.awaitTop<ArtUploadActivity>().window.decorView, R.id.uploadVideoRv, 0).findViewById<View>(R.id.swap)!!.performClick()
        Host.awaitTop<ArtTemplateDetailActivity>()
        Host.click(R.id.swapFace)
        item(Host.awaitTop<ArtGalleryActivity>().window.decorView, R.id.rvRecentDemo, 0).performClick()
        Host.awaitTop<ArtCheckImageActivity>()
        Host.click(R.id.tvConfirm)

        // 250 s cost 250 coins, more than the plan's 200: the coin packs; the first adds 200.
        val recharge = packs(Host.awaitTop<ArtCheckImageActivity>())
        item(recharge, R.id.skuList, 0).findViewById<View>(R.id.skuContainer)!!.performClick()
        // The purchase is recorded after the pack is chosen and before Continue, so the flow finds
        // it.
        FakePlayStore.recordPurchase("artface_upload_01")
        recharge.findViewById<View>(R.id.Continue)!!.performClick()
        // 200 from the plan plus 200 from the pack gives 400.
        assertTrue(Host.runUntil { quota() == 400 })
        recharge.findViewById<View>(R.id.close)!!.performClick()
        // Confirming again, now with enough coins, makes the work.
        Host.click(R.id.tvConfirm)

        val result = Host.awaitTop<ArtResultActivity>()
        assertEquals("success", runBlocking { WorksCenter.getRepository().getByJobId(result.intent.getStringExtra("jobId")!!) }?.statusValue)
        // 400 minus 250 s at a coin a second leaves 150.
        assertEquals(150, quota())
    }
}
