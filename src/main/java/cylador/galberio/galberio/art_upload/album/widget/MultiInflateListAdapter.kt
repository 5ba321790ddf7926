/*
 * Lists ListItem rows with a layout per row: getItemViewType returns each item's viewType,
 * onCreateViewHolder uses it as the key into inflatesByType, and onBindViewHolder hands the item
 * to the holder built from that MulInflate.
 */
package cylador.galberio.galberio.art_upload.album.widget

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ui.binding.adapter.ListItem

class MultiInflateListAdapter<Item : ListItem, itemBinding : ViewDataBinding>(
    private val inflatesByType: Map<Int, MulInflate>,
    diffUtil: DiffUtil.ItemCallback<Item> = ItemDiffCallback(),
) : ListAdapter<Item, BaseBindingViewHolder<Item, itemBinding>>(diffUtil) {

    private var clickListener: ((View, Item) -> Unit)? = null

    override fun onBindViewHolder(holder: BaseBindingViewHolder<Item, itemBinding>, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        // Replaced on every bind and capturing this item; clickListener is read at click time, so
        // setClickListener also reaches rows bound earlier.
        holder.itemView.setOnClickListener {
            clickListener?.invoke(it, item)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseBindingViewHolder<Item, itemBinding> {
        // Throws when an item reports a viewType with no entry in inflatesByType.
        val mulInflate = inflatesByType[viewType]!!
        return BaseBindingViewHolder.from(parent, mulInflate.variableId, mulInflate.inflate)
    }

    override fun onViewRecycled(holder: BaseBindingViewHolder<Item, itemBinding>) {
        super.onViewRecycled(holder)
        holder.binding.unbind()
    }

    override fun getItemViewType(position: Int) = getItem(position).viewType

    fun setClickListener(clickListener: ((View, Item) -> Unit)? = null) {
        this.clickListener = clickListener
    }
}
