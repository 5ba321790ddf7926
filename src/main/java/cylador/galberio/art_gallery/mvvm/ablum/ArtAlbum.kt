/*
 * Builds album entries from the album-list cursor, reading each column by name through
 * AlbumListCursorLoader's constants. Each entry carries a mutable selection flag for the list.
 */
package cylador.galberio.art_gallery.mvvm.ablum

import android.database.Cursor
import android.net.Uri

/**
 * One folder (MediaStore bucket) of the album list, read from a row of AlbumListCursorLoader's
 * cursor. The fields are plain Java fields because the item binding reads them directly.
 */
class ArtAlbum(
    @JvmField val id: String,
    @JvmField val cover: Uri?,
    @JvmField val name: String,
    @JvmField val count: Long
) {
    /**
     * Not a constructor parameter, so every new album starts unselected.
     */
    var selected: Boolean = false

    companion object {
        /** Id and name of the synthetic row that stands for every album. */
        const val ALL_ALBUM_ID = "-1"
        const val ALL_ALBUM_NAME = "All"

        fun fromCursor(cursor: Cursor): ArtAlbum {
            // A null URI column yields a null cover instead of being parsed.
            val cover = cursor.getString(cursor.getColumnIndexOrThrow(AlbumListCursorLoader.URI_COLUMN))
            // getColumnIndexOrThrow throws if a column is missing, and a null bucket name becomes
            // an empty string.
            return ArtAlbum(
                cursor.getString(cursor.getColumnIndexOrThrow(AlbumListCursorLoader.BUCKET_ID_COLUMN)),
                if (cover == null) null else Uri.parse(cover),
                cursor.getString(cursor.getColumnIndexOrThrow(AlbumListCursorLoader.BUCKET_NAME_COLUMN)) ?: "",
                cursor.getLong(cursor.getColumnIndexOrThrow(AlbumListCursorLoader.COUNT_COLUMN))
            )
        }
    }
}
