/*
 * Picks a face in the gallery so it becomes a recent photo. It then adds a recent photo whose file
 * is 64 identical bytes, not a picture, sets the audit switch off, and opens the main screen. The
 * test expects the undecodable photo removed, the picked face kept, and the switch turned on as
 * the backend reports it.
 */
package jobs

import appstate.ImageAuditState
import cylador.galberio.art_db.model.ArtRecentPhoto
import cylador.galberio.art_gallery.ArtGalleryActivity
import cylador.galberio.ext.galleryPermissions
import cylador.galberio.galberio.ArtMainActivity
import database.ArtDatabase
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.Host

/** Job 21: the face picked in the gallery is a recent photo; the main screen has the recent photos moderated and takes the server's audit switch. */
@RunWith(RobolectricTestRunner::class)
class ImageAuditTest {

    /**
     * Reads the DAO synchronously for the assertions, keeping the DAO's order of paths.
     */
    private fun recentPaths() = runBlocking { ArtDatabase.getRecentPhotoDao().getRecentPhotos() }.map { it.path }

    @Test
    fun mainScreenDropsRecentPhotosThatFailModerationAndTakesTheAuditSwitch() {
        Host.backend()
        Host.boot()
        // The face the user picks in the gallery (its first recent photo, a demo copy) becomes a recent photo.
        shadowOf(Host.app).grantPermissions(*galleryPermissions())
        val gallery = Host.start<ArtGalleryActivity>()
        pickRecentFace()
        // The gallery finishes once the face is picked, so its destruction marks the pick as done.
        assertTrue(Host.runUntil { gallery.isDestroyed })
        // single throws unless exactly one recent photo exists, which is the face just picked.
        val face = recentPaths().single()
        val broken = File(Host.app.filesDir, "broken.png").apply { writeBytes(ByteArray(64) { 7 }) }
        runBlocking { ArtDatabase.getRecentPhotoDao().insert(ArtRecentPhoto(broken.path)) }
        // The switch as last known off; the server has it on (android_image_audit = 1).
        ImageAuditState.setAuditEnabled(false)

        Host.start<ArtMainActivity>()

        // Both changes are polled together: the list down to one photo and the switch on.
        assertTrue(Host.runUntil { recentPaths().size == 1 && ImageAuditState.isAuditEnabled() })
        assertEquals(listOf(face), recentPaths())
    }
}
