/*
 * A list header holding a title and a count, shown with the album's head view type.
 */
package photos

import cylador.galberio.art_gallery.mvvm.widget.ArtFaceAlbumView
import ui.binding.adapter.ListItem

class PhotoHeader(
        val title: String,
        val count: Int
) : ListItem {

    override val viewType: Int get() {
        return ArtFaceAlbumView.TYPE_HEAD
    }
}
