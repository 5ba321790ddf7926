/*
 * RecyclerView view holder that wraps a data-binding object. from inflates the layout and builds
 * the holder, and bind pushes an item into one layout variable.
 */
package cylador.galberio.galberio.art_upload.album.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class BaseBindingViewHolder<Item : Any, B : ViewDataBinding> private constructor(
    var binding: B,
    private val layoutVariableId: Int
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Item) {
        binding.setVariable(layoutVariableId, item)
        // Applies the binding at once, so the row shows the new item before it is measured and
        // drawn.
        binding.executePendingBindings()
    }

    companion object {
        fun <T : Any, B : ViewDataBinding> from(
            parent: ViewGroup, layoutVariableId: Int,
            inflate: (inflater: LayoutInflater, root: ViewGroup, isAttachToParent: Boolean) -> ViewDataBinding
        ): BaseBindingViewHolder<T, B> {
            // False leaves attaching to RecyclerView, which adds item views itself.
            val binder = inflate(LayoutInflater.from(parent.context), parent, false)
            @Suppress("UNCHECKED_CAST")
            return BaseBindingViewHolder(binder as B, layoutVariableId)
        }
    }

}
