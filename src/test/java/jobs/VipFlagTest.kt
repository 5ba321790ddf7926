/*
 * Checks that VIP is off on a fresh install. After a recorded Play purchase and a start of the
 * main screen, the flag must read as on and also be written to the preferences file a new process
 * would load.
 */
package jobs

import com.android.billingclient.api.FakePlayStore
import cylador.galberio.galberio.ArtMainActivity
import dj.VipManager
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.Host

/** Issue 5: a fresh install is not VIP, and the flag a purchase sets is kept on disk for the next process. */
@RunWith(RobolectricTestRunner::class)
class VipFlagTest {

    /** What a new process of the app would load: the app's preferences file. */
    private fun vipOnDisk() = File(Host.app.dataDir, "shared_prefs/ArtFace.xml")
        .let { it.isFile && "name=\"vip_subscribed\" value=\"true\"" in it.readText() }

    @Test
    fun freshInstallIsNotVipAndAPurchasedFlagIsWrittenToDisk() {
        // Both checks must fail here, so that the later passes come from the purchase and not from
        // earlier state.
        playConnected()
        assertFalse(VipManager.isVip())
        assertFalse(vipOnDisk())
        // Paid on Play; the main screen's resume acknowledges it and marks the user subscribed.
        FakePlayStore.recordPurchase("artface1.0")
        Host.start<ArtMainActivity>()
        // Waits on the file itself, so the check holds only once the write has reached disk; the
        // in-memory flag is checked after.
        assertTrue(Host.runUntil { vipOnDisk() })
        assertTrue(VipManager.isVip())
    }
}
