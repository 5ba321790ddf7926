/*
 * A fixed extra cell in the recent-photos list. It acts as both a photo and a list row, and always
 * supplies one bundled mipmap resource as its image.
 */
package photos

import cylador.faceapp.galberio.R
import cylador.galberio.art_gallery.mvvm.widget.ArtFaceAlbumView
import ui.binding.adapter.ListItem

/**
 * The "more" cell shown with the recent photos; a click on it goes to the footer listener.
 */
class RecentDemoMoreItem : PhotoItem, ListItem {

    override fun getSource(): Any = R.mipmap.art_gallery_icon_camera_nrm

    /**
     * Same view type as the photo cells, so it is laid out as one of them.
     */
    override val viewType: Int get() = ArtFaceAlbumView.TYPE_ALBUM
}
