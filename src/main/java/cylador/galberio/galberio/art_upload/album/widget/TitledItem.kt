package cylador.galberio.galberio.art_upload.album.widget

/**
 * Without equals, ItemDiffCallback compares title rows by identity, not by title or id.
 */
class TitledItem(val title: String, val id: Int) : GalleryItem {
    // Fixed view type shared by all title rows
    override val viewType: Int
        get() = 1000
}
