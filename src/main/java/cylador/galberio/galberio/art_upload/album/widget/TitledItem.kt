package cylador.galberio.galberio.art_upload.album.widget

import ui.binding.adapter.ListItem

/**
 * Without equals, ItemDiffCallback compares title rows by identity, not by title or id.
 */
class TitledItem(val title: String, val id: Int) : ListItem {
    // Fixed view type shared by all title rows
    override val viewType: Int
        get() = VideoAlbumView.HEADER_TYPE
}
