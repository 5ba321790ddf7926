/*
 * Shows a list of upload video models as square grid cells whose look depends on each model's
 * status, and passes taps to callbacks set by the caller. onCreateViewHolder inflates the item
 * binding. onBindViewHolder sizes the cell, picks the thumbnail source, toggles the progress,
 * re-upload, delete and swap views, then attaches four click listeners. Each listener makes its
 * view unclickable, calls one of the three nullable callbacks with the bound model and the
 * holder's current position, and makes the view clickable again after its delay. A null callback
 * makes that tap do nothing.
 */
package cylador.galberio.galberio.art_upload

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galberio.module_framework.ext.getStringOrEmpty
import com.galberio.module_framework.ext.loadImage
import com.galberio.module_framework.ext.dpToPx
import com.galberio.module_framework.util.DurationFormatter
import com.galberio.module_framework.util.ScreenUtils

import viewext.gone
import viewext.visible

import java.util.Collections

import cylador.faceapp.galberio.R
import cylador.faceapp.galberio.databinding.ArtViewItemVideoUploadLayoutBinding
import cylador.galberio.art_net.model.ArtUploadVideoModel

class UploadVideoListAdapter : RecyclerView.Adapter<VideoViewHolder>() {
    private val baseUrl = "https://cdn.example/profile/materials/"
    /**
     * getItemCount and onBindViewHolder read this list. The synchronized wrapper guards single
     * calls such as get and size, not a sequence of them.
     */
    val videos: MutableList<ArtUploadVideoModel> = Collections.synchronizedList(mutableListOf())
    /**
     * Called only for items at status 4, from either the thumbnail or the swap button.
     */
    var resultListener: ((ArtUploadVideoModel, Int) -> Unit)? = null
    var deleteListener: ((ArtUploadVideoModel, Int) -> Unit)? = null
    var reUploadListener: ((ArtUploadVideoModel, Int) -> Unit)? = null

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val itemLayoutParam = holder.binding.container.layoutParams
        // Two equal columns: the screen width minus 40dp, halved. For example, a 1080px screen
        // where 40dp is 110px gives (1080 - 110) / 2 = 485px for both width and height.
        val itemSize = (ScreenUtils.getScreenWidth() - dpToPx(40f)) / 2
        itemLayoutParam.width = itemSize
        itemLayoutParam.height = itemSize
        // Indexes by the holder's bindingAdapterPosition rather than the position parameter.
        val video = videos[holder.bindingAdapterPosition]
        holder.binding.videoDuration.text = DurationFormatter.format(video.duration)
        // A content value beginning with "http" is used as is. Otherwise the URL is built from
        // baseUrl, the name and the file type, so name "abc" with a null fileType ends in
        // "abc.mp4".
        val remoteUrl = if (video.content?.startsWith("http") == true) {
            video.content

        } else {
            baseUrl + video.name + "." + (video.fileType ?: "mp4")
        }
        // Status 4: the thumbnail is a frame of the remote video, delete and swap are shown, and
        // progress and re-upload are hidden.
        if (video.status == 4) {
            holder.binding.videoThumb.loadImage(remoteUrl) {
                frame(100000L)
            }
            holder.binding.processLl.gone()
            holder.binding.reUploadLl.gone()
            holder.binding.ivDelete.visible()
            holder.binding.swap.visible()
            holder.binding.reviewFailTv.gone()

        } else if (video.status == 3) {
            // Status 3: the progress percent appears as text and on the bar, the thumbnail comes
            // from the local path, and delete and swap are hidden.
            holder.binding.processTxt.text = "${video.progress}%"
            holder.binding.progressBar.progress = video.progress.toFloat()
            holder.binding.videoThumb.loadImage(video.videoPath)
            holder.binding.processLl.visible()
            holder.binding.reUploadLl.gone()
            holder.binding.ivDelete.gone()
            holder.binding.swap.gone()
            holder.binding.reviewFailTv.gone()
        } else {
            // Any other status, including values not handled above, shows the failed text with
            // re-upload and delete.
            holder.binding.videoThumb.loadImage(video.videoPath)
            holder.binding.errorTv.text = getStringOrEmpty(R.string.str_upload_failed)
            holder.binding.processLl.gone()
            holder.binding.reUploadLl.visible()
            holder.binding.ivDelete.visible()
            holder.binding.swap.gone()
            holder.binding.reviewFailTv.gone()
        }
        // Each listener ignores repeated taps for 500 ms
        holder.binding.videoThumb.setOnClickListener(VideoThumbClickListener(holder.binding.videoThumb, 500, video, this, holder))
        holder.binding.swap.setOnClickListener(SwapClickListener(holder.binding.swap, 500, video, this, holder))
        holder.binding.ivDelete.setOnClickListener(DeleteClickListener(holder.binding.ivDelete, 500, this, video, holder))
        holder.binding.reUploadTv.setOnClickListener(ReUploadClickListener(holder.binding.reUploadTv, 500, this, video, holder))
    }

    /**
     * Behaves the same as VideoThumbClickListener: resultListener fires only if the captured
     * model's status is 4 when the tap happens.
     */
    class SwapClickListener(
        private val view: View,
        private val delay: Long,
        private val video: ArtUploadVideoModel,
        private val videoListAdapter: UploadVideoListAdapter,
        private val videoVH: VideoViewHolder
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            view.isClickable = false
            if (video.status == 4) {
                // Read at tap time, so this follows moves since the bind and is
                // RecyclerView.NO_POSITION (-1) if the item is no longer in the adapter.
                videoListAdapter.resultListener?.invoke(video, videoVH.bindingAdapterPosition)
            }
            view.postDelayed({
                view.isClickable = true
            }, delay)
        }
    }

    class VideoThumbClickListener(
        private val view: View,
        private val delay: Long,
        private val video: ArtUploadVideoModel,
        private val videoListAdapter: UploadVideoListAdapter,
        private val videoVH: VideoViewHolder
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            view.isClickable = false
            if (video.status == 4) {
                videoListAdapter.resultListener?.invoke(video, videoVH.bindingAdapterPosition)
            }
            view.postDelayed({
                view.isClickable = true
            }, delay)
        }
    }

    /**
     * Fires reUploadListener on every tap, whatever the status.
     */
    class ReUploadClickListener(
        private val view: View,
        private val delay: Long,
        private val videoListAdapter: UploadVideoListAdapter,
        private val video: ArtUploadVideoModel,
        private val videoVH: VideoViewHolder
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            view.isClickable = false
            videoListAdapter.reUploadListener?.invoke(video, videoVH.bindingAdapterPosition)
            view.postDelayed({
                view.isClickable = true
            }, delay)
        }
    }

    /**
     * Fires deleteListener on every tap, whatever the status.
     */
    class DeleteClickListener(
        private val view: View,
        private val delay: Long,
        private val videoListAdapter: UploadVideoListAdapter,
        private val video: ArtUploadVideoModel,
        private val videoVH: VideoViewHolder
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            view.isClickable = false
            videoListAdapter.deleteListener?.invoke(video, videoVH.bindingAdapterPosition)
            view.postDelayed({
                view.isClickable = true
            }, delay)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        // attachToParent is false because RecyclerView adds the item view itself.
        val binding = ArtViewItemVideoUploadLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VideoViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return videos.size
    }

}
