package ui.binding.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class BindingListAdapter<Item : Any, itemBinding : ViewDataBinding>(
    private val variableId: Int,
    private val inflate: (LayoutInflater, ViewGroup, Boolean) -> ViewDataBinding,
    private val onBind: ((ItemBindingViewHolder<Item, itemBinding>, item: Item) -> Unit)? = null,
    diffUtil: DiffUtil.ItemCallback<Item> = EqualsDiffCallback(),
) :
    ListAdapter<Item, ItemBindingViewHolder<Item, itemBinding>>(diffUtil) {


    private var onItemClick: ((ItemBindingViewHolder<Item, itemBinding>, item: Item, position: Int) -> Unit)? =
        null

    override fun onBindViewHolder(holder: ItemBindingViewHolder<Item, itemBinding>, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        // The listener is set again on every bind and captures this bind's item; the position is
        // read at click time, so a row moved by a later list without a rebind reports where it is.
        holder.itemView.setOnClickListener {
            // Checked at click time, so a listener set after binding still fires for rows already
            // on screen.
            if (onItemClick != null) {
                onItemClick!!.invoke(holder, item, holder.bindingAdapterPosition)
            }
        }
        // Runs after bindings are flushed, so changes made here come after the layout's own
        // bindings.
        if (onBind != null) {
            onBind.invoke(holder, item)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ItemBindingViewHolder<Item, itemBinding> {
        return ItemBindingViewHolder.create(parent, this.variableId, inflate)
    }

    override fun onViewRecycled(holder: ItemBindingViewHolder<Item, itemBinding>) {
        super.onViewRecycled(holder)
        // Drops observers registered for the old item, so its later changes no longer touch this
        // recycled view.
        holder.binding.unbind()
    }

    /**
     * 设置点击事件
     *
     * @param block lambda
     */
    fun setOnItemClickListener(
        block: ((ItemBindingViewHolder<Item, itemBinding>, item: Item, position: Int) -> Unit)? = null,
    ) {
        onItemClick = block
    }

}
