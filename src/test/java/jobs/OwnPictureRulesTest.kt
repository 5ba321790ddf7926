/*
 * Checks that a picture moderation refuses never becomes a scene. With gallery permissions
 * granted, the test waits for Main's demo face file, then overwrites it with plain text. It opens
 * the gallery from Home's upload button and taps the first recent photo. It then expects one toast
 * with the upload-failed text and the gallery still on top. texts() collects a view tree's
 * TextView texts depth-first, so the assertion covers everything the toast shows.
 */
package jobs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cylador.faceapp.galberio.R
import cylador.galberio.art_gallery.ArtGalleryActivity
import cylador.galberio.ext.galleryPermissions
import cylador.galberio.galberio.ArtMainActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import support.Host

/** Job 8's rule: a picture the server's moderation does not pass never becomes a scene. */
@RunWith(RobolectricTestRunner::class)
class OwnPictureRulesTest {

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun pictureRefusedByModerationIsNotUsed() {
        Host.backend()
        // The permissions are granted so the gallery opens without a permission prompt.
        shadowOf(Host.app).grantPermissions(*galleryPermissions())
        val main = Host.start<ArtMainActivity>()
        // The first photo of the recent strip is no picture the server can read.
        val demo = File(Host.app.filesDir, "demo/face-two.png")
        // The app writes the demo file itself, so the test waits for it before overwriting. The
        // result is not asserted.
        Host.runUntil { demo.exists() && main.findViewById<View>(R.id.imageUploadCl) != null }
        // Text in a PNG-named file cannot be read as a picture.
        demo.writeText("not a picture")
        main.findViewById<View>(R.id.imageUploadCl)!!.performClick()

        assertTrue(Host.runUntil { Host.top is ArtGalleryActivity })
        val gallery = Host.top as ArtGalleryActivity
        var photo: View? = null
        // The first laid-out cell is the replaced demo face.
        Host.runUntil { photo = gallery.findViewById<RecyclerView>(R.id.rvRecentDemo)?.getChildAt(0); photo != null }
        photo!!.performClick()

        assertTrue(Host.runUntil { ShadowToast.getLatestToast() != null })
        // The toast's texts must be exactly the upload-failed string and nothing else.
        assertEquals(listOf(Host.app.getString(R.string.str_upload_failed)), texts(ShadowToast.getLatestToast().view!!))
        Host.settle(500)
        // Still the same gallery instance: no scene screen opened.
        assertTrue(Host.top === gallery)
    }
}
