/*
 * Reads one window of image rows from the media store and turns the rows that pass its filters
 * into LocalPhoto items. The window comes either from every album or from the album held in
 * currentAlbumId. Both public loaders delegate to queryImages, so changing currentAlbumId changes
 * what the next loadCurrentImages call pages through.
 */
package cylador.galberio.art_gallery.mvvm.ablum

import android.net.Uri
import android.provider.MediaStore
import com.galberio.module_framework.base.BaseApplication
import java.io.File
import photos.LocalPhoto

object AlbumImageLoader {

    /**
     * Shared state read by loadCurrentImages and by the paging source; it starts at the all-album
     * id, so both loaders read the same images until it is changed.
     */
    var currentAlbumId: String = ArtAlbum.ALL_ALBUM_ID

    fun loadAllImages(offset: Int, count: Int): MutableList<LocalPhoto> {
        return queryImages(offset, count, ArtAlbum.ALL_ALBUM_ID)
    }

    fun loadCurrentImages(offset: Int, count: Int): MutableList<LocalPhoto> {
        return queryImages(offset, count, currentAlbumId)
    }

    /**
     * offset and count pick rows before filtering, so the list can hold fewer than count items
     * even when more images follow; a null cursor gives an empty list.
     */
    private fun queryImages(offset: Int, count: Int, albumId: String): MutableList<LocalPhoto> {
        val cursor = AlbumMediaCursorLoader.queryAlbum(
            BaseApplication.app, albumId, offset, count
        ) ?: return mutableListOf()
        val lists = mutableListOf<LocalPhoto>()
        if (cursor.moveToFirst()) {
            val idIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID)
            val dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            val nameIndex = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
            val dateIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED)
            val mimeIndex = cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE)
            val sizeIndex = cursor.getColumnIndex(MediaStore.Images.Media.SIZE)
            val widthIndex = cursor.getColumnIndex(MediaStore.Images.Media.WIDTH)
            val heightIndex = cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT)
            do {
                val mimeType = cursor.getString(mimeIndex)
                val path = cursor.getString(dataIndex)
                // A continue inside do-while jumps to the moveToNext check, so a rejected row is
                // skipped without ending the loop.
                if (path.isNullOrEmpty() || mimeType.isNullOrEmpty()) continue
                if (mimeType.contains("video")) continue
                // Either the path or the mime type is enough to drop a GIF.
                val isGif = path.endsWith("gif") || mimeType.endsWith("gif")
                if (isGif) continue
                val file = File(path)
                if (!file.exists() || !file.isFile) continue
                val name = cursor.getString(nameIndex)
                if (name.isNullOrEmpty()) continue
                val size = cursor.getLong(sizeIndex)
                // skip files smaller than 8 KB
                if (size < 8L * 1024L) continue
                // An exception while building an item is printed and yields null, dropping only
                // that row.
                val item = runCatching {
                    val id = cursor.getString(idIndex)
                    val uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                    val modifiedTime = cursor.getLong(dateIndex)
                    LocalPhoto(
                        name,
                        uri,
                        path,
                        modifiedTime,
                        cursor.getInt(widthIndex),
                        cursor.getInt(heightIndex),
                        size,
                        0L,
                        mimeType
                    )
                }.getOrElse {
                    it.printStackTrace()
                    null
                }
                if (item != null) {
                    lists.add(item)
                }
            } while (cursor.moveToNext())
        }
        cursor.close()
        return lists
    }
}
