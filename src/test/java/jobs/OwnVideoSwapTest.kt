package jobs

import android.Manifest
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
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import art.api.ArtNetworkClient
import com.android.billingclient.api.FakePlayStore
import com.galberio.module_framework.util.DeviceIdHelper
import cylador.faceapp.galberio.R
import cylador.galberio.art_gallery.ArtGalleryActivity
import cylador.galberio.art_make.ArtCheckImageActivity
import cylador.galberio.art_make.ArtResultActivity
import cylador.galberio.art_make.WorksCenter
import cylador.galberio.ext.galleryPermissions
import cylador.galberio.galberio.ArtMainActivity
import cylador.galberio.galberio.art_deatil.ArtTemplateDetailActivity
import cylador.galberio.galberio.art_pay.ArtPaymentActivity
import cylador.galberio.galberio.art_upload.ArtUploadActivity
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

/** Job 10: the user's face swapped into a video they uploaded, one coin a second. */
@RunWith(RobolectricTestRunner::class)
class OwnVideoSwapTest {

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

    /** A real mp4 of [seconds] seconds, listed in the MediaStore. */
    private fun recordVideo(seconds: Int) {
        val file = File(Host.app.getExternalFilesDir(null), "mine.mp4")
        val ffmpeg = ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "color=c=red:s=16x16:r=1:d=$seconds",
            "-pix_fmt", "yuv420p", file.path).inheritIO().start()
        assertEquals(0, ffmpeg.waitFor())
        Media.video = mapOf("_id" to 8, "_data" to file.path, "_display_name" to file.name, "date_modified" to file.lastModified() / 1000,
            "mime_type" to "video/mp4", "_size" to file.length(), "width" to 16, "height" to 16, "duration" to seconds * 1000L)
        Robolectric.setupContentProvider(Media::class.java, MediaStore.AUTHORITY)
    }

    /** The [index]th view of the first list under [root] that has one, once laid out. */
    private fun item(root: View, list: Int, index: Int): View {
        var item: View? = null
        Host.runUntil { item = root.findViewById<RecyclerView>(list)?.getChildAt(index); item != null }
        return item!!
    }

    private fun custom(main: ArtMainActivity) {
        Host.runUntil { Host.top === main && main.findViewById<View>(R.id.uploadLl) != null }
        main.findViewById<View>(R.id.uploadLl)!!.performClick()
        top<ArtUploadActivity>()
    }

    /** The coin packs the screen shows in its recharge dialog. */
    private fun packs(screen: FragmentActivity): View {
        val tag = "UploadsRechargeFragment"
        assertTrue(Host.runUntil { screen.supportFragmentManager.findFragmentByTag(tag)?.view != null })
        return screen.supportFragmentManager.findFragmentByTag(tag)!!.requireView()
    }

    private fun quota() = runBlocking { ArtNetworkClient.getApiService().getQuota(DeviceIdHelper.getDeviceId()).data.quotaCount }

    @Test
    fun faceIntoOwnApprovedVideoCostsItsSeconds() {
        Host.backend()
        FakePlayStore.reset()
        shadowOf(Host.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, *galleryPermissions())
        recordVideo(250)

        // Home's "custom" opens the upload screen. A fresh user's upload goes to payment first; the
        // weekly plan (200 coins) then opens the album.
        val main = Host.start<ArtMainActivity>()
        custom(main)
        click(R.id.upLoad)
        top<ArtPaymentActivity>()
        Host.settle(1_000)
        FakePlayStore.recordPurchase("artface1.0")
        click(R.id.paySku2)
        click(R.id.payContinue)
        item(top<ArtVideoAlbumActivity>().window.decorView, R.id.rvAlbum, 0).performClick()
        val upload = top<ArtUploadActivity>()
        assertTrue(Host.runUntil(60_000) { ArtUploadActivity.getAdapter(upload).videos.firstOrNull()?.status == 4 })

        // The review passes by the time the user lists the videos again (twice).
        repeat(2) {
            click(R.id.iv_back)
            custom(main)
            Host.settle(1_000)
        }
        item(top<ArtUploadActivity>().window.decorView, R.id.uploadVideoRv, 0).findViewById<View>(R.id.swap)!!.performClick()
        top<ArtTemplateDetailActivity>()
        click(R.id.swapFace)
        item(top<ArtGalleryActivity>().window.decorView, R.id.rvRecentDemo, 0).performClick()
        top<ArtCheckImageActivity>()
        click(R.id.tvConfirm)

        // 250 s cost 250 coins, more than the plan's 200: the coin packs; the first adds 200.
        val recharge = packs(top<ArtCheckImageActivity>())
        item(recharge, R.id.skuList, 0).findViewById<View>(R.id.skuContainer)!!.performClick()
        FakePlayStore.recordPurchase("artface_upload_01")
        recharge.findViewById<View>(R.id.Continue)!!.performClick()
        assertTrue(Host.runUntil { quota() == 400 })
        recharge.findViewById<View>(R.id.close)!!.performClick()
        click(R.id.tvConfirm)

        val result = top<ArtResultActivity>()
        assertEquals("success", runBlocking { WorksCenter.getRepository().getByJobId(result.intent.getStringExtra("jobId")!!) }?.statusValue)
        assertEquals(150, quota())
    }
}
