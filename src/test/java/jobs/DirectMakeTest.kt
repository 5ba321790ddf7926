package jobs

import android.graphics.Bitmap
import android.graphics.Color
import cylador.galberio.art_make.WorksCenter
import cylador.galberio.art_net.model.ArtTemplateModel
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.Host

/**
 * Job 7: WorksCenter's direct makes, which post the face file itself. Nothing in the app calls them,
 * so the test calls the private entry points as they are.
 */
@RunWith(RobolectricTestRunner::class)
class DirectMakeTest {

    /** Runs WorksCenter's private [name] with a face file and a free template [templateId]. */
    private fun make(name: String, templateId: String, vararg more: Any) {
        Host.backend()
        Host.boot()
        val face = File(Host.app.filesDir, "face.png")
        face.outputStream().use { Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.LTGRAY) }.compress(Bitmap.CompressFormat.PNG, 90, it) }
        val template = ArtTemplateModel().apply { materialType = if (name.endsWith("Image")) 2 else 1; materialSettings = 1; tencentMaterialId = templateId }
        WorksCenter::class.java.declaredMethods.single { it.name == name }.apply { isAccessible = true }
            .invoke(WorksCenter, face.path, template, *more)
    }

    /** The job ids of the works rows of [templateId] with [status]. */
    private fun works(status: String, templateId: String) =
        runBlocking { WorksCenter.getRepository().getByStatus(status) }.orEmpty().filter { it.templateValue.tencentMaterialId == templateId }.map { it.jobIdValue }

    @Test
    fun imageIsStoredAsSuccess() {
        make("startToMakeOfImage", "tpl_image_free")
        assertTrue(Host.runUntil { works("success", "tpl_image_free").isNotEmpty() })
    }

    @Test
    fun videoIsStoredAsProcessingThenPolledToSuccess() {
        make("startToMakeOfVideo", "tpl_video_free", System.currentTimeMillis())
        assertTrue(Host.runUntil { works("processing", "tpl_video_free").isNotEmpty() })
        val jobId = works("processing", "tpl_video_free").single()
        assertTrue(Host.runUntil { jobId in works("success", "tpl_video_free") })
    }
}
