/*
 * Exercises the app's API service end to end against a local backend that is started before each
 * test. It covers templates listed per region, a purchase that adds quota only once, a video
 * fusion job that deducts quota and is then polled, image fusion, and redeem codes. Each test
 * instance gets its own user id, so its quota and bills start empty. Face images are put into the
 * bucket directly with a plain OkHttpClient before the API is asked about them.
 */
package backend

import art.api.ArtNetworkClient
import com.galberio.module_framework.base.BaseApplication
import cylador.galberio.art_net.model.ArtAddQuotaRequest
import cylador.galberio.art_net.model.ArtImageCheckRequest
import cylador.galberio.art_net.model.CodeByUserRequest
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's ArtApi, through ArtNetworkClient, against the stand-in backend over HTTPS to api.example (JVM flags in surefire's argLine). */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ArtApiStubTest {
    /**
     * A bare client used only for raw bucket reads and writes, outside the app's API service.
     */
    private val http = OkHttpClient()
    private val api by lazy { ArtNetworkClient.getApiService() }
    /**
     * JUnit builds a new instance for each test, so every test gets a fresh id. Quotas therefore
     * start at zero, and purchase tokens built from the id never collide across tests.
     */
    private val user = "test-user-" + System.nanoTime()

    /**
     * Runs before every test, so each test can assume the backend answers.
     */
    @Before
    fun start() = BackendServer.ensureStarted()

    /**
     * A blocking GET that returns the whole body. use closes the response, and a missing body
     * throws through !!.
     */
    private fun get(url: String) = http.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }

    /** A face image put into the bucket as the COS stand-in does; returns its key. */
    private fun uploadFace(): String = runBlocking {
        // A 40x40 PNG built in memory with default all-black pixels; only real image bytes are
        // needed.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        val key = "faces/$user.png"
        val bucket = api.getBucketConfig().data.bucketName
        // The PUT goes straight under the bucket name fetched above, so the key exists before
        // moderation or fusion is asked about it.
        http.newCall(Request.Builder().url("https://api.example/cos/$bucket/$key").put(png.toRequestBody("image/png".toMediaType())).build()).execute().close()
        // Fails the calling test at once if moderation does not pass the new key.
        assertEquals("Pass", api.checkImageModeration(ArtImageCheckRequest(key)).data.suggestion)
        key
    }

    @Test
    fun templatesListed() = runBlocking {
        // Picks the first region whose country string contains en-US; first throws if no region
        // does.
        val region = api.getRegionList().data.first { it.country.contains("en-US") }
        val templates = api.listMaterials(region.id.toString())
        assertTrue(templates.isSucces)
        assertEquals(setOf(1, 2), templates.data.map { it.materialType }.toSet())
        // Sets ignore order and duplicates. Together, the listed templates must cover exactly
        // material types 1 and 2 and settings 1, 2, 4 and 5.
        assertEquals(setOf(1, 2, 4, 5), templates.data.map { it.materialSettings }.toSet())
        // ImageIO.read returns null for bytes it cannot decode, so this proves the cover URL
        // serves a real image.
        assertNotNull(ImageIO.read(get(templates.data.first().coverImagePath!!).inputStream()))
    }

    @Test
    fun purchaseAddsQuotaOnceAndMakeDeductsIt() = runBlocking {
        assertEquals(0, api.getQuota(user).data.quotaCount)
        val request = ArtAddQuotaRequest().apply {
            userId = user; quota = 200; operationType = 3; productId = "artface-weekly01"; purchaseToken = "token-$user"
        }
        assertTrue(api.addQuotaAndroid(request).isSucces)
        // The identical request, with the same purchase token, is sent twice. Both calls succeed,
        // yet the quota below shows 200 rather than 400.
        assertTrue(api.addQuotaAndroid(request).isSucces)
        assertEquals(200, api.getQuota(user).data.quotaCount)

        val key = uploadFace()
        // With 500 in this argument the job is refused. With 1 it starts, and the quota drops from
        // 200 to 199.
        val refused = api.postFormToUrl("api/fusion/video_fusion_by_key", "tpl_video_second", user, 500, key, "", "1", "en-US")
        assertFalse(refused.isSucces)
        val started = api.postFormToUrl("api/fusion/video_fusion_by_key", "tpl_video_second", user, 1, key, "", "1", "en-US")
        assertTrue(started.isSucces)
        assertEquals(199, api.getQuota(user).data.quotaCount)
        // Only two bills exist: the repeated purchase added no second one. Their operation types
        // read 0 then 3, in the order returned.
        assertEquals(listOf(0, 3), api.getQuotaBills(user).data.map { it.operationType })

        val jobId = started.data.jobId!!
        // Polling moves on with each call. The first result call reports status 3, and the next
        // reports 7 with an output video URL.
        assertEquals(3, api.getVideoFusionResult("api/fusion/getVideoFusionResult", jobId).data.jobStatusCode)
        val done = api.getVideoFusionResult("api/fusion/getVideoFusionResult", jobId).data
        assertEquals(7, done.jobStatusCode)
        assertTrue(get(done.videoFaceFusionOutput!!.videoUrl!!).isNotEmpty())
        // An unknown job id gives a failed response, not an exception.
        assertFalse(api.getVideoFusionResult("api/fusion/getVideoFusionResult", "no-such-job").isSucces)
    }

    @Test
    fun imageJobDone() = runBlocking {
        val made = api.imageFusionByKey("tpl_image_free", user, uploadFace(), "false")
        assertTrue(made.isSucces)
        assertNotNull(ImageIO.read(get(made.data.fusedImage!!).inputStream()))
        // A key that was never uploaded returns an error response whose message is the
        // decode-failure code.
        val unknown = api.imageFusionByKey("tpl_image_free", user, "faces/none.png", "false")
        assertEquals("FailedOperation.ImageDecodeFailed", unknown.message)
    }

    @Test
    fun everyCodeRefused() = runBlocking {
        // The code is refused with CodeNotExist and grants nothing, so the quota stays at 0.
        val refused = api.addQuotaByCode(CodeByUserRequest(user, "VIP1000"))
        assertFalse(refused.isSucces)
        assertEquals("InvalidParameterValue.CodeNotExist", refused.message)
        assertEquals(0, api.getQuota(user).data.quotaCount)
    }
}
