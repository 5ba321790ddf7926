/*
 * Shows AlbumModel videos in a RecyclerView, each with a rounded Glide cover and an mm:ss
 * duration, and reports taps through onItemClick. onBindViewHolder converts the stored
 * milliseconds to seconds before formatDuration splits them, then sets a click listener that
 * disables the row for half a second. The list is held as passed in, so changes to it need a
 * matching notify call from the owner.
 */
package cylador.galberio.galberio.art_upload.album

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import cylador.faceapp.galberio.databinding.ArtViewHolderVideoAlbumLayoutBinding
import java.util.concurrent.TimeUnit

class VideoAdapter(val albumList: ArrayList<AlbumModel>) :
    RecyclerView.Adapter<VideoViewHolder>() {

    /**
     * If left null, a tap only triggers the brief disable.
     */
    var onItemClick: ((AlbumModel) -> Unit)? = null

    private fun formatDuration(durationInSeconds: Long): String {
        val minutes = TimeUnit.SECONDS.toMinutes(durationInSeconds)
        // For example, 125 s gives 2 minutes and 5 seconds, shown as 02:05. Minutes never roll
        // into hours, so 3725 s shows 62:05.
        val seconds = durationInSeconds - TimeUnit.MINUTES.toSeconds(minutes)
        return String.format("%02d:%02d", minutes, seconds)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val item = albumList[position]
        val requestOptions = RequestOptions().transform(RoundedCorners(16))
        Glide.with(holder.itemView)
            .load(item.path)
            .centerCrop()
            .apply(requestOptions.transform(CenterCrop(), RoundedCorners(16)))
            .into(holder.binding.videoCover)
        // The media store's duration is in milliseconds.
        holder.binding.videoTime.text = formatDuration(TimeUnit.MILLISECONDS.toSeconds(item.duration))
        holder.binding.root.apply {
            // Disable the item briefly after a click to ignore repeated taps
            setOnClickListener {
                isClickable = false
                onItemClick?.invoke(item)
                // The row becomes clickable again after 500 ms.
                postDelayed({
                    isClickable = true
                }, 500)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        // Inflated without the parent, so the root's layout width and height attributes are not
        // applied.
        val binding = ArtViewHolderVideoAlbumLayoutBinding.inflate(LayoutInflater.from(parent.context))
        return VideoViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return albumList.size
    }
}
