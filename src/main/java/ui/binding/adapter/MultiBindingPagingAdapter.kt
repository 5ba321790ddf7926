/*
 * Paged form of the multi-layout adapter. Items come from PagingData, the view type comes from
 * each loaded item, and the InflateSpec stored under that type builds the holder. The click
 * listener is read when a row is clicked, so setting it later affects rows already bound.
 */
package ui.binding.adapter

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil

/**
 *
 * @property onItemClick Function2<View, Item, Unit>?
 * @property inflaters Map<Int, InflateSpec>
 */
open class MultiBindingPagingAdapter<Item : ListItem, itemBinding : ViewDataBinding>(
    private val inflaters: Map<Int, InflateSpec>,
    diffUtil: DiffUtil.ItemCallback<Item> = EqualsDiffCallback(),
) : PagingDataAdapter<Item, ItemBindingViewHolder<Item, itemBinding>>(diffUtil) {

    private var onItemClick: ((v: View, item: Item) -> Unit)? = null

    override fun onBindViewHolder(holder: ItemBindingViewHolder<Item, itemBinding>, position: Int) {
        // A placeholder has no loaded item yet; its row is bound again once its page loads.
        val item = getItem(position) ?: return
        holder.bind(item)
        holder.itemView.setOnClickListener {
            if (onItemClick != null) {
                onItemClick!!.invoke(it, item)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ItemBindingViewHolder<Item, itemBinding> {
        return inflaters[viewType]!!.run {
            ItemBindingViewHolder.create<Item, itemBinding>(parent, variableId, inflate)
        }
    }

    override fun onViewRecycled(holder: ItemBindingViewHolder<Item, itemBinding>) {
        super.onViewRecycled(holder)
        holder.binding.unbind()
    }

    /**
     * 设置点击事件
     *
     * @param block lambda
     */
    fun setOnItemClickListener(
        block: ((v: View, item: Item) -> Unit)? = null,
    ) {
        onItemClick = block
    }

    override fun getItemViewType(position: Int): Int {
        // A placeholder has no item, so its type falls back to the RecyclerView.Adapter default of
        // 0. With placeholders enabled, inflaters therefore needs a key of 0, or
        // onCreateViewHolder throws.
        return getItem(position)?.viewType ?: super.getItemViewType(position)
    }
}
