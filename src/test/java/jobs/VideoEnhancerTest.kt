package jobs

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import art.api.ArtNetworkClient
import com.android.billingclient.api.FakePlayStore
import com.galberio.module_framework.util.DeviceIdHelper
import cylador.faceapp.galberio.R
import cylador.galberio.art_make.ArtMakeActivity
import cylador.galberio.art_make.ArtResultActivity
import cylador.galberio.art_make.WorksCenter
import cylador.galberio.ext.galleryPermissions
import cylador.galberio.galberio.ArtMainActivity
import cylador.galberio.galberio.art_deatil.ArtTemplateDetailActivity
import cylador.galberio.galberio.art_pay.ArtPaymentActivity
import cylador.galberio.galberio.art_upload.album.ArtVideoAlbumActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.Host

/** Job 11: a local video made clearer, paid by the second. */
@RunWith(RobolectricTestRunner::class)
class VideoEnhancerTest {

    /** The system's MediaStore as the album reads it (paged by offset): one video. */
    class Media : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, args: Bundle?, signal: CancellationSignal?): Cursor {
            val cursor = MatrixCursor(projection ?: emptyArray())
            val type = args?.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS)?.firstOrNull()
            if (type == "${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO}" && args.getInt(ContentResolver.QUERY_ARG_OFFSET) == 0) {
                cursor.addRow(projection!!.map { video[it] })
            }
            return cursor
        }
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor =
            MatrixCursor(projection ?: emptyArray())
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        companion object {
            var video = emptyMap<String, Any?>()
        }
    }

    private inline fun <reified T> top(): T {
        assertTrue("no ${T::class.java.simpleName} on top, but ${Host.top}", Host.runUntil(30_000) { Host.top is T })
        return Host.top as T
    }

    private fun click(id: Int) = Host.top!!.findViewById<View>(id)!!.performClick()

    /** A real three-second mp4, listed in the MediaStore as the camera would list it. */
    private fun recordVideo(): File {
        val file = File(Host.app.getExternalFilesDir(null), "clip.mp4")
        val ffmpeg = ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "color=c=blue:s=64x64:r=10:d=3",
            "-pix_fmt", "yuv420p", file.path).inheritIO().start()
        assertEquals(0, ffmpeg.waitFor())
        Media.video = mapOf("_id" to 7, "_data" to file.path, "_display_name" to file.name, "date_modified" to file.lastModified() / 1000,
            "mime_type" to "video/mp4", "_size" to file.length(), "width" to 64, "height" to 64, "duration" to 3000L)
        Robolectric.setupContentProvider(Media::class.java, MediaStore.AUTHORITY)
        return file
    }

    private fun quota() = runBlocking { ArtNetworkClient.getApiService().getQuota(DeviceIdHelper.getDeviceId()).data.quotaCount }

    @Test
    fun localVideoIsMadeClearer() {
        Host.backend()
        FakePlayStore.reset()
        shadowOf(Host.app).grantPermissions(*galleryPermissions())
        val video = recordVideo()
        val main = Host.start<ArtMainActivity>()
        Host.runUntil { main.findViewById<View>(R.id.video_enhancer) != null }
        main.findViewById<View>(R.id.video_enhancer)!!.performClick()

        // The album lists the video; picking it opens the enhancer's detail screen.
        val album = top<ArtVideoAlbumActivity>().dataBinding.faceAlbumVIew.findViewById<RecyclerView>(R.id.rvAlbum)!!
        Host.runUntil { album.childCount > 0 }
        album.getChildAt(0).performClick()
        top<ArtTemplateDetailActivity>()
        click(R.id.swapFace)

        // Three seconds cost three coins, which a fresh user lacks: the payment screen. The weekly plan grants 200.
        top<ArtPaymentActivity>()
        Host.settle(1_000)
        FakePlayStore.recordPurchase("artface1.0")
        click(R.id.paySku2)
        click(R.id.payContinue)
        top<ArtTemplateDetailActivity>()
        assertEquals(200, quota())
        click(R.id.swapFace)

        top<ArtMakeActivity>()
        val result = top<ArtResultActivity>()
        val work = runBlocking { WorksCenter.getRepository().getByJobId(result.intent.getStringExtra("jobId")!!) }!!
        assertEquals("success", work.statusValue)
        assertEquals(video.path, work.oriFilePathValue)
    }
}
