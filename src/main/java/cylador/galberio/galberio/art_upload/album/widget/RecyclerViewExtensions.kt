/*
 * Extension helpers that build a layout manager or an adapter and install it on the receiving
 * RecyclerView. The grid adapter helpers also set a span size lookup, but only when a
 * GridLayoutManager is already set, so setupGridLayoutManager has to run first; it and
 * setupLinearLayoutManager return the RecyclerView so calls can be chained.
 */
package cylador.galberio.galberio.art_upload.album.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.binding.adapter.ListItem

fun RecyclerView.asRecyclerView(): RecyclerView {
    return this
}

/**
 * Creates a SimpleBindingAdapter with one layout, sets it on the RecyclerView and returns it for
 * submitList and setClickListener.
 */
fun <Item : Any, itemBinding : ViewDataBinding> RecyclerView.setupBindingAdapter(
    variableId: Int,
    inflate: (LayoutInflater, ViewGroup, Boolean) -> ViewDataBinding,
    onBind: ((BaseBindingViewHolder<Item, itemBinding>, Item) -> Unit)? = null,
    diffUtil: DiffUtil.ItemCallback<Item> = ItemDiffCallback(),
): SimpleBindingAdapter<Item, itemBinding> {
    val adapter = SimpleBindingAdapter(variableId, inflate, onBind, diffUtil)
    setAdapter(adapter)
    return adapter
}

fun <Item : ListItem, itemBinding : ViewDataBinding> RecyclerView.setupMultiInflateGridAdapter(
    mulInflates: Map<Int, MulInflate>,
    spanSize: ((viewType: Int, spanCount: Int, mulInflate: MulInflate) -> Int)? = null,
    diffUtil: DiffUtil.ItemCallback<Item> = ItemDiffCallback(),
): MultiInflateListAdapter<Item, itemBinding> {
    val adapter = MultiInflateListAdapter<Item, itemBinding>(mulInflates, diffUtil)
    setAdapter(adapter)
    // With no GridLayoutManager set yet, the span lookup is skipped and only the adapter is
    // installed.
    val manager = layoutManager
    if (manager is GridLayoutManager) {
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Looks up the view type through the adapter currently attached to the RecyclerView
                val viewType = this@setupMultiInflateGridAdapter.adapter?.getItemViewType(position) ?: 0
                // Throws for a viewType missing from mulInflates; with no adapter attached the
                // type read above is 0.
                val mulInflate = mulInflates[viewType]!!
                // Example: with spanCount 3, a spanSize returning 3 for a header type and 1
                // otherwise gives full-width headers and three items per row; with no spanSize
                // every item takes 1.
                return spanSize?.invoke(viewType, manager.spanCount, mulInflate) ?: 1
            }
        }
    }
    return adapter
}

fun <Item : ListItem, itemBinding : ViewDataBinding> RecyclerView.setupMultiInflatePagingGridAdapter(
    mulInflates: Map<Int, MulInflate>,
    spanSize: ((viewType: Int, spanCount: Int, mulInflate: MulInflate?) -> Int)? = null,
    diffUtil: DiffUtil.ItemCallback<Item> = ItemDiffCallback(),
): MultiInflatePagingAdapter<Item, itemBinding> {
    val adapter = MultiInflatePagingAdapter<Item, itemBinding>(mulInflates, diffUtil)
    setAdapter(adapter)
    val manager = layoutManager
    if (manager is GridLayoutManager) {
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Looks up the view type through the adapter currently attached to the RecyclerView
                val viewType = this@setupMultiInflatePagingGridAdapter.adapter?.getItemViewType(position) ?: 0
                // Nullable here, so a placeholder's default type 0 without an entry reaches
                // spanSize as null instead of throwing.
                val mulInflate = mulInflates[viewType]
                return spanSize?.invoke(viewType, manager.spanCount, mulInflate) ?: 1
            }
        }
    }
    return adapter
}

fun <Item : Any, itemBinding : ViewDataBinding> RecyclerView.setupPagingBindingAdapter(
    variableId: Int,
    inflate: (LayoutInflater, ViewGroup, Boolean) -> itemBinding,
    onBind: ((itemBinding, Item) -> Unit)? = null,
): PagingBindingAdapter<Item, itemBinding> {
    // Uses the default ItemDiffCallback; this helper takes no diff callback.
    val adapter = PagingBindingAdapter(variableId, inflate, onBind)
    setAdapter(adapter)
    return adapter
}

fun RecyclerView.setupGridLayoutManager(
    reverseLayout: Boolean = false,
    @RecyclerView.Orientation orientation: Int = RecyclerView.VERTICAL,
    spanCount: Int,
    block: ((GridLayoutManager) -> Unit)? = null
): RecyclerView {
    // block runs before the manager is assigned, so the manager is configured before the
    // RecyclerView gets it.
    val manager = GridLayoutManager(context, spanCount, orientation, reverseLayout)
    block?.invoke(manager)
    layoutManager = manager
    return this
}

fun RecyclerView.setupLinearLayoutManager(
    reverseLayout: Boolean = false,
    @RecyclerView.Orientation orientation: Int = RecyclerView.HORIZONTAL,
    block: ((LinearLayoutManager) -> Unit)? = null
): RecyclerView {
    // Defaults to a horizontal list, unlike the grid helper which defaults to vertical.
    val manager = LinearLayoutManager(context, orientation, reverseLayout)
    block?.invoke(manager)
    layoutManager = manager
    return this
}
