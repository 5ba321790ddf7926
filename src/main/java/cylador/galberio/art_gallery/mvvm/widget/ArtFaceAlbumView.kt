/*
 * Shows a paged photo album inside a frame layout as a three-column grid, with full-width header,
 * recent-demo and load-state rows. Outside edit mode, construction inflates the layout and builds
 * the adapter. A caller then runs fetchImages in a coroutine, which streams pages from an
 * activity-scoped ImageViewModel into that adapter. Local-photo clicks go to the item listener
 * with a source code, 1 from the recent-demo strip and 3 from the grid, while RecentDemoMoreItem
 * clicks go to the footer listener.
 */
package cylador.galberio.art_gallery.mvvm.widget

import ui.binding.adapter.InflateSpec
import ui.binding.adapter.ListItem
import ui.binding.adapter.MultiBindingPagingAdapter
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.paging.ExperimentalPagingApi
import androidx.recyclerview.widget.ConcatAdapter
import kotlin.collections.mapOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.withContext
import photos.LocalPhoto
import photos.PhotoItem
import photos.RecentDemoMoreItem
import cylador.faceapp.galberio.R
import cylador.faceapp.galberio.databinding.ArtGalleryFaceAlbumLayoutBinding
import cylador.faceapp.galberio.databinding.ArtGalleryItemAlbumHeadBinding
import cylador.faceapp.galberio.databinding.ArtGalleryItemImageViewBinding
import cylador.faceapp.galberio.databinding.ArtGalleryItemAlbumRecentDemoBinding
import cylador.galberio.art_gallery.mvvm.ablum.ImageViewModel
import cylador.galberio.art_gallery.mvvm.ablum.ImageLoadStateAdapter

@OptIn(ExperimentalPagingApi::class)
class ArtFaceAlbumView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes),
    RecentDemoView.OnPhotoClickListener {

    companion object {

        /**
         * Header and recent-demo view types; the span lookup gives both the full row.
         */
        const val TYPE_HEAD = 1000
        const val TYPE_RECENT_DEMO = 1001
        // The album's photo cells (LocalPhoto, RecentDemoMoreItem)
        const val TYPE_ALBUM = 10085

        // The footer of ImageLoadStateAdapter
        const val TYPE_LOADER = 1002
    }

    /**
     * Assigned only by setupAlbumAdapter, so in edit mode it stays uninitialized and refreshAlbum
     * would throw.
     */
    lateinit var albumAdapter: MultiBindingPagingAdapter<ListItem, ViewDataBinding>
    private lateinit var mBinding: ArtGalleryFaceAlbumLayoutBinding
    private var loaderStateAdapter: ImageLoadStateAdapter? = null

    /**
     * Receives the clicked photo and a source code: 1 for the recent-demo strip, 3 for the grid.
     */
    private var itemClickListener: ((PhotoItem, Int) -> Unit)? = null

    /**
     * In edit mode this yields a Lazy whose value is always null, so no activity cast happens.
     * Otherwise the context must be a FragmentActivity, and the view model is scoped to that
     * activity.
     */
    fun createImageLoaderLazy(context: Context) =
        if (isInEditMode) {
            object : Lazy<ImageViewModel?> {
                override val value: ImageViewModel? get() = null
                override fun isInitialized(): Boolean = false
            }
        } else {
            val activity = context as FragmentActivity
            activity.viewModels<ImageViewModel>()
        }

    /**
     * The Lazy is built here, before init runs, but the view model is only resolved on first
     * access in fetchImages.
     */
    private val imageLoaderViewModel: ImageViewModel? by createImageLoaderLazy(context)

    init {
        if (isInEditMode) {
            // Inflates without a binding, so mBinding and the adapter are never set in edit mode.
            LayoutInflater.from(context).inflate(R.layout.art_gallery_face_album_layout, this, true)
        } else {
            mBinding = ArtGalleryFaceAlbumLayoutBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
            )
            // Throws ClassCastException if the view is created with a context that is not an
            // AppCompatActivity.
            bindActivity(context as AppCompatActivity)
        }
    }

    /**
     * Called by the recent-demo strip; items of other PhotoItem types are only logged.
     */
    override fun onPhotoClick(recentDemoPhoto: PhotoItem) {
        Log.d("onRecentDemoClick", "onRecentDemoClick $recentDemoPhoto")
        if (recentDemoPhoto is LocalPhoto) {
            itemClickListener?.invoke(recentDemoPhoto, 1)
        } else if (recentDemoPhoto is RecentDemoMoreItem) {
            footerClickListener?.invoke()
        }
    }

    private var footerClickListener: (() -> Unit)? = null

    fun setFooterClickListener(function: () -> Unit) {
        this.footerClickListener = function
    }

    /**
     * Returns without loading when the view model is null, as it always is in edit mode; otherwise
     * it suspends until the calling scope is cancelled.
     */
    suspend fun fetchImages() {
        // Runs collection on the main thread, where submitData is called.
        withContext(Dispatchers.Main) {
            val viewModel = imageLoaderViewModel ?: return@withContext
            val pagingData = viewModel.pagingData
            // distinctUntilChanged drops a PagingData equal to the previous one, and collectLatest
            // cancels a pending submitData when a newer page arrives.
            val cached = pagingData.distinctUntilChanged()
            cached.collectLatest { page ->
                // Failures while submitting a page are ignored
                kotlin.runCatching { albumAdapter.submitData(page) }
            }
        }
    }

    fun bindActivity(activity: AppCompatActivity?) {
        // A null activity leaves the adapter unset.
        activity ?: return
        setupAlbumAdapter()
    }

    fun refreshAlbum() {
        albumAdapter.refresh()
    }

    fun setItemClickListener(block: (PhotoItem, Int) -> Unit) {
        this.itemClickListener = block
    }

    fun setupAlbumAdapter() {

        // Maps each view type to its binding inflater; TYPE_LOADER has no entry because the footer
        // adapter inflates its own rows.
        val typedMap = mapOf(
            TYPE_HEAD to InflateSpec(2, ArtGalleryItemAlbumHeadBinding::inflate),
            TYPE_RECENT_DEMO to InflateSpec(2, ArtGalleryItemAlbumRecentDemoBinding::inflate),
            TYPE_ALBUM to InflateSpec(2, ArtGalleryItemImageViewBinding::inflate)
        )

        // With spanCount 3, a header row takes 3 cells and each photo takes 1, so photos fill rows
        // of three.
        albumAdapter = mBinding.rvAlbum.setGridLayoutManager(spanCount = 3).setupTypedMultiTypeGrid(
            typedMap,
            // Head, recent-demo strip and loader rows take the whole row, everything else one cell
            { viewType, spanCount, _ ->
                if (viewType == TYPE_HEAD || viewType == TYPE_RECENT_DEMO || viewType == TYPE_LOADER) {
                    spanCount
                } else {
                    1
                }
            }
        )

        albumAdapter.setOnItemClickListener { view, item ->
            if (item is LocalPhoto) {
                itemClickListener?.invoke(item, 3)
            } else if (item is RecentDemoMoreItem) {
                footerClickListener?.invoke()
            }
        }

        val loaderFaceStateAdapter = ImageLoadStateAdapter { albumAdapter.retry() }
        // Only the append state reaches the footer, so it reflects next-page loading and errors,
        // not the initial refresh.
        albumAdapter.addLoadStateListener {
            loaderFaceStateAdapter.loadState = it.append
        }

        mBinding.rvAlbum.adapter = createConcatAdapter(loaderFaceStateAdapter)
        loaderStateAdapter = loaderFaceStateAdapter
    }

    fun createConcatAdapter(loaderFaceStateAdapter: ImageLoadStateAdapter): ConcatAdapter {
        albumAdapter.addLoadStateListener { loadStates -> loaderFaceStateAdapter.loadState = loadStates.append }
        // With isolation off, both adapters share one view-type space, so the footer's type must
        // differ from the album types.
        val headerConfig = ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build()
        return ConcatAdapter(
            headerConfig,
            albumAdapter,
            loaderFaceStateAdapter
        )
    }

    /**
     * Only logs after the base detach handling.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Log.i("人体检测结果","onDetachedFromWindow 人脸检测结果 releaseFace")
    }
}
