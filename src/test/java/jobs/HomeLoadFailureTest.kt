/*
 * Starts the main screen before any backend runs and expects the home grid to show its retry view.
 * It then starts the backend, clicks retry, and expects the grid to show the expected templates.
 * The tall-screen qualifier keeps the whole grid laid out.
 */
package jobs

import android.view.View
import cylador.faceapp.galberio.R
import cylador.galberio.galberio.ArtMainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import support.Host

/** Job 5's failure path: a load that cannot reach the backend shows the retry state, and retry loads the grid. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class HomeLoadFailureTest {

    @Test
    fun unreachableBackendShowsRetryWhoseRetryLoads() {
        // The backend stand-in is not started yet: nothing answers on api.example.
        val grid = homeGrid(Host.start<ArtMainActivity>())
        // Polled, because the failed load is reported asynchronously; until then findViewById
        // returns null.
        assertTrue(Host.runUntil { grid.findViewById<View>(R.id.tv_retry) != null })

        Host.backend()
        grid.findViewById<View>(R.id.tv_retry)!!.performClick()
        assertTrue(Host.runUntil { shownTemplates(grid) == STAND_IN_TEMPLATES })
    }
}
