/*
 * Reads video rows from MediaStore through AlbumMediaCursorLoader, one window of offset and limit
 * at a time, and turns the usable rows into ArtLocalVideo objects. queryAlbum reads the shared
 * mutable albumId, so changing it affects the next page the paging source loads. queryAll always
 * asks for the all-videos album.
 */
package cylador.galberio.galberio.art_upload.album.widget

import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import com.galberio.module_framework.base.BaseApplication
import cylador.galberio.art_gallery.mvvm.ablum.AlbumMediaCursorLoader
import cylador.galberio.art_gallery.mvvm.ablum.ArtAlbum
import java.io.File

object LocalVideoQuery {
    /**
     * Shared state read by queryAlbum. It starts as the all-album id.
     */
    var albumId: String = ArtAlbum.ALL_ALBUM_ID

    fun queryAll(offset: Int, limit: Int): List<ArtLocalVideo> {
        return queryVideos(offset, limit, ArtAlbum.ALL_ALBUM_ID)
    }

    fun queryAlbum(offset: Int, limit: Int): List<ArtLocalVideo> {
        return queryVideos(offset, limit, albumId)
    }

    fun queryVideos(offset: Int, limit: Int, albumId: String): List<ArtLocalVideo> {
        val  application = BaseApplication.app
        // A null cursor yields an empty list, the same result as an empty cursor.
        val cursor = AlbumMediaCursorLoader.queryAlbum(application, albumId, offset, limit, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) ?: return ArrayList()
        val videos = ArrayList<ArtLocalVideo>()
        if (!cursor.moveToFirst()) {
            cursor.close()
            return ArrayList()
        }

        val idIndex = cursor.getColumnIndex(MediaStore.Video.Media._ID)

        val dataIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATA)
        val displayNameIndex = cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME)
        val dateModifiedIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED)
        val mimeTypeIndex = cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE)
        val sizeIndex = cursor.getColumnIndex(MediaStore.Video.Media.SIZE)
        val widthIndex = cursor.getColumnIndex(MediaStore.Video.Media.WIDTH)
        val heightIndex = cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT)
        val durationIndex = cursor.getColumnIndex(MediaStore.Video.Media.DURATION)
        val captureFrameRateIndex = cursor.getColumnIndex(MediaStore.Video.Media.CAPTURE_FRAMERATE)

        // Inside this do-while, continue jumps to moveToNext, so a skipped row is simply left out.
        // A page can therefore return fewer than limit videos even when more exist.
        do {
            val mimeType = cursor.getString(mimeTypeIndex)
            val path = cursor.getString(dataIndex)
            // Rows with no file path or MIME type are dropped. So are paths that no longer point
            // to an existing regular file.
            if (TextUtils.isEmpty(path) || TextUtils.isEmpty(mimeType)) {
                continue
            }
            val file = File(path)
            if (!file.exists() || !file.isFile) {
                continue
            }
            val name = cursor.getString(displayNameIndex)

            if (name.isNullOrEmpty()) {
                continue
            }
            val size = cursor.getLong(sizeIndex)
           
            try {
                // The content Uri is the external video collection plus the row id, so id 42 gives
                // a Uri ending in /42.
                val uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cursor.getString(idIndex))
                val video = ArtLocalVideo(
                    name = name,
                    uri = uri,
                    path = path,
                    time = cursor.getLong(dateModifiedIndex),
                    width = cursor.getInt(widthIndex),
                    height = cursor.getInt(heightIndex),
                    size = size,
                    duration = cursor.getLong(durationIndex),
                    type = mimeType
                )

                videos.add(video)

            } catch (t: Throwable) {
                t.printStackTrace()
            }
        } while (cursor.moveToNext())
        cursor.close()

        return videos
    }

}
