/*
 * Exercises StoreControlService, which uploads a video and reports each step as an
 * ArtUploadVideoModel event on EventBus. The first test calls startUpload on a directly created
 * service and records each event's uploadStatus. It downloads the finished material's content URL
 * with OkHttp and compares the bytes, then checks that an empty file yields only -4. The second
 * stores a 21 MiB video in the upload table and lets Main start the service. It builds that
 * service from Main's intent and wires its binder in for binding. It then taps the item's upload
 * button and records the item's status and progress after each event, ending with a byte
 * comparison of the joined file.
 */
package jobs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cylador.faceapp.galberio.R
import cylador.galberio.art_db.model.ArtUploadVideo
import cylador.galberio.art_net.model.ArtUploadVideoModel
import cylador.galberio.art_upload.service.StoreControlService
import cylador.galberio.galberio.ArtMainActivity
import cylador.galberio.galberio.art_upload.ArtUploadActivity
import database.ArtDatabase
import java.io.File
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.Host

/** Job 23: Main starts the chunked upload service; an item's upload tap sends its video through it in pieces. */
@RunWith(RobolectricTestRunner::class)
class UploadServiceTest {

    /** "status/progress" of the item as each of the service's events leaves it. */
    class Shown(private val item: ArtUploadVideoModel) : ArrayList<String>() {
        @Subscribe
        fun onProgress(event: ArtUploadVideoModel) {
            add("${item.status}/${item.progress}")
        }
    }

    /** The upload status of each of the service's events, and the finished material. */
    class Statuses : ArrayList<Int>() {
        /**
         * Holds the event whose uploadStatus is 2, which the test treats as the finished material
         * with its content URL.
         */
        var done: ArtUploadVideoModel? = null

        @Subscribe
        fun onEvent(event: ArtUploadVideoModel) {
            add(event.uploadStatus)
            if (event.uploadStatus == 2) done = event
        }
    }

    @Test
    fun videoWithinTheLimitGoesUpWholeAndAnEmptyOneOnlyFailsItsCheck() {
        Host.backend()
        Host.boot()
        // The collector registers before the upload starts, so no event is missed.
        val statuses = Statuses().also { EventBus.getDefault().register(it) }
        // 3 MiB: within the limit, so it goes up as one part written next to it, over the longer
        // part an earlier upload of a clip by that name left there.
        val video = File(Host.app.cacheDir, "short.mp4").apply { writeBytes(Random(2).nextBytes(3 * 1024 * 1024)) }
        // The final byte comparison would fail if the older, longer part were sent or only partly
        // overwritten.
        File(Host.app.cacheDir, "short_1.mp4").writeBytes(ByteArray(4 * 1024 * 1024))
        Robolectric.buildService(StoreControlService::class.java).create().get().startUpload(video.path, 5000)
        assertTrue(Host.runUntil(60_000) { statuses.done != null })
        // use closes the response, and the !! fails if the answer has no body.
        val stored = OkHttpClient().newCall(Request.Builder().url(statuses.done!!.content!!).build()).execute().use { it.body!!.bytes() }
        assertArrayEquals(video.readBytes(), stored)

        // An empty video fails the size check (-4), and nothing follows.
        statuses.clear()
        val empty = File(Host.app.cacheDir, "empty.mp4").apply { writeBytes(ByteArray(0)) }
        Robolectric.buildService(StoreControlService::class.java).create().get().startUpload(empty.path, 0)
        // A fixed settle is used instead of a wait, because the check is that nothing more arrives
        // in that time.
        Host.settle(3000)
        assertEquals(listOf(-4), statuses)
    }

    @Test
    fun itemUploadTapSendsTheVideoInChunks() {
        Host.backend()
        Host.boot()
        // 21 MiB: over the 10 MiB limit, so the service sends it in three chunks. The list holds
        // it as a video of the phone not sent yet (status 0).
        val video = File(Host.app.cacheDir, "clip.mp4").apply { writeBytes(Random(1).nextBytes(21 * 1024 * 1024)) }
        runBlocking { ArtDatabase.artUploadVideoDao().insertVideo(ArtUploadVideo(video.path, video.path, duration = 5000)) }

        Host.start<ArtMainActivity>()
        // The system creates the service Main started and hands its binder to whoever binds.
        val started = shadowOf(Host.app).nextStartedService
        assertEquals(StoreControlService::class.java.name, started.component?.className)
        // The service is created from Main's own intent and given a start command with flags 0 and
        // start id 1, as the system would.
        val service = Robolectric.buildService(StoreControlService::class.java, started).create().startCommand(0, 1).get()
        // Binding to that component now returns this instance's binder, so the upload screen
        // drives the same service.
        shadowOf(Host.app).setComponentNameAndServiceForBindService(started.component, service.onBind(started))

        val uploads = Host.start<ArtUploadActivity>()
        val grid = uploads.findViewById<RecyclerView>(R.id.uploadVideoRv)!!
        // Exactly one row is expected, for the one stored video.
        assertTrue(Host.runUntil { grid.childCount == 1 })
        grid.getChildAt(0).findViewById<View>(R.id.reUploadTv)!!.performClick()

        // single() fails unless the list holds exactly the tapped video.
        val item = ArtUploadActivity.getAdapter(uploads).videos.single()
        // The recorder registers after the tap and records the item as each later event reaches
        // it.
        val shown = Shown(item).also { EventBus.getDefault().register(it) }
        // The upload gets 60 seconds. With three chunks, progress reads 33 after the first and 66
        // after the second, then 100 at status 4.
        assertTrue(Host.runUntil(60_000) { item.status == 4 })
        // Started, then each chunk sent, then the finished material.
        assertEquals(listOf("3/0", "3/0", "3/33", "3/66", "4/100"), shown)
        // The backend joined the three chunks back into the same file.
        val stored = OkHttpClient().newCall(Request.Builder().url(item.content!!).build()).execute().use { it.body!!.bytes() }
        assertArrayEquals(video.readBytes(), stored)
    }
}
