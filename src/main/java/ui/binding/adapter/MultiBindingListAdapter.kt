/*
 * Shows ListItem values whose rows may use different layouts. getItemViewType reads each item's
 * viewType, and RecyclerView passes that value to onCreateViewHolder. There the InflateSpec stored
 * under that key builds the holder with that spec's variable id. Each bind sets the item and
 * replaces the click listener, and recycling unbinds the row.
 */
package ui.binding.adapter

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * 在 item 的 data 和 binding 类型不会发生变化的前提下，可以使用 [BindingListAdapter] 替代
 *
 * @param Item : ListItem
 * @param itemBinding : ViewDataBinding
 * @property onItemClick Function2<View, Item, Unit>?
 * @property inflaters Map<Int, InflateSpec>
 * @param diffUtil ItemCallback<Item>
 */

class MultiBindingListAdapter<Item: ListItem, itemBinding : ViewDataBinding>(
    private val inflaters: Map<Int, InflateSpec>,
    diffUtil: DiffUtil.ItemCallback<Item> = EqualsDiffCallback(),
) : ListAdapter<Item, ItemBindingViewHolder<Item, itemBinding>>(diffUtil) {

    private var onItemClick: ((v: View, item: Item) -> Unit)? = null

    override fun onBindViewHolder(holder: ItemBindingViewHolder<Item, itemBinding>, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        // onItemClick is read at click time, so a later setOnItemClickListener call also applies
        // to rows already shown, and null turns clicks off.
        holder.itemView.setOnClickListener {
            onItemClick?.invoke(it, item)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ItemBindingViewHolder<Item, itemBinding> {
        // Every viewType an item can report needs a key in inflaters; a missing key makes !! throw
        // a NullPointerException.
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
        return this.getItem(position).viewType
    }
}
