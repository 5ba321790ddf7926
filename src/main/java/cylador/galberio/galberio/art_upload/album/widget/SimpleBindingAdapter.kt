/*
 * Shows a list with one layout for all items: onCreateViewHolder builds each holder from
 * variableId and inflate, onBindViewHolder binds the item, installs the click handler and then
 * calls onBind. Lists are diffed with the given callback, by default ItemDiffCallback.
 */
package cylador.galberio.galberio.art_upload.album.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class SimpleBindingAdapter<Item : Any, itemBinding : ViewDataBinding>(
    private val variableId: Int,
    private val inflate: (LayoutInflater, ViewGroup, Boolean) -> ViewDataBinding,
    private val onBind: ((BaseBindingViewHolder<Item, itemBinding>, Item) -> Unit)? = null,
    diffUtil: DiffUtil.ItemCallback<Item> = ItemDiffCallback(),
) : ListAdapter<Item, BaseBindingViewHolder<Item, itemBinding>>(diffUtil) {

    /**
     * Receives the holder, the item captured at bind time and the holder's adapter position when
     * clicked.
     */
    private var clickListener: ((BaseBindingViewHolder<Item, itemBinding>, Item, Int) -> Unit)? = null

    override fun onBindViewHolder(holder: BaseBindingViewHolder<Item, itemBinding>, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        // Set on every bind, replacing the listener left by the item this recycled view showed
        // before. The position is read at click time, as a row can move without a rebind.
        holder.itemView.setOnClickListener {
            // The position is RecyclerView.NO_POSITION (-1) if the row was removed before the
            // click was handled.
            clickListener?.invoke(holder, item, holder.bindingAdapterPosition)
        }
        // Runs last, so a listener set on itemView by onBind replaces the one above.
        onBind?.invoke(holder, item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseBindingViewHolder<Item, itemBinding> {
        return BaseBindingViewHolder.from(parent, variableId, inflate)
    }

    override fun onViewRecycled(holder: BaseBindingViewHolder<Item, itemBinding>) {
        super.onViewRecycled(holder)
        holder.binding.unbind()
    }

    fun setClickListener(clickListener: ((BaseBindingViewHolder<Item, itemBinding>, Item, Int) -> Unit)? = null) {
        this.clickListener = clickListener
    }
}
