/*
 * Runs the own-picture scene from start to finish. From Home's upload button, the test picks
 * recent photo 0 as the scene and checks the detail label is empty. Swap Face picks photo 1 as the
 * face. Confirm sends a fresh user to the paywall, where the preselected plan is bought.
 * Confirming again makes a work that succeeds and costs one coin.
 */
package jobs

import android.view.View
import android.widget.TextView
import com.android.billingclient.api.FakePlayStore
import cylador.faceapp.galberio.R
import cylador.galberio.art_make.ArtCheckImageActivity
import cylador.galberio.art_make.ArtResultActivity
import cylador.galberio.art_make.WorksCenter
import cylador.galberio.ext.galleryPermissions
import cylador.galberio.galberio.ArtMainActivity
import cylador.galberio.galberio.art_deatil.ArtTemplateDetailActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.Host

/** Job 8: the user's own picture as the scene, a face on it, for one coin. */
@RunWith(RobolectricTestRunner::class)
class OwnPictureSceneTest {

    @Test
    fun ownPictureWithAFaceCostsOneCoin() {
        // The backend starts first, then Play is emptied, so the user is fresh on both.
        Host.backend()
        FakePlayStore.reset()
        shadowOf(Host.app).grantPermissions(*galleryPermissions())
        val main = Host.start<ArtMainActivity>()
        Host.runUntil { main.findViewById<View>(R.id.imageUploadCl) != null }
        main.findViewById<View>(R.id.imageUploadCl)!!.performClick()
        // The first pick becomes the scene, not the face.
        pickRecentFace(0)
        // The own scene's label shows only its cost, with no "free to use" before it.
        val detail = Host.awaitTop<ArtTemplateDetailActivity>()
        assertEquals("", detail.findViewById<TextView>(R.id.uploadDuration)!!.text.toString())
        Host.click(R.id.swapFace)
        // The second pick, photo 1, becomes the face.
        pickRecentFace(1)
        Host.awaitTop<ArtCheckImageActivity>()
        Host.click(R.id.tvConfirm)

        // A fresh user has no coin: the payment screen. The yearly plan grants 1000 coins.
        buyOnPayment()
        Host.awaitTop<ArtCheckImageActivity>()
        // The preselected plan leaves the user with 1000 coins before any make.
        assertEquals(1000, quota())
        Host.click(R.id.tvConfirm)

        val result = Host.awaitTop<ArtResultActivity>()
        val jobId = result.intent.getStringExtra("jobId")!!
        assertEquals("success", runBlocking { WorksCenter.getRepository().getByJobId(jobId) }?.statusValue)
        // One coin is spent: 1000 becomes 999.
        assertEquals(999, quota())
    }
}
