/*
 * A ConstraintLayout that shows a collapsible panel listing photo albums and lets the user pick
 * one. loadAlbums reads album rows from a cursor, maps them to ArtAlbum and submits them to a
 * lazily built RecyclerView adapter. A row tap moves the check mark, stores the album id in
 * AlbumImageLoader.currentAlbumId, fires the close listener and collapses the panel. Open and
 * closed states follow the motionDir MotionLayout's progress: 0 is collapsed and 1 is expanded,
 * and the expand and collapse code acts only at those exact ends. loadAlbums casts the view's
 * context to AppCompatActivity.
 */
package cylador.galberio.art_gallery.mvvm.widget

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import cylador.faceapp.galberio.R
import cylador.faceapp.galberio.databinding.ArtGalleryFaceDirSelectorViewBinding
import cylador.faceapp.galberio.databinding.ArtGalleryItemDialogAlbumItemsEasyPhotosBinding
import cylador.galberio.art_gallery.mvvm.ablum.AlbumImageLoader
import cylador.galberio.art_gallery.mvvm.ablum.AlbumListCursorLoader
import cylador.galberio.art_gallery.mvvm.ablum.AlbumLoader
import cylador.galberio.art_gallery.mvvm.ablum.ArtAlbum
import viewext.hide
import viewext.show

class ArtFaceDirSelectorView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Called by updateCurrentAlbum when the album changes or a refresh is forced.
     */
    private var closeListener: (() -> Unit)? = null
    private lateinit var mBinding: ArtGalleryFaceDirSelectorViewBinding

    /**
     * Starts true and is cleared by the first title tap made at progress 0; no code sets it back
     * to true.
     */
    private var expanded = true
    /**
     * Adapter index of the selected album; stays 0 until loadAlbums finds the stored album id.
     */
    private var currentPosition = 0
    /**
     * Check icon of the row bound at currentPosition, kept so it can be hidden when another row is
     * tapped.
     */
    private var selectedCheckView: View? = null

    private val mArtAlbumAdapter by lazy {
        mBinding.rvFaceDir.setLinearLayoutManager(false, LinearLayoutManager.VERTICAL).setupBindingAdapter<ArtAlbum, ArtGalleryItemDialogAlbumItemsEasyPhotosBinding>(1, ArtGalleryItemDialogAlbumItemsEasyPhotosBinding::inflate, { viewHolder, item: ArtAlbum ->
            if (currentPosition == viewHolder.bindingAdapterPosition) {
                selectedCheckView = viewHolder.binding.ivAlbumCheck
            }
        }).also {
            it.setOnItemClickListener { holder, album, position ->

                it.currentList.getOrNull(currentPosition)?.apply {
                    selected = false
                    selectedCheckView?.hide()
                }

                currentPosition = position

                // Passing true makes even a tap on the already current album notify the listener
                // and collapse the panel.
                updateCurrentAlbum(album, true)
                album.selected = true
                selectedCheckView = holder.binding.ivAlbumCheck
                holder.binding.ivAlbumCheck.show()
            }
        }
    }

    init {
        // In the layout preview the plain layout is inflated and mBinding stays uninitialised.
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.art_gallery_face_dir_selector_view, this, true)
        } else {
            mBinding = ArtGalleryFaceDirSelectorViewBinding.inflate(LayoutInflater.from(context), this, true)
            mBinding.run {
                llTitle.setOnClickListener {
                    //需确保是否过程中
                    if (expanded) {
                        if (mBinding.motionDir.progress != 0.0f) return@setOnClickListener
                        expanded = false
                    }
                    // Mid-animation progress matches neither end, so the tap does nothing.
                    notifyExpandState {
                        if (it) collapse() else expand()
                    }
                }
                baClick.setOnClickListener {
                    // Blocks repeat taps for 500 ms.
                    baClick.isClickable = false
                    collapse()
                    baClick.postDelayed({ baClick.isClickable = true }, 500L)
                }
                close.setOnClickListener {
                    close.isClickable = false
                    if (context is Activity) {
                        context.onBackPressed()
                    }
                    close.postDelayed({ close.isClickable = true }, 500L)
                }
                // 360 degrees marks the collapsed arrow; expand turns it to 180 and collapse back
                // to 360.
                ivDirTab.rotation = 360F
            }

            // Posted so resources and layout are ready; the panel is moved a full screen height
            // up, out of view.
            post {
                mBinding.conFaceDir.translationY = -resources.displayMetrics.heightPixels.toFloat()
            }
        }
    }

    private fun setAlbumList(artAlbumList: List<ArtAlbum>?) {
        mArtAlbumAdapter.submitList(artAlbumList ?: emptyList())
    }

    private fun updateCurrentAlbum(artAlbum: ArtAlbum, refresh: Boolean) {
        AlbumImageLoader.run {
            // Same id without refresh leaves the title, the listener and the panel untouched.
            if (currentAlbumId != artAlbum.id || refresh) {
                mBinding.tvCurrentDir.text = artAlbum.name
                currentAlbumId = artAlbum.id
                closeListener?.invoke()
                collapse()
            }
        }
    }

    fun setOnCloseListener(function: () -> Unit) {
        this.closeListener = function
    }

    fun notifyExpandState(call: (expand: Boolean) -> Unit) {
        val motionDir = mBinding.motionDir
        // Exact float checks, so only finished states report.
        if (motionDir.progress == 1.0f) {
            call(true)
        } else if (motionDir.progress == 0.0f) {
            call(false)
        }
    }

    fun collapse(inVisible: Boolean = false) {
        val motionDir = mBinding.motionDir
        if (motionDir.progress == 1.0f) {
            // Resets the end state's offset before animating back to start.
            motionDir.getConstraintSet(R.id.end).getConstraint(R.id.conFaceDir).transform.translationY = 0f
            motionDir.transitionToStart()
            // inVisible true skips the arrow rotation.
            if (!inVisible) mBinding.ivDirTab.animate().rotation(360f)
        }
    }

    private fun expand() {
        val motionDir = mBinding.motionDir
        if (motionDir.progress == 0.0f) {
            // The panel starts its own height above its place, e.g. a 400 px panel starts at -400
            // and slides down to 0.
            motionDir.getConstraintSet(R.id.start).getConstraint(R.id.conFaceDir).transform.translationY = -mBinding.conFaceDir.height.toFloat()
            motionDir.transitionToEnd()
            mBinding.ivDirTab.animate().rotation(180f)
        }
    }

    /**
     * 加载文件夹列表
     */
    fun loadAlbums(refresh: Boolean = false) {
        AlbumListCursorLoader.loadAlbums(context.applicationContext, object : AlbumLoader.LoadCallback {
            override fun onSuccess(cursor: Cursor?) {
                Log.d("Album", "loadAlbum onSuccess")
                (context as AppCompatActivity).lifecycleScope.launch {
                    cursor?.use {
                        // Reads rows until moveToNext returns false; use closes the cursor
                        // afterwards, and a null cursor submits nothing.
                        generateSequence { if (cursor.moveToNext()) cursor else null }
                                .map { ArtAlbum.fromCursor(it) }.toList()
                                .apply {
                                    // With no matching id, currentPosition keeps its previous
                                    // value.
                                    val artAlbum = firstOrNull { it.id == AlbumImageLoader.currentAlbumId }
                                    artAlbum?.let {
                                        currentPosition = indexOf(it)
                                        it.selected = true
                                        mBinding.tvCurrentDir.text = it.name
                                        // A refresh sends the found album through
                                        // updateCurrentAlbum, which notifies the listener and
                                        // collapses the panel.
                                        if (refresh) {
                                            updateCurrentAlbum(it, refresh)
                                        }
                                    }
                                    setAlbumList(this)
                                }
                    }
                }
            }

            override fun onError(e: Throwable) {
                // Errors are only logged; the shown list stays as it was.
                Log.d("Album", "loadAlbum onError" + e)
            }
        })
    }
}
