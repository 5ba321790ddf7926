package jobs

import cylador.galberio.art_net.model.ArtUploadVideoModel
import cylador.galberio.art_upload.service.ArtFailsUpload
import cylador.galberio.art_upload.service.StoreControlService
import cylador.galberio.galberio.art_upload.utils.VideoSplitUtil
import java.io.File
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import support.Host

/** Job 23: the chunked upload service sends a video to the backend in pieces. */
@RunWith(RobolectricTestRunner::class)
class UploadServiceTest {

    /** What the service posts: "status/index" of each progress event, the finished material, a failure. */
    class Sink {
        val progress = ArrayList<String>()
        var finished: ArtUploadVideoModel? = null
        var failed: ArtFailsUpload? = null

        @Subscribe
        fun onProgress(model: ArtUploadVideoModel) {
            if (model.uploadStatus == 2) finished = model else progress.add("${model.uploadStatus}/${model.index}")
        }

        @Subscribe
        fun onFail(fail: ArtFailsUpload) {
            failed = fail
        }
    }

    @Test
    fun serviceUploadsAVideoInChunks() {
        Host.backend()
        Host.boot()
        // 21 MiB: over the 10 MiB limit, so the service sends it in three chunks.
        val video = File(Host.app.cacheDir, "clip.mp4").apply { writeBytes(Random(1).nextBytes(21 * 1024 * 1024)) }
        val sink = Sink().also { EventBus.getDefault().register(it) }

        Robolectric.buildService(StoreControlService::class.java).create().get().startUpload(video.path, 5000)
        assertTrue(Host.runUntil(60_000) { sink.finished != null || sink.failed != null })
        EventBus.getDefault().unregister(sink)

        assertNull(sink.failed)
        // The server joined the three chunks back into the same file.
        assertEquals(runBlocking { VideoSplitUtil.calculateMd5(video.path) }, sink.finished!!.fileMd5)
        assertNotNull(sink.finished!!.content)
        assertEquals(listOf("0/0", "0/0", "0/1", "0/2"), sink.progress)
    }
}
