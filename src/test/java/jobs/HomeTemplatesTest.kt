/*
 * Checks the main screen's home grid against the local backend. The templates load beneath a
 * header cell, and a pull-to-refresh gesture fetches fresh models. A detach and attach rebuilds
 * the view, which must still show the list, and a shorter list posted to the view model replaces
 * the shown one. The last test swaps in the app's own staggered layout manager and expects the
 * same grid.
 */
package jobs

import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.yan.pullrefreshlayout.PullRefreshLayout
import cylador.faceapp.galberio.R
import cylador.galberio.galberio.ArtMainActivity
import cylador.galberio.galberio.art_home.ArtHomeAdapter
import cylador.galberio.galberio.art_home.ArtHomeFragment
import cylador.galberio.galberio.art_home.ArtTemplateStaggeredGridLayoutManager
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import support.Host

/** Job 5: Home shows the templates of the user's region under its header, and a pull reloads them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // a tall screen, so the whole grid is laid out
class HomeTemplatesTest {

    @After
    fun close() = closeScreens()

    @Test
    fun regionTemplatesFillTheGridAndPullReloads() {
        Host.backend()
        val grid = homeGrid(Host.start<ArtMainActivity>())
        assertTrue(Host.runUntil { shownTemplates(grid) == STAND_IN_TEMPLATES })
        // Position 0 holds the header with the upload view, so template models start at index 1.
        assertNotNull(grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.uploadLl))

        // Kept by identity: a refetch yields new model objects, which the !== check below detects.
        val shown = (grid.adapter as ArtHomeAdapter).getItems()[1]
        val pull = grid.parent as PullRefreshLayout
        val t = SystemClock.uptimeMillis()
        // One gesture shares a single timestamp: down at y 10, moves to 60 and then 400, and up at
        // 400, a pull of 390 pixels.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_MOVE to 400f, MotionEvent.ACTION_UP to 400f)) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, y, 0))
        }
        // A fresh fetch puts new models in the grid and lets the pulled list go back.
        assertTrue(Host.runUntil { (grid.adapter as ArtHomeAdapter).getItems()[1] !== shown && grid.translationY == 0f })
        assertTrue(Host.runUntil { shownTemplates(grid) == STAND_IN_TEMPLATES })
    }

    @Test
    fun recreatedHomeViewShowsTheGridAndAShorterFetchReplacesIt() {
        Host.backend()
        val main = Host.start<ArtMainActivity>()
        assertTrue(Host.runUntil { shownTemplates(homeGrid(main)) == STAND_IN_TEMPLATES })
        // The view goes and comes back while the fragment stays, as on a return from the back stack.
        val home = main.supportFragmentManager.fragments.filterIsInstance<ArtHomeFragment>().single()
        main.supportFragmentManager.beginTransaction().detach(home).commitNow()
        // commitNow runs each transaction at once, so the view is destroyed and recreated before
        // the grid is looked up again.
        main.supportFragmentManager.beginTransaction().attach(home).commitNow()
        val grid = homeGrid(main)
        assertTrue(Host.runUntil { shownTemplates(grid) == STAND_IN_TEMPLATES })

        val items = (grid.adapter as ArtHomeAdapter).getItems()
        // Item 0 is the header, so items 1 and 2 are the first two templates. Posting just those
        // must shrink the grid to two.
        home.getViewModel().templateList.value = arrayListOf(items[1], items[2])
        assertTrue(Host.runUntil { shownTemplates(grid) == STAND_IN_TEMPLATES.take(2) })
    }

    @Test
    fun templateLayoutManagerLaysOutTheGrid() {
        Host.backend()
        val grid = homeGrid(Host.start<ArtMainActivity>())
        // Replacing the layout manager makes the list lay out again; the same templates must still
        // show.
        grid.layoutManager = ArtTemplateStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        assertTrue(Host.runUntil { shownTemplates(grid) == STAND_IN_TEMPLATES })
    }
}
