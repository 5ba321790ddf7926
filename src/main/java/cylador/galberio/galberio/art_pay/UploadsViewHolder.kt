/*
 * Holds one SKU card's generated view binding so UploadsAdapter can reach its views.
 */
package cylador.galberio.galberio.art_pay

import androidx.recyclerview.widget.RecyclerView
import cylador.faceapp.galberio.databinding.ArtViewItemUploadSkuLayoutBinding

class UploadsViewHolder(val binding: ArtViewItemUploadSkuLayoutBinding) :
    RecyclerView.ViewHolder(binding.root) {
}
