/*
 * Checks what a single process start leaves in the app's singletons. Each test boots the host and
 * polls with runUntil until each start job shows its outcome. The first test starts fresh and
 * expects three demo faces copied under the app's files directory, an empty processing-works list
 * after a refresh, and a connected billing client with neither the VIP nor the purchase flag set.
 * The second records an acknowledged subscription in the fake store and reconnects with the app's
 * own listener, so only the start path can find the purchase. The a and b prefixes fix the run
 * order under NAME_ASCENDING.
 */
package jobs

import com.android.billingclient.api.FakePlayStore
import cylador.galberio.ArtApp
import cylador.galberio.art_gallery.mvvm.ablum.ImageRecentDemoLoader
import cylador.galberio.art_make.WorksCenter
import cylador.galberio.galberio.art_pay.ArtPayClient
import dj.VipManager
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import support.Host

/** Job 1: the process start. Tests of a class share the app's flags, so the fresh start runs first. */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class ProcessStartTest {

    @Test
    fun a_startCopiesDemoFacesOpensWorksAndConnectsBillingNotVip() {
        FakePlayStore.reset()
        Host.boot()
        // runUntil returns whether its condition came true in time, so every wait is wrapped in
        // assertTrue and fails instead of carrying on with partial state.
        assertTrue(Host.runUntil { ImageRecentDemoLoader.demoCache.size == 3 })
        val names = ImageRecentDemoLoader.demoCache.map { File(it).also { f -> assertTrue(f.isFile) }.name }
        // The comparison is of an ordered list, so the demo cache must hold exactly these three
        // names in this order, not just these files.
        assertEquals(listOf("face-two.png", "face-three.png", "face-four.png"), names)
        assertTrue(ImageRecentDemoLoader.demoCache.all { it.startsWith(Host.app.filesDir.path) })
        WorksCenter.refreshWorkEntity()
        assertTrue(Host.runUntil { WorksCenter.processingWorksLiveData.value != null })
        assertEquals(emptyList<Any>(), WorksCenter.processingWorksLiveData.value)
        // 2: the billing client is connected
        assertTrue(Host.runUntil { ArtPayClient.getConnectionState() == 2 })
        assertFalse(VipManager.isVip())
        assertFalse(VipManager.hasPurchased())
    }

    @Test
    fun b_acknowledgedSubscriptionAtStartSetsSubscribed() {
        FakePlayStore.reset()
        Host.boot()
        // This wait is not asserted. Together with the settle below, it gives the first
        // connection's start work time to run before any purchase exists.
        Host.runUntil { ArtPayClient.getConnectionState() == 2 }
        Host.settle(500)
        // Bought and acknowledged on an earlier run of the app; this start only finds it.
        val purchase = FakePlayStore.recordPurchase("artface1.0")
        runBlocking { ArtPayClient.acknowledgePurchase(purchase) {} }
        Host.settle(200)
        // Acknowledging alone leaves the VIP flag off; only the reconnect through
        // BillingConnectionListener below turns it on.
        assertFalse(VipManager.isVip())
        ArtPayClient.startConnection(ArtApp.BillingConnectionListener)
        // Finding the purchase after a reconnect gets a longer five-second budget than the default
        // waits.
        assertTrue(Host.runUntil(5_000) { VipManager.isSubscribed() })
        assertTrue(VipManager.hasPurchased())
    }
}
