/*
 * Drives a face swap from Home through the detail screen, the gallery pick, the check screen and
 * the result screen. The h2000dp qualifier gives a tall screen, so more Home cells are laid out at
 * once. Both swap tests read the work's status from the repository by the job id the result screen
 * was opened with. Two more tests check the gallery. One checks that the recent strip spans the
 * grid. The other checks plain helper behaviour: LocalPhoto equality, modified time in seconds,
 * missing assets and pictures, video detection by path, and closing of the album cursor.
 */
package jobs

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import cylador.faceapp.galberio.R
import cylador.galberio.art_gallery.ArtGalleryActivity
import cylador.galberio.art_gallery.mvvm.ablum.AlbumListCursorLoader
import cylador.galberio.art_gallery.mvvm.utils.FaceBitmapUtils
import cylador.galberio.art_gallery.mvvm.utils.FileHelper
import cylador.galberio.art_gallery.mvvm.utils.PhotoLoadHelper
import cylador.galberio.art_make.ArtCheckImageActivity
import cylador.galberio.art_make.ArtResultActivity
import cylador.galberio.art_make.WorksCenter
import cylador.galberio.ext.galleryPermissions
import cylador.galberio.galberio.ArtMainActivity
import cylador.galberio.galberio.art_deatil.ArtTemplateDetailActivity
import cylador.galberio.galberio.art_home.ArtHomeAdapter
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowContentResolver
import photos.LocalPhoto
import support.Host

/** Job 6: a free template's face swap, from its cell on Home to the result screen and a finished work. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class TemplateSwapTest {

    /** Taps [templateId] on Home, swaps in the gallery's first recent face, confirms; returns the result screen's job id. */
    private fun swapFace(templateId: String): String {
        Host.backend()
        // The spread operator passes the gallery permission array as varargs.
        shadowOf(Host.app).grantPermissions(*galleryPermissions())
        val grid = homeGrid(Host.start<ArtMainActivity>())
        // The items are read once, and indexes into this list are used as adapter positions below.
        val items = (grid.adapter as ArtHomeAdapter).getItems()
        // The wait lasts until the template is shown, so its view holder exists when it is looked
        // up.
        assertTrue(Host.runUntil { shownTemplates(grid).contains(templateId) })
        // The !! fails if the cell's holder is not laid out, which is why the screen is tall.
        grid.findViewHolderForAdapterPosition(items.indexOfFirst { it.tencentMaterialId == templateId })!!.itemView.performClick()
        assertTrue(Host.runUntil { Host.top is ArtTemplateDetailActivity })
        Host.top!!.findViewById<View>(R.id.swapFace)!!.performClick()
        pickRecentFace()
        assertTrue(Host.runUntil { Host.top is ArtCheckImageActivity })
        Host.top!!.findViewById<View>(R.id.tvConfirm)!!.performClick()
        // The long 90-second budget covers the whole make that runs between the confirm tap and
        // the result screen.
        assertTrue(Host.runUntil(90_000) { Host.top is ArtResultActivity })
        return Host.top!!.intent.getStringExtra("jobId")!!
    }

    @After
    fun close() = closeScreens()

    /**
     * Returns null when no row has the job id, and the assertEquals against "success" then fails.
     */
    private fun status(jobId: String) = runBlocking { WorksCenter.getRepository().getByJobId(jobId) }?.statusValue

    @Test
    fun imageTemplate() = assertEquals("success", status(swapFace("tpl_image_free")))

    @Test
    fun videoTemplate() = assertEquals("success", status(swapFace("tpl_video_free")))

    /** The gallery's grid: the recent strip takes a whole row, above the photos three to a row. */
    @Test
    fun galleryRecentStripTakesTheWholeRow() {
        Host.backend()
        shadowOf(Host.app).grantPermissions(*galleryPermissions())
        val grid = Host.start<ArtGalleryActivity>().findViewById<RecyclerView>(R.id.rvAlbum)!!
        var strip: View? = null
        // strip is set inside the condition, and the lambda returns whether a child holding the
        // recent-demo list was found.
        assertTrue(Host.runUntil { strip = grid.children.firstOrNull { it.findViewById<View>(R.id.rvRecentDemo) != null }; strip != null })
        // Equal width to the grid means the strip spans the whole row rather than one of the three
        // photo columns.
        assertEquals(grid.width, strip!!.width)
    }

    /** The gallery's photos, files and album list on plain input. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun galleryPhotosFilesAndAlbums() = runBlocking {
        Host.boot()
        // One path is one photo, whatever its flags.
        val photo = LocalPhoto("", "/sdcard/a.jpg", 0L, 0, 0, 0L, 0L, "")
        // HashSet lookup uses equals and hashCode, so a LocalPhoto with enabled set must still
        // match one with the same fields.
        assertTrue(hashSetOf(photo).contains(LocalPhoto("", "/sdcard/a.jpg", 0L, 0, 0, 0L, 0L, "").apply { enabled = true }))
        // A picture in the app's files has its modified time in seconds, as MediaStore's rows.
        val demo = File(Host.app.filesDir, "demo/face-two.png")
        assertTrue(Host.runUntil { demo.exists() })
        // Integer division truncates, for example 5_250 ms gives 5 seconds.
        assertEquals(demo.lastModified() / 1000, PhotoLoadHelper.getPhotoFromPath(demo.path)!!.time)
        // A missing asset leaves no empty file that a later call would take for its copy; a missing picture gives null.
        assertNull(FileHelper.getAssetsFile("none.png"))
        // After the failed lookup, no none.png may be left in filesDir for a later call to take as
        // the copy.
        assertFalse(File(Host.app.filesDir, "none.png").exists())
        assertNull(FaceBitmapUtils.decodeBitmapScaledToWidth(File(Host.app.filesDir, "none.jpg").path, 100, 100))
        assertTrue(FaceBitmapUtils.isVideoFile("/sdcard/clip.mp4"))
        // Reading the album list closes MediaStore's cursor (here, one picture in Camera).
        val albums = MatrixCursor(AlbumListCursorLoader.PROJECTION_BASIC).apply { addRow(arrayOf(1L, 1L, "Camera", "image/jpeg")) }
        // Queries to the MediaStore authority through the app's content resolver now reach this
        // provider, and every query returns the same cursor.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) = albums
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        })
        // The cursor the loader returns is closed at once, and the provider's cursor must end up
        // closed as well.
        AlbumListCursorLoader(Host.app, null, null, null).loadInBackground().close()
        assertTrue(albums.isClosed)
    }
}
