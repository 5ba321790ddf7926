package upload

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.galberio.module_framework.base.BaseApplication
import cylador.faceapp.galberio.R
import cylador.galberio.art_net.model.ArtUploadVideoModel
import cylador.galberio.art_upload.CosUploadManager
import cylador.galberio.art_upload.service.ArtFailsUpload
import cylador.galberio.art_upload.service.StoreControlService
import cylador.galberio.galberio.art_upload.ArtUploadActivity
import cylador.galberio.galberio.art_upload.album.AlbumModel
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class UploadTest {
    private val context get() = RuntimeEnvironment.getApplication()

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
        BackendServer.ensureStarted()
        // 21 MiB: over the 10 MiB limit, so the service sends it in three chunks.
        val video = File(context.cacheDir, "clip.mp4").apply { writeBytes(Random(1).nextBytes(21 * 1024 * 1024)) }
        val sink = Sink().also { EventBus.getDefault().register(it) }

        Robolectric.buildService(StoreControlService::class.java).create().get().startUpload(video.path, 5000)
        val material = waitFor { sink.finished ?: sink.failed?.let { throw AssertionError("upload failed") } }
        EventBus.getDefault().unregister(sink)

        // The server joined the three chunks back into the same file.
        assertEquals(runBlocking { VideoSplitUtil.calculateMd5(video.path) }, material.fileMd5)
        assertNotNull(material.content)
        assertEquals(listOf("0/0", "0/0", "0/1", "0/2"), sink.progress)
    }

    @Test
    fun videoAlreadyUploadedIsRefused() {
        BackendServer.ensureStarted()
        val video = File(context.cacheDir, "mine.mp4").apply { writeBytes(Random(2).nextBytes(4096)) }
        val md5 = runBlocking { VideoSplitUtil.calculateMd5(video.path) }
        val activity = Robolectric.buildActivity(ArtUploadActivity::class.java).setup().get()
        val videos = ArtUploadActivity.getAdapter(activity).videos
        // Once the first listing is shown, the list holds this video as uploaded (status 4).
        waitFor { activity.viewModel.userList.value }
        videos.add(ArtUploadVideoModel().apply { fileMd5 = md5; status = 4 })
        val listed = videos.size

        // The album hands over the same file.
        EventBus.getDefault().postSticky(AlbumModel(video.path, video.name, 3000, video.length()))
        val toast = waitFor { ShadowToast.getLatestToast()?.view?.let { texts(it) }?.takeIf { it.isNotEmpty() } }

        assertEquals(listOf(context.getString(R.string.str_video_has_uploaded)), toast)
        assertEquals(listed, videos.size)
        assertTrue(ArtUploadActivity.getSelectedVideoList(activity).isEmpty())
        assertNull(CosUploadManager.getUploadTask())
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun <T : Any> waitFor(find: () -> T?): T {
        repeat(1200) {
            shadowOf(Looper.getMainLooper()).idle()
            find()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("not done")
    }
}
