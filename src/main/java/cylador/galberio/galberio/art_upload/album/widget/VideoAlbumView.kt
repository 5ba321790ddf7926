/*
 * A FrameLayout that shows a three-column paged grid of local videos with a header row, a
 * load-state footer and a notice the user can close. Outside edit mode, construction inflates the
 * binding and calls showNoticeIfNeeded, which builds the adapter chain: a
 * MultiInflatePagingAdapter joined in a ConcatAdapter with an ImageLoadStateAdapter that mirrors
 * the append load state. fetchVideos then feeds the view model's paging flow into that adapter on
 * the main dispatcher, and refreshAlbum and item clicks act on the same adapter. Whether the
 * notice was closed is stored in default shared preferences.
 */
package cylador.galberio.galberio.art_upload.album.widget

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.paging.ExperimentalPagingApi
import androidx.recyclerview.widget.ConcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.withContext
import cylador.faceapp.galberio.R
import cylador.faceapp.galberio.databinding.ArtGalleryVideoAlbumLayoutBinding
import cylador.faceapp.galberio.databinding.ArtGalleryItemVideoViewBinding
import cylador.faceapp.galberio.databinding.ArtGalleryVideoItemAlbumHeadBinding
import cylador.galberio.art_gallery.mvvm.ablum.ImageLoadStateAdapter
import viewext.gone
import viewext.visible
import ui.binding.adapter.ListItem

@OptIn(ExperimentalPagingApi::class)
class VideoAlbumView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private lateinit var mBinding: ArtGalleryVideoAlbumLayoutBinding
    private var itemClickListener: ((ListItem, Int) -> Unit)? = null
    private lateinit var albumAdapter: MultiInflatePagingAdapter<ListItem, ViewDataBinding>
    private var loaderStateAdapter: ImageLoadStateAdapter? = null
    /**
     * In edit mode this resolves to null, so fetchVideos does nothing there.
     */
    private val videoViewModel: ArtVideoViewModel? by createViewModelLazy(context)
    private val sp: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(context.applicationContext) }
    /**
     * A missing value reads as true, so the notice shows until it has been closed once.
     */
    private val noticeCloseKey = "notice_close_show"

    init {
        if (isInEditMode) {
            // The layout preview inflates a plain layout without the binding, so mBinding and
            // albumAdapter stay uninitialized in edit mode.
            LayoutInflater.from(context).inflate(R.layout.art_gallery_face_album_layout, this, true)
        } else {
            mBinding = ArtGalleryVideoAlbumLayoutBinding.inflate(LayoutInflater.from(context), this, true)
            // The context must be an AppCompatActivity here, or the cast throws
            // ClassCastException.
            val activity = context as AppCompatActivity
            showNoticeIfNeeded(activity)
        }
    }

    suspend fun fetchVideos() = withContext(Dispatchers.Main) {
        // collectLatest cancels an unfinished submitData when a newer PagingData arrives, and
        // distinctUntilChanged drops equal emissions; the call suspends for as long as the flow
        // keeps emitting.
        videoViewModel?.pagingFlow?.distinctUntilChanged()?.collectLatest { pagingData ->
            runCatching {
                // A null PagingData is skipped, and runCatching discards any exception thrown by
                // submitData.
                pagingData?.let { albumAdapter.submitData(it) }
            }
        }
    }

    /**
     * This is the only path that calls setupRecyclerView, so it must run with a non-null activity
     * before fetchVideos or refreshAlbum touch the lateinit albumAdapter.
     */
    fun showNoticeIfNeeded(activity: AppCompatActivity?) {
        activity ?: return
        if (sp.getBoolean(noticeCloseKey, true)) {
            mBinding.closeNotice.visible()
            mBinding.notice.visible()
        }
        // This runs whether or not the notice was shown, so the grid is always set up once an
        // activity is passed.
        setupRecyclerView()
    }

    fun refreshAlbum() {
        albumAdapter.refresh()
    }

    fun setItemClickListener(listener: (ListItem, Int) -> Unit) {
        this.itemClickListener = listener
    }

    /**
     * In edit mode the returned Lazy always yields null and reports itself as not initialized.
     */
    fun createViewModelLazy(context: Context): Lazy<ArtVideoViewModel?> = if (isInEditMode) {
        object : Lazy<ArtVideoViewModel?> {
            override val value: ArtVideoViewModel? = null
            override fun isInitialized(): Boolean = false
        }
    } else {
        (context as FragmentActivity).viewModels<ArtVideoViewModel>()
    }

    fun setupRecyclerView() {
        // Maps each view type to a MulInflate holding the binding inflater for that type.
        val albumMulInflate: Map<Int, MulInflate> = hashMapOf(
            HEADER_TYPE to MulInflate(2, ArtGalleryVideoItemAlbumHeadBinding::inflate),
            VIDEO_TYPE to MulInflate(2, ArtGalleryItemVideoViewBinding::inflate)
        )

        // In the span lookup, VIDEO_TYPE (10085) matches no branch and falls to else, so each
        // video takes 1 of the 3 columns.
        albumAdapter = mBinding.rvAlbum.setupGridLayoutManager(spanCount = 3).setupMultiInflatePagingGridAdapter(
            albumMulInflate,
            // header and item types take the given span size, every other type one cell
            { viewType: Int, spanSize: Int, _: MulInflate? ->
                when (viewType) {
                    HEADER_TYPE -> spanSize
                    ITEM_TYPE_A -> spanSize
                    ITEM_TYPE_B -> spanSize
                    else -> 1
                }
            },
        )

        // Only ArtLocalVideo items reach the outer listener, always with 3 as the second argument.
        albumAdapter.setClickListener { view, mulItem ->
            if (mulItem is ArtLocalVideo) {
                itemClickListener?.invoke(mulItem, 3)
            }
        }

        // The footer's retry action re-requests the failed page from the paging adapter.
        val stateAdapter = ImageLoadStateAdapter { albumAdapter.retry() }
        // Only the append state is forwarded, so the footer reflects loading or errors at the end
        // of the list.
        albumAdapter.addLoadStateListener { loadState ->
            stateAdapter.loadState = loadState.append
        }

        mBinding.rvAlbum.adapter = createConcatAdapter(stateAdapter)

        loaderStateAdapter = stateAdapter

        val closeNoticeView: View = mBinding.closeNotice
        // the button stays disabled for 500 ms after a tap to ignore repeated clicks
        closeNoticeView.setOnClickListener {
            closeNoticeView.isClickable = false

            mBinding.closeNotice.gone()
            mBinding.notice.gone()

            // Storing false keeps the notice hidden for later instances; apply writes the value
            // asynchronously.
            sp.edit()
                .putBoolean(
                    noticeCloseKey,
                    false
                )
                .apply()

            closeNoticeView.postDelayed(
                {
                    closeNoticeView.isClickable = true
                },
                500L
            )
        }
    }

    fun createConcatAdapter(stateAdapter: ImageLoadStateAdapter): ConcatAdapter {
        albumAdapter.addLoadStateListener { loadStates ->
            stateAdapter.loadState = loadStates.append
        }
        // With isolateViewTypes off, both adapters share one view-type space, so their view-type
        // ids must not collide.
        val config = ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build()
        return ConcatAdapter(config, albumAdapter, stateAdapter)
    }


    companion object {
        /**
         * View-type ids for the paging adapter and the span lookup.
         */
        const val HEADER_TYPE = 1000
        const val VIDEO_TYPE = 10085

        const val ITEM_TYPE_A = 1001
        const val ITEM_TYPE_B = 1002
    }
}
