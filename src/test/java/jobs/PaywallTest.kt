/*
 * Tests the main paywall from cleared preferences and a connected billing client, closing every
 * screen afterwards. openPaywall() starts the payment screen and waits for the preselected plan's
 * yearly and weekly prices. One test records the purchase, taps Continue, and checks the screen
 * closes, the user is VIP, the subscription is acknowledged and 1000 coins are granted. The other
 * taps Continue with nothing recorded and checks that nothing changes.
 */
package jobs

import android.view.View
import com.android.billingclient.api.FakePlayStore
import com.galberio.module_framework.util.AppInfoUtils
import cylador.faceapp.galberio.R
import cylador.galberio.art_widget.ArtPaymentSkuView
import cylador.galberio.galberio.art_pay.ArtPayClient
import cylador.galberio.galberio.art_pay.ArtPaymentActivity
import dj.VipManager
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

/** Job 15: the main paywall: the yearly plan bought on Play makes the user VIP and grants the first coins. */
@RunWith(RobolectricTestRunner::class)
class PaywallTest {

    @Before
    fun newInstall() {
        // Preferences are cleared before playConnected boots the app, so the boot sees a fresh
        // install.
        AppInfoUtils.prefs.edit().clear().commit()
        playConnected()
    }

    @After
    fun close() = closeScreens()

    /** Opens the paywall and waits for the plans from Play (the yearly plan is preselected). */
    private fun openPaywall(): ArtPaymentActivity {
        val pay = Host.start<ArtPaymentActivity>()
        // The yearly plan's price, not the "--" placeholder, and per week: 388 / 52
        val yearly = pay.findViewById<ArtPaymentSkuView>(R.id.paySku1)!!
        // The weekly figure is the yearly price over 52 weeks: 388 / 52 = 7.4615, shown as 7.46.
        assertTrue(Host.runUntil { yearly.price1Str == "HK$388.00/year" && yearly.price2Str == "HK$7.46/week" })
        return pay
    }

    @Test
    fun yearlyPlanMakesVipAndGrantsFirstCoins() {
        val pay = openPaywall()
        FakePlayStore.recordPurchase("artface1.0")
        pay.findViewById<View>(R.id.payContinue)!!.performClick()
        // The paywall finishes itself once the purchase is handled.
        assertTrue(Host.runUntil { pay.isDestroyed })
        assertTrue(VipManager.isVip())
        // querySubsPurchases is a suspend call answered through the main thread, hence
        // whileMainTurns. The single purchase must be acknowledged.
        assertTrue(whileMainTurns { ArtPayClient.querySubsPurchases() }.purchasesList.single().isAcknowledged)
        assertEquals(1000, quota())
    }

    @Test
    fun cancelledPurchaseStaysUnpaid() {
        val pay = openPaywall()
        // The quota before the attempt is read so the test can show it does not change.
        val before = quota()
        // With no purchase recorded on FakePlayStore, the flow started here ends without one.
        pay.findViewById<View>(R.id.payContinue)!!.performClick()
        Host.settle(1_000)
        // The same paywall stays on top, with no VIP and no coins added.
        assertSame(pay, Host.top)
        assertFalse(VipManager.isVip())
        assertEquals(before, quota())
    }
}
