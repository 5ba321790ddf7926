/*
 * Starts the splash screen four times on a clean install and records which screen each launch asks
 * for: the guide first, then the offer twice, then the main screen. launch never runs the screen
 * it finds; it only returns that screen's class name. Any change from one launch to the next must
 * therefore come from state the splash itself keeps.
 */
package screens

import android.os.Looper
import com.android.billingclient.api.FakePlayStore
import com.galberio.module_framework.util.SwapFacePreferencesDataSource
import cylador.galberio.galberio.ArtMainActivity
import cylador.galberio.galberio.art_pay.ArtSplashProActivity
import cylador.galberio.galberio.art_splash.ArtGuideActivity
import cylador.galberio.galberio.art_splash.ArtSplashActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 2: the launcher screen sends a fresh install to the guide, then shows the offer at most twice a day. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    /** Opens the launcher screen and returns the class name of the screen it goes on to. */
    private fun launch(): String? {
        // setup drives the splash through create, start and resume.
        Robolectric.buildActivity(ArtSplashActivity::class.java).setup()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The splash waits on the backend and the preferences (other threads) and on its own delays.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The first started activity ends the wait. Null after all the rounds means the splash
            // started nothing.
            app.nextStartedActivity?.let { return it.component?.className }
            Thread.sleep(10)
        }
        return null
    }

    @Test
    fun freshInstallShowsGuideThenOfferAtMostTwiceADay() {
        FakePlayStore.reset()
        // Clearing the stored preferences makes the first launch a fresh install's.
        runBlocking { SwapFacePreferencesDataSource.clearAll() }
        assertEquals(ArtGuideActivity::class.java.name, launch())
        assertEquals(ArtSplashProActivity::class.java.name, launch())
        assertEquals(ArtSplashProActivity::class.java.name, launch())
        assertEquals(ArtMainActivity::class.java.name, launch())
    }
}
