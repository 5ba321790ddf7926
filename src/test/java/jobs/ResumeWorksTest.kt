/*
 * Checks how works left processing by an earlier run are resumed. A real video job is created on
 * the backend through the API. That job and an unknown one are stored as processing rows, and then
 * Main is started. Main's resume polling must end the real job with a successful artMakeResult,
 * status "success" and a file URL ending in the job id plus .mp4. The unknown job must end with
 * status "fail".
 */
package jobs

import app.works.db.WorksEntity
import art.api.ArtNetworkClient
import com.galberio.module_framework.util.DeviceIdHelper
import cylador.galberio.art_make.WorksCenter
import cylador.galberio.art_net.model.ArtTemplateModel
import cylador.galberio.galberio.ArtMainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.Host

/** Job 14: works left processing by an earlier run are polled to their end when the main screen starts. */
@RunWith(RobolectricTestRunner::class)
class ResumeWorksTest {
    /**
     * The getter asks WorksCenter for its repository each time it is used.
     */
    private val dao get() = WorksCenter.getRepository()

    /** The row a video make stores once the server took the job, before the app was closed. */
    private fun processing(jobId: String) = WorksEntity(jobId, System.currentTimeMillis(), "", "face.png",
        ArtTemplateModel().apply { materialType = 1; materialSettings = 1; tencentMaterialId = "tpl_video_free" }, "processing", 1)

    @Test
    fun unfinishedWorksArePolledToTheirEnd() {
        Host.backend()
        // The job id comes from the backend itself, so the later poll asks about a job the server
        // knows.
        val jobId = runBlocking {
            ArtNetworkClient.getApiService().postFormToUrl("api/fusion/tx_video_fusion_by_key", "tpl_video_free",
                DeviceIdHelper.getDeviceId(), null, "media/cover.png", "", "1", "en").data.jobId!!
        }
        // A job the server no longer knows ends as a failed work.
        runBlocking { dao.insertAll(arrayOf(processing(jobId), processing("job-lost"))) }

        Host.start<ArtMainActivity>()

        assertTrue(Host.runUntil { WorksCenter.artMakeResult.value?.jobId == jobId })
        assertTrue(WorksCenter.artMakeResult.value!!.success)
        val work = runBlocking { dao.getByJobId(jobId) }!!
        assertEquals("success", work.statusValue)
        assertTrue(work.fileUrlValue.endsWith("$jobId.mp4"))
        // The lost job has its own wait, since it may end before or after the real one.
        assertTrue(Host.runUntil { runBlocking { dao.getByJobId("job-lost") }?.statusValue == "fail" })
    }
}
