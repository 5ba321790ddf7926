/*
 * Holds one device video: path, display name, millisecond duration and size.
 */
package cylador.galberio.galberio.art_upload.album

data class AlbumModel(val path: String, val name: String, val duration: Long = 0, val size: Long)
