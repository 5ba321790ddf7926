/*
 * Wraps a PhotoItem list as one adapter row of the recent-demo view type.
 */
package cylador.galberio.art_gallery.mvvm.widget

import ui.binding.adapter.ListItem
import photos.PhotoItem

data class RecentDemoPhotoCollect(private val data :  List<PhotoItem>) : ListItem {
    override val viewType: Int get() = ArtFaceAlbumView.TYPE_RECENT_DEMO

    fun getPhotoList() =data
}
