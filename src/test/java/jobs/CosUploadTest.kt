/*
 * Uploads pictures to the bucket through CosUploadManager against the local backend. Setup boots
 * the app and gives CosUploadManager the bucket config fetched from the server, which upload
 * relies on. The helper runs the blocking upload on the IO dispatcher while the main looper is
 * pumped, and returns either the upload data or the thrown exception as a Result.
 */
package jobs

import art.api.ArtNetworkClient
import cylador.galberio.art_upload.CosUploadManager
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.Host

/** Issue 8: a face picture goes up to the bucket through CosUploadManager.upload(context, File). */
@RunWith(RobolectricTestRunner::class)
class CosUploadTest {

    @Before
    fun bucket() {
        Host.backend()
        Host.boot()
        // As the main screen does on resume: the bucket as the server gives it.
        CosUploadManager.setBucketConfig(runBlocking { ArtNetworkClient.getApiService().getBucketConfig() }.data!!)
    }

    /** Uploads [file] off the main thread while the main looper runs (moderation answers there). */
    private fun upload(file: File): Result<CosUploadManager.ImageUploadData> {
        @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
        val call = GlobalScope.async(Dispatchers.IO) { runCatching { CosUploadManager.upload(Host.app, file) } }
        assertTrue(Host.runUntil { call.isCompleted })
        // getCompleted throws unless the job has finished, which the wait above ensures.
        return call.getCompleted()
    }

    @Test
    fun pictureIsStoredUnderItsKey() {
        // Noise, so the picture is above 2 MiB and goes up in the slices that CosUploadManager configures.
        val noise = BufferedImage(1000, 1000, BufferedImage.TYPE_INT_RGB).apply { setRGB(0, 0, 1000, 1000, IntArray(1000 * 1000) { Random.nextInt() }, 0, 1000) }
        val png = ByteArrayOutputStream().also { ImageIO.write(noise, "png", it) }.toByteArray()
        assertTrue(png.size > 2 * 1024 * 1024)
        val file = File(Host.app.cacheDir, "face.png").apply { writeBytes(png) }

        val uploaded = upload(file).getOrThrow()

        // The key is an eight-digit folder plus a numeric name, and it ends in .jpg even though
        // PNG bytes are sent.
        assertTrue(uploaded.cosPath.matches(Regex("aieffect/resource/\\d{8}/\\d+\\.jpg")))
        val url = "https://api.example/cos/${CosUploadManager.getBucketConfig().bucketName}/${uploaded.cosPath}"
        assertEquals(url, uploaded.accessUrl)
        val stored = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }
        // The stored bytes equal the PNG byte for byte, so nothing re-encoded the picture despite
        // its .jpg key.
        assertArrayEquals(png, stored)
        // The audit is on, so the picture was moderated and the local copy dropped.
        assertTrue(!file.exists())
    }

    @Test
    fun missingFileFails() {
        // A missing file surfaces as the message "upload fail", not as a file-not-found error.
        val failure = upload(File(Host.app.cacheDir, "gone.png")).exceptionOrNull()
        assertEquals("upload fail", failure?.message)
    }
}
