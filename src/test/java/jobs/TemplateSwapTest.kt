package jobs

import android.view.View
import cylador.faceapp.galberio.R
import cylador.galberio.art_make.ArtCheckImageActivity
import cylador.galberio.art_make.ArtResultActivity
import cylador.galberio.art_make.WorksCenter
import cylador.galberio.ext.galleryPermissions
import cylador.galberio.galberio.ArtMainActivity
import cylador.galberio.galberio.art_deatil.ArtTemplateDetailActivity
import cylador.galberio.galberio.art_home.ArtHomeAdapter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import support.Host

/** Job 6: a free template's face swap, from its cell on Home to the result screen and a finished work. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class TemplateSwapTest {

    /** Taps [templateId] on Home, swaps in the gallery's first recent face, confirms; returns the result screen's job id. */
    private fun swapFace(templateId: String): String {
        Host.backend()
        shadowOf(Host.app).grantPermissions(*galleryPermissions())
        val grid = homeGrid(Host.start<ArtMainActivity>())
        val items = (grid.adapter as ArtHomeAdapter).getItemsOf()
        assertTrue(Host.runUntil { shownTemplates(grid).contains(templateId) })
        grid.findViewHolderForAdapterPosition(items.indexOfFirst { it.tencentMaterialId == templateId })!!.itemView.performClick()
        assertTrue(Host.runUntil { Host.top is ArtTemplateDetailActivity })
        Host.top!!.findViewById<View>(R.id.swapFace)!!.performClick()
        pickRecentFace()
        assertTrue(Host.runUntil { Host.top is ArtCheckImageActivity })
        Host.top!!.findViewById<View>(R.id.tvConfirm)!!.performClick()
        assertTrue(Host.runUntil(90_000) { Host.top is ArtResultActivity })
        return Host.top!!.intent.getStringExtra("jobId")!!
    }

    @After
    fun close() = closeScreens()

    private fun status(jobId: String) = runBlocking { WorksCenter.getRepository().getByJobId(jobId) }?.statusValue

    @Test
    fun imageTemplate() = assertEquals("success", status(swapFace("tpl_image_free")))

    @Test
    fun videoTemplate() = assertEquals("success", status(swapFace("tpl_video_free")))
}
