/*
 * Keeps one video row's binding so VideoAdapter can set its cover and duration views.
 */
package cylador.galberio.galberio.art_upload.album

import androidx.recyclerview.widget.RecyclerView
import cylador.faceapp.galberio.databinding.ArtViewHolderVideoAlbumLayoutBinding

class VideoViewHolder(
    val binding: ArtViewHolderVideoAlbumLayoutBinding
) : RecyclerView.ViewHolder(binding.root)
