/*
 * Shows a RecentDemoPhotoCollect in a linear RecyclerView and passes item clicks up the view tree.
 * Setting collect submits its photos to a lazily built adapter and scrolls back to the first item.
 * A click goes to the nearest ancestor that implements OnPhotoClickListener.
 */
package cylador.galberio.art_gallery.mvvm.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import photos.PhotoItem
import cylador.faceapp.galberio.databinding.ArtGalleryItemImageViewDemoBinding
import cylador.faceapp.galberio.databinding.ArtGalleryLayoutAlbumRecentDemoBinding

class RecentDemoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    var collect: RecentDemoPhotoCollect? = null
        set(value) {
            field = value
            // A null collect submits an empty list, which clears the row.
            val list = value?.getPhotoList() ?: listOf()
            dataBindingAdapter.submitList(list)
            // Posted, so the scroll waits until after the submit on the main thread's queue.
            binding.rvRecentDemo.post { binding.rvRecentDemo.scrollToPosition(0) }
        }

    private val binding = ArtGalleryLayoutAlbumRecentDemoBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Built on first use, which is the first time collect is set, after binding already exists.
     */
    private val dataBindingAdapter by lazy {
        binding.rvRecentDemo
            .setLinearLayoutManager()
            .setupBindingAdapter<PhotoItem, ArtGalleryItemImageViewDemoBinding>(2, ArtGalleryItemImageViewDemoBinding::inflate)
            .also { adapter ->
                binding.rvRecentDemo.setHasFixedSize(true)
                // Hand the clicked photo to the nearest parent that listens for it
                adapter.setOnItemClickListener { holder, item, position ->
                    var mParent = parent
                    // Only the first listening ancestor receives the click; with none, the click
                    // is dropped.
                    while (mParent != null) {
                        if (mParent is OnPhotoClickListener) {
                            mParent.onPhotoClick(item)
                            break
                        }
                        mParent = mParent.parent
                    }
                }
            }
    }

    /**
     * Implemented by an enclosing view that wants to receive the clicked PhotoItem.
     */
    interface OnPhotoClickListener {
        fun onPhotoClick(photo: PhotoItem)
    }

}
