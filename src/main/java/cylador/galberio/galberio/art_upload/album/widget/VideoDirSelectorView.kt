/*
 * Shows a drop-down picker of the device's video albums. Tapping the title toggles a MotionLayout
 * panel between its start state (progress 0, collapsed) and end state (progress 1, expanded).
 * loadAlbum reads the albums from a cursor into ArtAlbum items, marks the one whose id equals
 * LocalVideoQuery.albumId, and submits them to a lazily built list. Tapping a row stores that
 * album's id in LocalVideoQuery.albumId, updates the title, invokes the callback set through
 * setCallback, and collapses the panel.
 */
package cylador.galberio.galberio.art_upload.album.widget

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import cylador.faceapp.galberio.R
import cylador.faceapp.galberio.databinding.ArtGalleryItemDialogAlbumItemsEasyPhotosBinding
import cylador.faceapp.galberio.databinding.ArtGalleryVideoDirSelectorViewBinding
import cylador.galberio.art_gallery.mvvm.ablum.AlbumListCursorLoader
import cylador.galberio.art_gallery.mvvm.ablum.AlbumLoader
import cylador.galberio.art_gallery.mvvm.ablum.ArtAlbum
import viewext.enableMask
import viewext.grayMask

class VideoDirSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private lateinit var mBinding: ArtGalleryVideoDirSelectorViewBinding

    private var callback: (() -> Unit)? = null

    /**
     * Only the first title tap waits for the motion progress to read 0; after that, taps go
     * straight to the expand check.
     */
    private var firstClick: Boolean = true

    init {
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.art_gallery_video_dir_selector_view, this, true)
        } else {
            mBinding = ArtGalleryVideoDirSelectorViewBinding.inflate(LayoutInflater.from(context), this, true)
            mBinding.llTitle.setOnClickListener {
                // 与DirView的第一次点击需要等动画的进度为0之后才能响应
                if (firstClick) {
                    // An early tap is dropped and firstClick stays true, so the next tap checks
                    // the progress again.
                    if (mBinding.motionDir.progress != 0f) {
                        return@setOnClickListener
                    }
                    firstClick = false
                }
                // A tap while a transition is running does nothing, because the progress is
                // neither 0 nor 1.
                invokeWithExpandState { isExpand ->
                    if (isExpand) {
                        collapseDir()
                    } else {
                        expandDir()
                    }
                }
            }

            // 点击后500ms内不再响应重复点击
            val baClick = mBinding.baClick
            baClick.setOnClickListener {
                // The view stays unclickable for 500 ms, so repeated taps in that time are
                // ignored.
                baClick.isClickable = false
                collapseDir()
                baClick.postDelayed({ baClick.isClickable = true }, 500L)
            }

            val close = mBinding.close
            close.setOnClickListener {
                close.isClickable = false
                // The close button only goes back when the context is an Activity; otherwise it
                // only toggles its own clickability.
                if (context is Activity) {
                    context.onBackPressed()
                }
                close.postDelayed({ close.isClickable = true }, 500L)
            }

            // 360 is the same angle collapseDir animates back to, so the first expand turns the
            // icon from 360 to 180.
            mBinding.ivDirTab.rotation = 360f

            // Deferred to the view's message queue; it shifts the panel up by one full screen
            // height so it starts out of sight.
            post {
                hideOffscreen()
            }
        }
    }

    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    private fun hideOffscreen() {
        mBinding.conFaceDir.translationY = -resources.displayMetrics.heightPixels.toFloat()
    }

    /**
     * Built on first use, which is the first setAlbumList call. It uses one span, so the albums
     * form a single column.
     */
    private val mArtAlbumAdapter by lazy {
        mBinding.rvFaceDir.setupGridLayoutManager(
            spanCount = 1
        )
            .setupBindingAdapter<ArtAlbum, ArtGalleryItemDialogAlbumItemsEasyPhotosBinding>(
                1,
                inflate = ArtGalleryItemDialogAlbumItemsEasyPhotosBinding::inflate,
                onBind = { viewHolder, item ->
                // A recycled row shows the check of the album it now holds.
                if (item.selected) viewHolder.binding.ivAlbumCheck.enableMask() else viewHolder.binding.ivAlbumCheck.grayMask()
                if (selectedPosition == viewHolder.adapterPosition) {
                    // Remembers the check view of the row at selectedPosition, so a later tap can
                    // gray it out.
                    selectedView = viewHolder.binding.ivAlbumCheck
                }
            }).apply {
                // The old selection's flag and check are cleared before the new row is marked.
                // Passing true as isRefresh means tapping the album that is already current still
                // runs the callback and collapses the panel.
                setClickListener { holder, item, pos ->
                    currentList.getOrNull(selectedPosition)?.also {
                        it.selected = false
                        selectedView?.grayMask()
                    }
                    selectedPosition = pos
                    updateCurrentAlbum(item, true)
                    item.selected = true
                    selectedView = holder.binding.ivAlbumCheck
                    holder.binding.ivAlbumCheck.enableMask()
                }
            }
    }

    private var selectedView: View? = null

    /**
     * Starts at 0, so if no album matched the stored id, the first tap clears the flag on row 0.
     */
    private var selectedPosition: Int = 0

    /**
     * 更新选中的相册
     * 如果isRefresh是true,表示强制刷新后续数据
     */
    private fun updateCurrentAlbum(item: ArtAlbum, isRefresh: Boolean) {
        // For example, if oldid is 5, item.id is 5 and isRefresh is false, nothing changes and the
        // callback is not run.
        val oldid = LocalVideoQuery.albumId
        // 更新的相册和目前的相册不一样
        if (oldid != item.id || isRefresh) {
            mBinding.tvCurrentDir.text = item.name
            LocalVideoQuery.albumId = item.id
            callback?.invoke()
            collapseDir()
        }
    }

    private fun invokeWithExpandState(call: (isExpand: Boolean) -> Unit) {
        // Exact float comparisons, so only the two end states count; any value in between calls
        // neither branch.
        if (mBinding.motionDir.progress == 1f) {
            call.invoke(true)
        } else if (mBinding.motionDir.progress == 0f) {
            call.invoke(false)
        }
    }

    /**
     * 收起下拉菜单
     * @param inVisible 为true时不旋转DirTab的图标
     */
    private fun collapseDir(inVisible: Boolean = false) {
        if (mBinding.motionDir.progress == 1f) {
            // Sets the end state's translationY to 0, so the panel's expanded position is its
            // laid-out position.
            mBinding.motionDir.getConstraintSet(R.id.end).getConstraint(R.id.conFaceDir).transform.translationY = 0f
            mBinding.motionDir.transitionToStart()
            if (inVisible.not()) {
                mBinding.ivDirTab.animate().rotation(360f)
            }
        }
    }

    private fun expandDir() {
        if (mBinding.motionDir.progress == 0f) {
            // For example, a panel 600 px tall starts at -600, just above its place, and slides
            // down into view.
            mBinding.motionDir.getConstraintSet(R.id.start).getConstraint(R.id.conFaceDir).transform
                .translationY = -mBinding.conFaceDir.height.toFloat()
            mBinding.motionDir.transitionToEnd()
            mBinding.ivDirTab.animate().rotation(180f)
        }
    }

    fun loadAlbum(isUpdate: Boolean = false) {
        AlbumListCursorLoader.loadAlbums(
            context.applicationContext,
            MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO,
            object : AlbumLoader.LoadCallback {
                override fun onSuccess(cursor: Cursor?) {
                    Log.d("Album", "loadAlbum onSuccess")
                    (context as AppCompatActivity).lifecycleScope.launch {
                        // A null cursor loads nothing and leaves the current list in place.
                        cursor ?: return@launch
                        cursor.use {
                            // Reads rows until moveToNext returns false; toList collects them all
                            // before use closes the cursor.
                            generateSequence {
                                if (cursor.moveToNext()) cursor else null
                            }.map {
                                ArtAlbum.fromCursor(it)
                            }.toList().also { list ->
                                var item = list.firstOrNull {
                                    it.id == LocalVideoQuery.albumId
                                }
                                // If no album matches, the title and selection stay as they are,
                                // but the list is still shown.
                                if (item != null) {
                                    selectedPosition = list.indexOf(item)
                                    item.selected = true
                                    mBinding.tvCurrentDir.text = item.name
                                    // With isUpdate true, the matched album is refreshed, which
                                    // runs the callback and collapses the panel.
                                    if (isUpdate) {
                                        updateCurrentAlbum(item, isUpdate)
                                    }
                                }
                                setAlbumList(list)
                            }
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    Log.d("Album", "loadAlbum onError" + e)
                }
            },
        )
    }

    private fun setAlbumList(artAlbumList: List<ArtAlbum>?) {
        // A null list is shown as an empty list.
        mArtAlbumAdapter.submitList(artAlbumList ?: emptyList())
    }
}
