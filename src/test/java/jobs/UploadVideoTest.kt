package jobs

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import art.api.ArtNetworkClient
import com.android.billingclient.api.FakePlayStore
import com.galberio.module_framework.util.DeviceIdHelper
import cylador.faceapp.galberio.R
import cylador.galberio.art_net.model.ArtUploadVideoModel
import cylador.galberio.art_upload.CosUploadManager
import cylador.galberio.galberio.ArtMainActivity
import cylador.galberio.galberio.art_pay.ArtPaymentActivity
import cylador.galberio.galberio.art_upload.ArtUploadActivity
import cylador.galberio.galberio.art_upload.ArtUploadGuideActivity
import cylador.galberio.galberio.art_upload.album.ArtVideoAlbumActivity
import dj.VipManager
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.Host

/** Job 9: a user who bought uploads a video of the phone; it is registered, reviewed, and can be deleted. */
@RunWith(RobolectricTestRunner::class)
class UploadVideoTest {

    /** The phone's media store, holding the videos given in [rows]. */
    class MediaStandIn : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, args: Bundle?, cancel: CancellationSignal?): Cursor =
            MatrixCursor(projection).apply {
                if ((args?.getInt(android.content.ContentResolver.QUERY_ARG_OFFSET) ?: 0) == 0) rows.forEach { row -> addRow(projection!!.map { row[it] }) }
            }
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?) =
            query(uri, projection, null as Bundle?, null)
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0

        companion object { val rows = ArrayList<Map<String, Any?>>() }
    }

    private inline fun <reified T> waitForTop(): T {
        assertTrue("no ${T::class.simpleName}", Host.runUntil { Host.top is T })
        return Host.top as T
    }

    private fun click(id: Int) = Host.top!!.findViewById<View>(id)!!.performClick()

    private fun videos(screen: ArtUploadActivity): List<ArtUploadVideoModel> = ArtUploadActivity.getAdapter(screen).videos.toList()

    /** From the main screen's Mine tab, "create" opens the upload screen. */
    private fun openUploads(): ArtUploadActivity {
        Host.top!!.findViewById<View>(R.id.rb_mine)!!.performClick()
        click(R.id.tv_create)
        return waitForTop()
    }

    @Test
    fun boughtUserUploadsAVideoThatIsReviewedThenDeletes() {
        Host.backend()
        FakePlayStore.reset()
        shadowOf(Host.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val clip = File(Host.app.filesDir, "holiday.mp4")
        assertEquals(0, ProcessBuilder("ffmpeg", "-hide_banner", "-loglevel", "error", "-f", "lavfi", "-i", "color=c=red:s=64x64:d=2", "-y", clip.path).inheritIO().start().waitFor())
        MediaStandIn.rows += mapOf(
            MediaStore.MediaColumns._ID to 7L, MediaStore.MediaColumns.DATA to clip.path, MediaStore.MediaColumns.DISPLAY_NAME to clip.name,
            MediaStore.MediaColumns.DATE_MODIFIED to 1L, MediaStore.MediaColumns.MIME_TYPE to "video/mp4", MediaStore.MediaColumns.SIZE to clip.length(),
            MediaStore.MediaColumns.WIDTH to 64, MediaStore.MediaColumns.HEIGHT to 64, MediaStore.Video.VideoColumns.DURATION to 2000L,
            "bucket_id" to "1", "bucket_display_name" to "Camera")
        Robolectric.setupContentProvider(MediaStandIn::class.java, MediaStore.AUTHORITY)

        Host.start<ArtMainActivity>()
        assertTrue(Host.runUntil { CosUploadManager.getClient().bucketName != null })
        var uploads = openUploads()

        // A fresh user is sent to the paywall, pays there, and lands in the album.
        click(R.id.upLoad)
        waitForTop<ArtPaymentActivity>()
        Host.settle(1_000)
        FakePlayStore.recordPurchase("artface1.0")
        click(R.id.payContinue)
        waitForTop<ArtVideoAlbumActivity>()
        assertTrue(VipManager.isVip())
        Host.back()

        // The next upload shows the guide first, then the album; the user picks the clip.
        click(R.id.upLoad)
        waitForTop<ArtUploadGuideActivity>()
        click(R.id.getIt)
        val album = waitForTop<ArtVideoAlbumActivity>()
        val grid = album.findViewById<RecyclerView>(R.id.rvAlbum)!!
        assertTrue(Host.runUntil { grid.childCount > 0 })
        grid.getChildAt(0).performClick()

        assertTrue(Host.runUntil { Host.top === uploads && videos(uploads).singleOrNull()?.status == 4 })
        val uploaded = videos(uploads).single()
        val stored = OkHttpClient().newCall(Request.Builder().url(uploaded.content!!).build()).execute().use { it.body!!.bytes() }
        assertArrayEquals(clip.readBytes(), stored)
        assertTrue(ArtUploadActivity.getSelectedVideoList(uploads).isEmpty())

        // The review passes on a later listing: opened again, the screen lists the approved material.
        repeat(2) {
            uploads.finish()
            uploads = openUploads()
            assertTrue(Host.runUntil { uploads.viewModel.userList.value != null })
        }
        val approved = videos(uploads).single()
        assertEquals(uploaded.id, approved.id)
        assertEquals(4, approved.status)

        // Delete, confirmed: gone from the screen and from the server.
        val grid2 = uploads.findViewById<RecyclerView>(R.id.uploadVideoRv)!!
        assertTrue(Host.runUntil { grid2.childCount == 1 })
        grid2.getChildAt(0).findViewById<View>(R.id.iv_delete)!!.performClick()
        var confirm: View? = null
        assertTrue(Host.runUntil {
            confirm = uploads.supportFragmentManager.fragments.firstNotNullOfOrNull { (it as? DialogFragment)?.dialog?.findViewById<View>(R.id.tv_positive) }
            confirm != null
        })
        confirm!!.performClick()
        assertTrue(Host.runUntil { videos(uploads).isEmpty() })
        assertTrue(runBlocking { ArtNetworkClient.getApiService().listTemplates(DeviceIdHelper.getDeviceId()) }.data.isNullOrEmpty())
    }
}
