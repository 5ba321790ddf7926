/*
 * Renders the footer row of a paged image list from Paging's LoadState. The adapter inflates one
 * holder per footer and passes each new state to bindLoadState. That method shows a playing Lottie
 * animation while loading, a retry button after an error, and neither when idle. The retry lambda
 * given to the adapter is attached to the button once, when the holder is built.
 */
package cylador.galberio.art_gallery.mvvm.ablum

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import cylador.faceapp.galberio.R
import cylador.galberio.art_gallery.mvvm.widget.ArtFaceAlbumView
import viewext.gone
import viewext.visible

// 分页列表到底部，显示 Loading 更多
class ImageLoadStateAdapter(
    // 分页列表图片加载失败，显示 重试按钮
    private val retry: () -> Unit
) : LoadStateAdapter<ImageLoadStateAdapter.LoadStateViewHolder>() {

    class LoadStateViewHolder(view: View, retry: () -> Unit) : RecyclerView.ViewHolder(view) {

        val loaderView: View = view.findViewById<View>(R.id.mlLoader)!!
        val retryButton: Button = view.findViewById<Button>(R.id.btnRetry)!!
        val loadingAnimation: LottieAnimationView = view.findViewById<LottieAnimationView>(R.id.pbLoader)!!

        init {
            // The listener is set here rather than in bindLoadState, so rebinding a recycled
            // holder never adds a second listener; each click calls the adapter's retry lambda.
            view.findViewById<Button>(R.id.btnRetry)!!.setOnClickListener { retry() }
        }

        fun bindLoadState(loadState: LoadState) {
            if (loadState is LoadState.Loading) {
                retryButton.gone()
                loadingAnimation.visible()
                loadingAnimation.playAnimation()
            } else if (loadState is LoadState.Error) {
                retryButton.visible()
                loadingAnimation.gone()
                // The animation is cancelled as well as hidden, so it does not keep running while
                // the retry button is shown.
                loadingAnimation.cancelAnimation()
            } else if (loadState is LoadState.NotLoading) {
                retryButton.gone()
                loadingAnimation.gone()
                loadingAnimation.cancelAnimation()
            }
        }

        companion object {
            fun create(parent: ViewGroup, retry: () -> Unit): LoadStateViewHolder {
                // attachToRoot is false because the RecyclerView attaches the returned view
                // itself.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.art_gallery_item_image_loader, parent, false)
                return LoadStateViewHolder(view, retry)
            }
        }
    }

    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        holder.bindLoadState(loadState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadStateViewHolder {
        return LoadStateViewHolder.create(parent, retry)
    }

    /**
     * Loading, Error and NotLoading all map to this one view type, so a single footer holder is
     * reused across every state.
     */
    override fun getStateViewType(loadState: LoadState): Int {
        return ArtFaceAlbumView.TYPE_LOADER
    }
}
