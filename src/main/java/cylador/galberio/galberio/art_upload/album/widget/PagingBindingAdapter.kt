/*
 * Shows paged items with a single layout: onCreateViewHolder inflates a binding through inflate,
 * onBindViewHolder sets the item as variableId on it, runs the bindings, then passes binding and
 * item to the optional onBind.
 */
package cylador.galberio.galberio.art_upload.album.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil

open class PagingBindingAdapter<Item : Any, itemBinding : ViewDataBinding>(
    private val variableId: Int,
    private val inflate: (LayoutInflater, ViewGroup, Boolean) -> itemBinding,
    private val onBind: ((itemBinding, Item) -> Unit)? = null,
    diffUtil: DiffUtil.ItemCallback<Item> = ItemDiffCallback()
) : PagingDataAdapter<Item, DataBindingViewHolder<itemBinding>>(diffUtil) {

    override fun onBindViewHolder(holder: DataBindingViewHolder<itemBinding>, position: Int) {
        // Placeholder rows, not yet loaded, are skipped without any binding.
        val item = getItem(position) ?: return
        holder.binding.setVariable(variableId, item)
        // Applied now so onBind sees the views already showing the item.
        holder.binding.executePendingBindings()
        onBind?.invoke(holder.binding, item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<itemBinding> {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds item views itself.
        val binding = inflate(inflater, parent, false)
        return DataBindingViewHolder(binding)
    }

    override fun onViewRecycled(holder: DataBindingViewHolder<itemBinding>) {
        super.onViewRecycled(holder)
        holder.binding.unbind()
    }
}
