/*
 * Paged variant of the multi-layout adapter: each loaded item's viewType selects the MulInflate
 * from inflatesByType that builds its holder, the item is bound to that holder, and clicks report
 * the item captured at bind.
 */
package cylador.galberio.galberio.art_upload.album.widget

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import ui.binding.adapter.ListItem

open class MultiInflatePagingAdapter<Item : ListItem, itemBinding : ViewDataBinding>(
    private val inflatesByType: Map<Int, MulInflate>,
    diffUtil: DiffUtil.ItemCallback<Item> = ItemDiffCallback()
) : PagingDataAdapter<Item, BaseBindingViewHolder<Item, itemBinding>>(diffUtil) {

    private var clickListener: ((View, Item) -> Unit)? = null

    override fun onBindViewHolder(holder: BaseBindingViewHolder<Item, itemBinding>, position: Int) {
        // Throws on a placeholder row that PagingData has not loaded yet.
        val item = getItem(position)!!
        holder.bind(item)
        holder.itemView.setOnClickListener {
            clickListener?.invoke(it, item)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseBindingViewHolder<Item, itemBinding> {
        val mulInflate = inflatesByType[viewType]!!
        return BaseBindingViewHolder.from(parent, mulInflate.variableId, mulInflate.inflate)
    }

    override fun onViewRecycled(holder: BaseBindingViewHolder<Item, itemBinding>) {
        super.onViewRecycled(holder)
        // Releases the binding's links to observable data while the holder waits for reuse.
        holder.binding.unbind()
    }

    override fun getItemViewType(position: Int): Int {
        // Placeholders fall back to the default view type 0, so onCreateViewHolder needs a key 0
        // in inflatesByType for them.
        return getItem(position)?.viewType ?: super.getItemViewType(position)
    }

    fun setClickListener(clickListener: ((View, Item) -> Unit)? = null) {
        this.clickListener = clickListener
    }
}
