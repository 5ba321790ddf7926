/*
 * Fakes a device's MediaStore holding one recorded clip. record makes a real mp4 with the ffmpeg
 * tool and keeps its row in the companion's map. It also gives Robolectric's metadata retriever
 * and extractor the clip's size, bitrate and frame rate, and registers this provider under the
 * MediaStore authority. A query returns that row only for a video query's first page. Other pages
 * and other media types get an empty cursor with the requested columns, and writes change nothing.
 */
package support

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever.METADATA_KEY_BITRATE
import android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
import android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.provider.MediaStore
import java.io.File
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

/** The system's MediaStore as the albums read it: one video, on the first page of a video query. */
class MediaStoreVideos : ContentProvider() {
    override fun onCreate() = true
    /**
     * The Bundle form reads the selection args and the offset from the standard query-argument
     * keys; null args give offset 0.
     */
    override fun query(uri: Uri, projection: Array<String>?, args: Bundle?, signal: CancellationSignal?): Cursor =
        rows(projection, args?.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), args?.getInt(ContentResolver.QUERY_ARG_OFFSET) ?: 0)
    /**
     * The older query form has no offset, so it always answers as the first page.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor =
        rows(projection, args, 0)
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    private fun rows(projection: Array<String>?, args: Array<String>?, offset: Int) = MatrixCursor(projection ?: emptyArray()).apply {
        // The row is added only when the first selection arg equals the video media type written
        // as text. Columns follow the query's projection, and a column the map lacks gets null.
        if (offset == 0 && args?.firstOrNull() == "${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO}") addRow(projection!!.map { video[it] })
    }

    companion object {
        /**
         * Shared by every provider instance, so the row record sets is the one the registered
         * provider returns. It is empty until record runs.
         */
        private var video = emptyMap<String, Any?>()

        /**
         * A real mp4 of [seconds] seconds at [fps] (Debian's ffmpeg), listed in the MediaStore as the camera would list it,
         * and read by the system's metadata reader and extractor as on a phone.
         */
        fun record(seconds: Int, fps: Int = 1): File {
            val file = File(Host.app.getExternalFilesDir(null), "clip.mp4")
            // A 64x64 blue clip from ffmpeg's lavfi colour source, with the frame rate and
            // duration set in the source and pixels in yuv420p. -y overwrites an earlier clip.mp4.
            val ffmpeg = ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "color=c=blue:s=64x64:r=$fps:d=$seconds",
                "-pix_fmt", "yuv420p", file.path).inheritIO().start()
            // ffmpeg must exit with 0, so a failed encode fails the test here rather than at a
            // missing file later.
            assertEquals(0, ffmpeg.waitFor())
            // date_modified is in seconds and duration in milliseconds, so a 2-second clip gets
            // 2000.
            video = mapOf("_id" to 7L, "_data" to file.path, "_display_name" to file.name, "date_modified" to file.lastModified() / 1000,
                "mime_type" to "video/mp4", "_size" to file.length(), "width" to 64, "height" to 64, "duration" to seconds * 1000L,
                "bucket_id" to "1", "bucket_display_name" to "Camera")
            // The bitrate is in bits per second: file length times 8, divided by the seconds. A
            // 25,000-byte, 2-second clip gives 100000.
            for ((key, value) in mapOf(METADATA_KEY_VIDEO_WIDTH to "64", METADATA_KEY_VIDEO_HEIGHT to "64", METADATA_KEY_BITRATE to "${file.length() * 8 / seconds}"))
                ShadowMediaMetadataRetriever.addMetadata(file.path, key, value)
            // The extractor reports one avc track with the given frame rate, and the empty byte
            // array means it has no sample data.
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(file.path),
                MediaFormat.createVideoFormat("video/avc", 64, 64).apply { setInteger(MediaFormat.KEY_FRAME_RATE, fps) }, ByteArray(0))
            // Registers this class under MediaStore's authority, so the app's MediaStore queries
            // reach the row above.
            Robolectric.setupContentProvider(MediaStoreVideos::class.java, MediaStore.AUTHORITY)
            return file
        }
    }
}
