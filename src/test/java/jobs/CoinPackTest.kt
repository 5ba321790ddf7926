/*
 * Covers coin packs bought through a fake Play store. A pack is bought from the packs screen, and
 * from the recharge dialog that a subscriber short of coins meets on the check screen. Two more
 * tests close the packs screen while they load and rotate with the dialog open. Each test runs
 * playConnected before and closeScreens after. buy() selects a pack row, records the Play
 * purchase, then presses Continue. The backend quota is read to confirm the coins arrived.
 */
package jobs

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.FakePlayStore
import com.galberio.module_framework.base.activity.viewmodel.BaseViewModel
import cylador.faceapp.galberio.R
import cylador.galberio.galberio.art_pay.ArtPayClient
import cylador.galberio.galberio.art_pay.ArtUploadsBuyActivity
import cylador.galberio.galberio.art_pay.ArtUploadsRechargeFragment
import cylador.galberio.art_make.ArtCheckImageActivity
import cylador.galberio.art_net.model.ArtTemplateModel
import cylador.galberio.galberio.ArtMainActivity
import dj.VipManager
import java.io.File
import loading.LoadingDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import support.Host

/** Job 16: a coin pack bought on Play is consumed and its coins are added on the backend. */
@RunWith(RobolectricTestRunner::class)
class CoinPackTest {

    @Before
    fun start() = playConnected()

    @After
    fun close() = closeScreens()

    /** Picks the pack at [index] in [packs], pays for [productId] on Play and continues. */
    private fun buy(packs: View, index: Int, productId: String) {
        val list = packs.findViewById<RecyclerView>(R.id.skuList)!!
        // findViewHolderForAdapterPosition returns null until that row is bound, so the test waits
        // before clicking.
        assertTrue(Host.runUntil { list.findViewHolderForAdapterPosition(index) != null })
        list.findViewHolderForAdapterPosition(index)!!.itemView.findViewById<View>(R.id.skuContainer)!!.performClick()
        // The purchase is recorded after the pack is picked and before Continue, so it already
        // exists when Continue starts the payment.
        FakePlayStore.recordPurchase(productId)
        packs.findViewById<View>(R.id.Continue)!!.performClick()
    }

    @Test
    fun pickedPackIsPaidConsumedAndItsCoinsAdded() {
        val screen = Host.start<ArtUploadsBuyActivity>()
        // The first pack, 200 coins (the third is preselected).
        buy(screen.window.decorView, 0, "artface_upload_01")
        // Polled until the screen's count text reads exactly "200 coins".
        assertTrue(Host.runUntil { screen.findViewById<TextView>(R.id.uploadCount)!!.text == "200 coins" })
        assertEquals(200, quota())
        // An empty purchase list means the pack was consumed on Play and not left owned.
        assertTrue(whileMainTurns { ArtPayClient.queryInAppPurchases() }.purchasesList.isEmpty())
    }

    /** A subscriber short of coins confirms a per-second video template; the check screen shows the recharge dialog. */
    private fun openRechargeDialog(): ArtCheckImageActivity {
        // Subscribed on Play; the main screen's resume acknowledges it.
        FakePlayStore.recordPurchase("artface1.0")
        Host.start<ArtMainActivity>()
        // Waits until the subscription shows as VIP before the check screen opens.
        assertTrue(Host.runUntil { VipManager.isVip() })
        // A real file of sixteen zero bytes; only its path is handed to the check screen.
        val face = File(Host.app.filesDir, "face.png").apply { writeBytes(ByteArray(16)) }
        // Ten hours of video at a coin a second: more than the user holds.
        val template = ArtTemplateModel().apply { materialType = 1; materialSettings = 4; tencentMaterialId = "tpl_video_second"; duration = 36_000_000 }
        val check = Host.start<ArtCheckImageActivity>("templateModel" to template, "imagePath" to face.path)
        check.findViewById<View>(R.id.tvConfirm)!!.performClick()
        // The recharge fragment having a view shows that the dialog appeared after confirm.
        assertTrue(Host.runUntil { check.supportFragmentManager.findFragmentByTag("UploadsRechargeFragment")?.view != null })
        return check
    }

    @Test
    fun subscriberShortOfCoinsBuysAPackInTheRechargeDialog() {
        val check = openRechargeDialog()
        // Read before buying, so the check measures only the pack's 1000 coins rather than the
        // whole balance.
        val before = quota()
        val packs = check.supportFragmentManager.findFragmentByTag("UploadsRechargeFragment")!!.requireView()
        buy(packs, 1, "artface_upload_02")
        assertTrue(Host.runUntil { quota() == before + 1000 })
        packs.findViewById<View>(R.id.close)!!.performClick()
        // The dialog is looked up under its own tag, which differs from the tag of the fragment it
        // hosts.
        assertTrue(Host.runUntil { check.supportFragmentManager.findFragmentByTag("ArtUploadsRechargeDialog") == null })
    }

    @Test
    fun closingThePacksScreenWhileTheyLoadClosesTheirLoading() {
        val screen = Host.start<ArtUploadsBuyActivity>()
        // A set adapter shows the packs fragment and its view model exist before the event is
        // posted.
        assertTrue(Host.runUntil { screen.findViewById<RecyclerView>(R.id.skuList)?.adapter != null })
        val packs = screen.supportFragmentManager.fragments.filterIsInstance<ArtUploadsRechargeFragment>().single()
        // The packs ask for their loading dialog, as their next query of packs does, and the user leaves.
        packs.getViewModel().events.dialogEvents.value = BaseViewModel.DialogEvent("", false)
        // Robolectric records the last shown dialog; the cast fails if that dialog is not a
        // LoadingDialog.
        val loading = ShadowDialog.getLatestDialog() as LoadingDialog
        assertTrue(loading.isShowing)
        screen.finish()
        // 300 ms lets the finish and destroy callbacks run before the dialog is checked.
        Host.settle(300)
        assertFalse(loading.isShowing)
    }

    @Test
    fun rechargeDialogOutlivesARotation() {
        val check = openRechargeDialog()
        // Robolectric's recreate wants the new window's first frame at once.
        ShadowChoreographer.setPostFrameCallbackDelay(0)
        // recreate destroys the activity and builds a new one. The fragment must reappear there,
        // so the check reads the new top activity through Host.top and not check.
        check.recreate()
        assertTrue(Host.runUntil { (Host.top as ArtCheckImageActivity).supportFragmentManager.findFragmentByTag("UploadsRechargeFragment")?.view != null })
    }
}
