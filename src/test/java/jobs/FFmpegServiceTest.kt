/*
 * Runs ffmpeg command lines through ArtFFmpegManager from a real activity, with the ffmpeg service
 * bound by Robolectric. The callback's events are recorded in order. A transcode of a generated
 * two-second clip must report progress first and finish last, and must leave an output file; a
 * thumbnail command must also finish. A missing input must produce a single error and no output.
 * The input clip is made with the host's ffmpeg binary.
 */
package jobs

import androidx.appcompat.R as AppCompatR
import androidx.appcompat.app.AppCompatActivity
import ffmpeg.ArtFFmpegManager
import ffmpeg.FFmpegCommands
import ffmpeg.RxFFmpegCallback
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import support.Host

/** Job 20: a command line run through ArtFFmpegManager by the bound ArtFFmpegServer, reporting back. */
@RunWith(RobolectricTestRunner::class)
class FFmpegServiceTest {

    /** What the caller's callback heard, in order: "progress", "finish", "cancel" or "error: …". */
    private class Heard : RxFFmpegCallback.Stub() {
        /**
         * CopyOnWriteArrayList, because callbacks may add events from another thread while the
         * test thread reads them.
         */
        val events = CopyOnWriteArrayList<String>()
        override fun onProgress(progress: Int, progressTime: Long) { events += "progress" }
        override fun onCancel() { events += "cancel" }
        override fun onFinish() { events += "finish" }
        override fun onError(msg: String?) { events += "error: $msg" }
    }

    /** Runs [commands] from an activity as the app's callers do; the system hands over the service's binder. */
    private fun run(commands: Array<String>): List<String> {
        // Called before execute, so binding the service yields its binder.
        ffmpegServerBindable()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup, because AppCompatActivity needs an AppCompat theme when
        // it creates its views.
        controller.get().setTheme(AppCompatR.style.Theme_AppCompat_Light_NoActionBar)
        val heard = Heard()
        ArtFFmpegManager.execute(controller.setup().get(), commands, heard)
        // Waits up to 60 seconds for any terminal event: finish, cancel or an error.
        assertTrue(Host.runUntil(60_000) { heard.events.any { it == "finish" || it == "cancel" || it.startsWith("error") } })
        return heard.events
    }

    @Test
    fun transcodeMakesANewVideoWithProgress() {
        val input = File(Host.app.cacheDir, "in.mp4")
        // The lavfi color source makes a 64x64 blue clip lasting 2 seconds; -y overwrites any
        // earlier file.
        val made = ProcessBuilder("ffmpeg", "-hide_banner", "-loglevel", "error", "-f", "lavfi", "-i", "color=c=blue:s=64x64:d=2", "-y", input.path)
            .inheritIO().start().waitFor()
        // A nonzero exit means no input clip exists, and the transcode check would prove nothing.
        assertEquals(0, made)
        val output = File(Host.app.cacheDir, "out.mp4")

        val events = run(FFmpegCommands.buildTranscode(input.path, output.path))

        assertEquals("finish", events.last())
        assertTrue(events.first() == "progress")
        assertTrue(output.length() > 0)

        // A thumbnail of the input: one JPEG frame.
        val thumbnail = File(Host.app.cacheDir, "thumb.jpg")
        // requireNoNulls turns the builder's nullable-element array into Array<String>, throwing
        // if any argument is null.
        assertEquals("finish", run(FFmpegCommands.buildThumbnail(input.path, "1", thumbnail.path).requireNoNulls()).last())
        assertTrue(thumbnail.length() > 0)
    }

    @Test
    fun missingInputReportsAnError() {
        val output = File(Host.app.cacheDir, "none-out.mp4")
        val events = run(FFmpegCommands.buildTranscode(File(Host.app.cacheDir, "missing.mp4").path, output.path))
        // Exactly one event: no progress is reported before the error.
        assertEquals(1, events.size)
        assertTrue(events[0].startsWith("error: "))
        assertTrue(!output.exists())
    }
}
