/*
 * Tests for the main screen, each starting from cleared preferences and a connected billing client
 * and closing every screen afterwards. page() reads the pager's current item and tap() clicks a
 * view by id. The tests check that the tab buttons move the pager, that the Pro badge routes by
 * subscription state, and that a resume pulls the audit switch, the quota and the bucket config
 * from the backend. They also check that sticky and plain EventBus events move the pager.
 */
package jobs

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import appstate.ImageAuditState
import art.api.ArtNetworkClient
import com.android.billingclient.api.FakePlayStore
import com.galberio.module_framework.util.AppInfoUtils
import com.galberio.module_framework.util.DeviceIdHelper
import cylador.faceapp.galberio.R
import cylador.galberio.art_eventmodel.GoHomePage
import cylador.galberio.art_messaging.ArtGoTabEvent
import cylador.galberio.art_net.model.ArtAddQuotaRequest
import cylador.galberio.art_upload.CosUploadManager
import cylador.galberio.galberio.ArtMainActivity
import cylador.galberio.galberio.art_pay.ArtPaymentActivity
import cylador.galberio.galberio.art_pay.ArtUploadsBuyActivity
import dj.VipManager
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.Host

/** Job 4: the main screen's tabs, its Pro badge, its resume-time sync and the bus events it follows. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    /**
     * Preferences are cleared before playConnected boots the app, so the boot sees a fresh
     * install.
     */
    @Before
    fun newInstall() {
        AppInfoUtils.prefs.edit().clear().commit()
        playConnected()
    }

    /**
     * Closing every screen lets the next test start Main afresh.
     */
    @After
    fun close() = closeScreens()

    /**
     * In these tests, page 0 is Home and page 1 is Mine.
     */
    private fun ArtMainActivity.page() = findViewById<ViewPager2>(R.id.mainPager)!!.currentItem

    private fun ArtMainActivity.tap(id: Int) = findViewById<View>(id)!!.performClick()

    @Test
    fun tabsSwitchPages() {
        val main = Host.start<ArtMainActivity>()
        main.tap(R.id.rb_mine)
        // rb_mine moves the pager to page 1, and rb_home brings it back to 0, each within 2 s.
        assertTrue(Host.runUntil(2_000) { main.page() == 1 })
        main.tap(R.id.rb_home)
        assertTrue(Host.runUntil(2_000) { main.page() == 0 })
    }

    @Test
    fun proBadgeSendsFreshUserToPayment() {
        // A fresh user has no purchase recorded, so the badge opens the paywall.
        Host.start<ArtMainActivity>().tap(R.id.proImage)
        assertTrue(Host.runUntil { Host.top is ArtPaymentActivity })
    }

    @Test
    fun proBadgeSendsSubscriberToCoinPacks() {
        // The purchase is recorded before Main starts, so the resume finds it.
        FakePlayStore.recordPurchase("artface1.0")
        val main = Host.start<ArtMainActivity>()
        // The resume acknowledges the subscription Play holds and marks the user subscribed.
        assertTrue(Host.runUntil { VipManager.isSubscribed() })
        main.tap(R.id.proImage)
        assertTrue(Host.runUntil { Host.top is ArtUploadsBuyActivity })
    }

    @Test
    fun resumeSyncsAuditSwitchQuotaAndBucket() {
        // The switch is set off first, so seeing it on later proves the resume fetched it.
        ImageAuditState.setAuditEnabled(false)
        runBlocking {
            // This puts 200 coins on the backend under the device id before Main exists.
            // getQuotaCount() reading 200 then shows the quota came from the backend.
            ArtNetworkClient.getApiService().addQuotaAndroid(ArtAddQuotaRequest().apply {
                userId = DeviceIdHelper.getDeviceId(); quota = 200; operationType = 1; purchaseToken = "main-resume"
            })
        }
        val main = Host.start<ArtMainActivity>()
        assertTrue(Host.runUntil { ImageAuditState.isAuditEnabled() && main.getQuotaCount() == 200 })
        // The bucket name and region read back must equal the backend's values, which shows the
        // resume stored the config in CosUploadManager.
        assertTrue(Host.runUntil { CosUploadManager.getBucketConfig().bucketName == "stub-bucket-1250000000" })
        assertEquals("ap-stub", CosUploadManager.getBucketConfig().region)
    }

    @Test
    fun busEventsSwitchPage() {
        // A push tapped before the screen exists leaves its tab as a sticky event.
        EventBus.getDefault().postSticky(ArtGoTabEvent(2))
        val main = Host.start<ArtMainActivity>()
        // Sticky tab 2 lands on pager page 1 once Main registers, allowing up to 3 s.
        assertTrue(Host.runUntil(3_000) { main.page() == 1 })
        // The test goes back to Home first, so the next move to page 1 can only come from the
        // plain event.
        main.tap(R.id.rb_home)
        assertTrue(Host.runUntil(2_000) { main.page() == 0 })
        // This is a non-sticky post while Main is open and listening; GoHomePage(1) moves the
        // pager to page 1.
        EventBus.getDefault().post(GoHomePage(1))
        assertTrue(Host.runUntil(2_000) { main.page() == 1 })
    }
}
