/*
 * Tests the offer shown at launch against the Play fake: a purchase, a restore, a close and a
 * cancelled purchase. newInstall resets Play, clears the app's preferences, starts the backend and
 * boots the app's providers. It then waits for the billing client to connect and lets the app's
 * first query pass before any test records a purchase. watchMain records the VIP flag at the
 * moment the main screen is created. That lets the buy and restore tests prove the offer set the
 * flag before leaving, not the main screen's own resume.
 */
package jobs

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.widget.TextView
import com.android.billingclient.api.FakePlayStore
import com.galberio.module_framework.util.AppInfoUtils
import cylador.faceapp.galberio.R
import cylador.galberio.galberio.ArtMainActivity
import cylador.galberio.galberio.art_pay.ArtPayClient
import cylador.galberio.galberio.art_pay.ArtSplashProActivity
import dj.VipManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.Host

/** Job 3: the weekly offer shown at launch: buy, restore, close, and the unpaid default. */
@RunWith(RobolectricTestRunner::class)
class WeeklyOfferTest {

    /** A new install each test: nothing bought, no flags kept from the test before. */
    @Before
    fun newInstall() {
        // Play and preferences are cleared before boot, so nothing the app reads at start is left
        // over from the previous test.
        FakePlayStore.reset()
        // commit writes synchronously, so the cleared file is in place before the app starts.
        AppInfoUtils.prefs.edit().clear().commit()
        Host.backend()
        Host.boot()
        Host.runUntil { ArtPayClient.getConnectionState() == 2 }
        // The app's own start then queries Play once; a purchase a test records comes after it.
        Host.settle(500)
    }

    /** The VIP flag as the main screen is created: its own resume would set the flag from Play as well. */
    private var vipAtMain: Boolean? = null

    /**
     * Registered after openOffer, so the callback sees the main screen the offer leads to. It
     * keeps the flag as read in onActivityCreated, before any resume; the other callbacks are
     * empty because the interface requires them.
     */
    private fun watchMain() = Host.app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(a: Activity, b: Bundle?) { if (a is ArtMainActivity) vipAtMain = VipManager.isVip() }
        override fun onActivityStarted(a: Activity) {}
        override fun onActivityResumed(a: Activity) {}
        override fun onActivityPaused(a: Activity) {}
        override fun onActivityStopped(a: Activity) {}
        override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
        override fun onActivityDestroyed(a: Activity) {}
    })

    @After
    fun close() = closeScreens()

    /** Opens the offer and waits for the weekly plan's price from Play. */
    private fun openOffer(): ArtSplashProActivity {
        val offer = Host.start<ArtSplashProActivity>()
        // The price text comes from Play's product details. Waiting for it means the offer has its
        // products before any button is pressed.
        assertTrue(Host.runUntil { offer.findViewById<TextView>(R.id.subscribePrice)!!.text.startsWith("HK$38.00") })
        return offer
    }

    @Test
    fun buyAcknowledgesSetsVipGrantsWeeklyCoinsAndGoesToMain() {
        openOffer()
        watchMain()
        // The quota before buying; the weekly plan must add exactly 200 to it.
        val before = quota()
        // Recorded before the click. Without a recorded purchase the click ends unpaid, as
        // cancelledPurchaseStaysOnOfferUnpaid shows.
        FakePlayStore.recordPurchase("artface_open_week")
        Host.click(R.id.subscribeBtn)
        assertTrue(Host.runUntil { Host.top is ArtMainActivity })
        assertEquals(true, vipAtMain)
        // Queried while the main screen runs, the single subscription must already be
        // acknowledged.
        assertTrue(whileMainTurns { ArtPayClient.querySubsPurchases() }.purchasesList.single().isAcknowledged)
        assertEquals(before + 200, quota())
    }

    @Test
    fun restoreFindsAnEarlierSubscription() {
        // Bought and acknowledged on an earlier install.
        val earlier = FakePlayStore.recordPurchase("artface_open_week")
        // Acknowledged through the app's own client; runBlocking waits for it, and the empty
        // callback ignores the outcome.
        runBlocking { ArtPayClient.acknowledgePurchase(earlier) {} }
        openOffer()
        watchMain()
        Host.click(R.id.restore)
        assertTrue(Host.runUntil { Host.top is ArtMainActivity })
        assertEquals(true, vipAtMain)
    }

    @Test
    fun closeGoesToMainUnpaid() {
        openOffer()
        Host.click(R.id.close)
        assertTrue(Host.runUntil { Host.top is ArtMainActivity })
        assertFalse(VipManager.isVip())
    }

    @Test
    fun cancelledPurchaseStaysOnOfferUnpaid() {
        val offer = openOffer()
        Host.click(R.id.subscribeBtn)
        // A second passes, so any start of the main screen would already have happened; the offer
        // must still be on top.
        Host.settle(1_000)
        assertSame(offer, Host.top)
        assertFalse(VipManager.isVip())
    }
}
