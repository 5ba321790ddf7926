/*
 * Opens the upload screen and computes the md5 of a random 4 KiB file. After the first listing, it
 * adds an item with that md5 and status 4 to the adapter's list. The same file is then posted as a
 * sticky AlbumModel, as the album does. The screen must toast the already-uploaded string, keep
 * the list's size, select nothing and start no upload task. A sticky post is still delivered to a
 * subscriber that registers after the post.
 */
package jobs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cylador.faceapp.galberio.R
import cylador.galberio.art_net.model.ArtUploadVideoModel
import cylador.galberio.art_upload.CosUploadManager
import cylador.galberio.galberio.art_upload.ArtUploadActivity
import cylador.galberio.galberio.art_upload.album.AlbumModel
import cylador.galberio.galberio.art_upload.utils.VideoSplitUtil
import java.io.File
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import support.Host

/** Job 9's duplicate rule: a video whose md5 is already uploaded is not sent again. */
@RunWith(RobolectricTestRunner::class)
class UploadDuplicateTest {

    @Test
    fun videoAlreadyUploadedIsRefused() {
        Host.backend()
        val screen = Host.start<ArtUploadActivity>()
        // The fixed seed gives the same bytes, and so the same md5, on every run.
        val video = File(Host.app.cacheDir, "mine.mp4").apply { writeBytes(Random(2).nextBytes(4096)) }
        val md5 = runBlocking { VideoSplitUtil.calculateMd5(video.path) }
        val videos = ArtUploadActivity.getAdapter(screen).videos
        // Once the first listing is shown, the list holds this video as uploaded (status 4).
        assertTrue(Host.runUntil { screen.viewModel.userList.value != null })
        videos.add(ArtUploadVideoModel().apply { fileMd5 = md5; status = 4 })
        // The size is kept, so the later check shows the duplicate was not appended.
        val listed = videos.size

        // The album hands over the same file.
        EventBus.getDefault().postSticky(AlbumModel(video.path, video.name, 3000, video.length()))
        assertTrue(Host.runUntil { ShadowToast.getLatestToast() != null })

        // Every text found in the toast's view is collected, and the list must be exactly the one
        // already-uploaded string.
        assertEquals(listOf(Host.app.getString(R.string.str_video_has_uploaded)), texts(ShadowToast.getLatestToast().view!!))
        assertEquals(listed, videos.size)
        assertTrue(ArtUploadActivity.getSelectedVideoList(screen).isEmpty())
        // A null upload task means the duplicate never reached CosUploadManager.
        assertNull(CosUploadManager.getUploadTask())
    }

    /**
     * Walks the view tree depth first and collects every TextView's text in child order. Other
     * leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
