/*
 * Tests the list of recent works. The test inserts four works of different ages and statuses into
 * the repository, then checks the Mine tab's grid, opening a finished work, deleting a work from
 * the Settings strip, and the Mine screen's list. rows() waits until a list shows exactly the
 * expected number of children and returns them in order. shown() tests a view's visibility.
 */
package jobs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.works.db.WorksEntity
import cylador.faceapp.galberio.R
import cylador.galberio.art_make.ArtResultActivity
import cylador.galberio.art_make.WorksCenter
import cylador.galberio.art_net.model.ArtTemplateModel
import cylador.galberio.galberio.ArtMainActivity
import cylador.galberio.galberio.art_mine.ArtMineActivity
import cylador.galberio.galberio.art_settings.ArtSettingActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import support.Host

/** Job 13: the works of the last day, on the Mine tab, the Settings strip and the Mine screen; open and delete. */
@RunWith(RobolectricTestRunner::class)
class MyWorksTest {
    /**
     * One hour in milliseconds.
     */
    private val hour = 60 * 60 * 1000L
    /**
     * A getter, so every access asks WorksCenter for its repository at that moment.
     */
    private val dao get() = WorksCenter.getRepository()

    /**
     * The work's time is the current time minus [age], so a 25-hour age falls outside the last
     * day. All works share one media URL and an image template.
     */
    private fun work(jobId: String, age: Long, status: String) = WorksEntity(jobId, System.currentTimeMillis() - age,
        "https://api.example/media/scene.png", "", ArtTemplateModel().apply { materialType = 2; materialSettings = 1 }, status, 2)

    /** The rows of the list [id] on [screen] once it shows [count] of them. */
    private fun rows(screen: android.app.Activity, id: Int, count: Int): List<View> {
        // Only the children that are laid out count, so a list taller than the screen would never
        // reach [count].
        assertTrue(Host.runUntil { screen.findViewById<RecyclerView>(id)?.childCount == count })
        val list = screen.findViewById<RecyclerView>(id)!!
        return (0 until count).map { list.getChildAt(it) }
    }

    private fun shown(row: View, id: Int) = row.findViewById<View>(id)!!.visibility == View.VISIBLE

    @Test
    fun worksOfTheLastDayAreListedOpenedAndDeleted() {
        Host.backend()
        runBlocking {
            // The four rows are aged 25 h (success), 3 h (fail), 2 h (success) and 1 h
            // (processing).
            dao.insertAll(arrayOf(work("old", 25 * hour, "success"), work("failed", 3 * hour, "fail"),
                work("done", 2 * hour, "success"), work("running", hour, "processing")))
        }
        val main = Host.start<ArtMainActivity>()
        main.findViewById<View>(R.id.rb_mine)!!.performClick()

        // Newest first; the row older than a day is gone from the list and from the table.
        val grid = rows(main, R.id.recyclerView, 3)
        // Newest first, so row 0 is "running" with the swapping tip, row 1 is "done" with the
        // bottom mask, and row 2 is "failed" with the failed tip.
        assertTrue(shown(grid[0], R.id.tv_tip_swapping))
        assertTrue(shown(grid[1], R.id.bottom_mask))
        assertTrue(shown(grid[2], R.id.tv_tip_failed))
        // A null here shows the old work was deleted from the table, not just hidden from the
        // list.
        assertNull(runBlocking { dao.getByJobId("old") })

        // A finished work opens its result.
        grid[1].performClick()
        // The result screen gets the clicked work's jobId, which is "done".
        assertEquals("done", Host.awaitTop<ArtResultActivity>().intent.getStringExtra("jobId"))
        // Going back returns to Main for the Settings step.
        Host.back()

        // The Settings strip lists the same works; deleting one asks first, then removes its row.
        main.findViewById<View>(R.id.ivSetting)!!.performClick()
        val settings = Host.awaitTop<ArtSettingActivity>()
        // Row 2 of the Settings strip is "failed", and its delete icon opens a confirm dialog.
        rows(settings, R.id.workRv, 3)[2].findViewById<View>(R.id.iv_delete)!!.performClick()
        // The settle lets the dialog show before it is read.
        Host.settle(300)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_positive)!!.performClick()
        // Two rows remain, and row 1 is still "done" with its mask.
        assertTrue(shown(rows(settings, R.id.workRv, 2)[1], R.id.bottom_mask))
        assertNull(runBlocking { dao.getByJobId("failed") })

        // "More" opens the Mine screen over them, with the same list.
        settings.findViewById<View>(R.id.workMore)!!.performClick()
        // The Mine screen lists the same two works.
        rows(Host.awaitTop<ArtMineActivity>(), R.id.recyclerView, 2)
    }
}
