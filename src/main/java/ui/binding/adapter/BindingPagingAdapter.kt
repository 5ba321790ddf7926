/*
 * Binds items from paged data into data-binding rows of one layout. Each row's binding is inflated
 * with the parent's inflater but not attached, then wrapped in a BindingViewHolder. Binding sets
 * the item on variableId and flushes pending bindings before the optional onBind hook runs, so the
 * hook sees views that already show the item. Recycling unbinds the row.
 */
package ui.binding.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil

/**
 *
 * 分页控件的数据 Adapter
 *
 * @property variableId Int
 * @property inflate Function3<LayoutInflater, ViewGroup, Boolean, itemBinding>
 * @property onBind Function2<itemBinding, Item, Unit>?
 * @param diffUtil ItemCallback<Item>
 */
open class BindingPagingAdapter<Item : Any, itemBinding : ViewDataBinding>(
    private val variableId: Int,
    private val inflate: (LayoutInflater, ViewGroup, Boolean) -> itemBinding,
    private val onBind: ((itemBinding, item: Item) -> Unit)? = null,
    diffUtil: DiffUtil.ItemCallback<Item> = EqualsDiffCallback(),
) :
    PagingDataAdapter<Item, BindingViewHolder<itemBinding>>(diffUtil) {
    override fun onBindViewHolder(holder: BindingViewHolder<itemBinding>, position: Int) {
        val item = getItem(position)
        // getItem returns null for a placeholder whose page has not loaded; nothing is set then,
        // so the row keeps its earlier views until it is bound again.
        if (item != null) {
            holder.binding.setVariable(variableId, item)
            holder.binding.executePendingBindings()
            onBind?.invoke(holder.binding, item)
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BindingViewHolder<itemBinding> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onViewRecycled(holder: BindingViewHolder<itemBinding>) {
        super.onViewRecycled(holder)
        holder.binding.unbind()
    }
}
