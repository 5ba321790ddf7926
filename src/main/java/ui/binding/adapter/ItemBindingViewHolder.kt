/*
 * Wraps a row's binding together with the variable id that receives the item. create inflates the
 * binding with the parent's inflater, does not attach it, and casts it to the holder's binding
 * type. bind sets the item and runs pending bindings at once, so the views show the item before it
 * returns.
 */
package ui.binding.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class ItemBindingViewHolder<Item : Any,itemBinding : ViewDataBinding>(
    var binding: itemBinding,
    private val variableId: Int
) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(item: Item) {
        binding.setVariable(variableId, item)
        binding.executePendingBindings()
    }


    companion object {
        fun <Item : Any, itemBinding : ViewDataBinding> create(
            parent: ViewGroup,
            variableId: Int,
            inflate: (LayoutInflater, ViewGroup, Boolean) -> ViewDataBinding,
        ): ItemBindingViewHolder<Item, itemBinding> {
            val inflater = LayoutInflater.from(parent.context)
            val binding = inflate(inflater, parent, false) as itemBinding
            return ItemBindingViewHolder(binding, variableId)
        }
    }
}
