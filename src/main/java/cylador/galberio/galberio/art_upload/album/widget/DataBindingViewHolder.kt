/*
 * Minimal RecyclerView view holder that keeps the typed data-binding object for its row view.
 */
package cylador.galberio.galberio.art_upload.album.widget

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class DataBindingViewHolder<out B : ViewDataBinding>(itemBinding: B) : RecyclerView.ViewHolder(itemBinding.root) {
    val binding: B = itemBinding
}
