package cylador.galberio.galberio.art_upload.album.widget

/**
 * A video cell of the album: the thumbnail is loaded from path, durationText is shown over it.
 */
interface AlbumVideoItem {
    val path: String
    val durationText: String
}
