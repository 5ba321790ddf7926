/*
 * Keeps the inflated upload item binding so the adapter can reach each view directly.
 */
package cylador.galberio.galberio.art_upload

import androidx.recyclerview.widget.RecyclerView

import cylador.faceapp.galberio.databinding.ArtViewItemVideoUploadLayoutBinding

class VideoViewHolder(val binding: ArtViewItemVideoUploadLayoutBinding) : RecyclerView.ViewHolder(binding.root)
