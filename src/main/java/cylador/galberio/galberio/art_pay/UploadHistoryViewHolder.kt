/*
 * Holds a row's view binding so the adapter can set its fields directly.
 */
package cylador.galberio.galberio.art_pay

import androidx.recyclerview.widget.RecyclerView
import cylador.faceapp.galberio.databinding.ArtViewHolderUploadHistoryBinding

class UploadHistoryViewHolder(val binding: ArtViewHolderUploadHistoryBinding) :
    RecyclerView.ViewHolder(binding.root)
