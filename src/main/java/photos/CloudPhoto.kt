/*
 * A parcelable photo known only by its cloud URL and size, listed as an album item whose source is
 * the URL.
 */
package photos

import android.os.Parcelable
import cylador.galberio.art_gallery.mvvm.widget.ArtFaceAlbumView
import kotlinx.parcelize.Parcelize
import ui.binding.adapter.ListItem

@Parcelize
open class CloudPhoto(
        open var cloudUrl: String,
        open var width: Int,
        open var height: Int
) : PhotoItem, Parcelable, ListItem {

    override fun getSource(): Any = cloudUrl

    /**
     * CachedPhoto does not override this, so it also shows as an album item.
     */
    override val viewType get() = ArtFaceAlbumView.TYPE_ALBUM
}
