/*
 * Extension helpers that build data binding adapters, attach them as the RecyclerView's adapter
 * and return them, plus helpers that set a grid or linear layout manager. The grid variants
 * install a span lookup only on a GridLayoutManager that is already set, so setGridLayoutManager
 * must run before them. The layout helpers return the RecyclerView, so the two calls chain.
 */
package cylador.galberio.art_gallery.mvvm.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.binding.adapter.BindingListAdapter
import ui.binding.adapter.BindingPagingAdapter
import ui.binding.adapter.EqualsDiffCallback
import ui.binding.adapter.InflateSpec
import ui.binding.adapter.ItemBindingViewHolder
import ui.binding.adapter.ListItem
import ui.binding.adapter.MultiBindingListAdapter
import ui.binding.adapter.MultiBindingPagingAdapter

// 获取 RecyclerView 本身
fun RecyclerView.asRecyclerView(): RecyclerView = this


/**
 * Extension function to set up a BindingListAdapter with specific data and binding logic.
 *
 * @param Item 数据项的类型
 * @param ItemBinding ViewBinding 的类型
 * @param variableId 数据绑定里放 item 的变量 ID
 * @param inflate 用于创建 ViewBinding 的实例
 * @param onBind 在绑定数据到 ViewBinding 时的扩展操作
 * @param diffUtil 用于在数据变化时计算差异
 * @return 配置好的 BindingListAdapter 实例
 */
fun <Item : Any, ItemBinding : ViewDataBinding> RecyclerView.setupBindingAdapter(
    variableId: Int,
    inflate: (LayoutInflater, ViewGroup, Boolean) -> ViewDataBinding,
    onBind: ((ItemBindingViewHolder<Item, ItemBinding>, Item) -> Unit)? = null,
    diffUtil: DiffUtil.ItemCallback<Item> = EqualsDiffCallback(),
): BindingListAdapter<Item, ItemBinding> {
    val adapter = BindingListAdapter(
        variableId = variableId,
        inflate = inflate,
        onBind = onBind,
        diffUtil = diffUtil,
    )

    // Any adapter set before is replaced by this one.
    this.adapter = adapter
    return adapter
}

/**
 * 多类型适配器
 *
 * @param mulInflates 多类型布局资源
 * @param spanSize 按 viewType 计算 GridLayoutManager 中的跨度，为空时跨度为 1
 * @param diffUtil 比较器
 */
fun <Item: ListItem, ItemBinding : ViewDataBinding> RecyclerView.setupMultiTypeGrid(
	mulInflates: Map<Int, InflateSpec>,
	spanSize: ((viewType: Int, spanCount: Int, spec: InflateSpec?)->Int)?=null,//个性单独
	diffUtil: DiffUtil.ItemCallback<Item> = EqualsDiffCallback()
): MultiBindingListAdapter<Item, ItemBinding> {

	// mulInflates is keyed by view type, the same key the span lookup uses below.
	val adapter=MultiBindingListAdapter<Item, ItemBinding>(
		inflaters = mulInflates,
		diffUtil = diffUtil,
	)
	this.adapter = adapter

	val manager = layoutManager
	// The span lookup is installed only if a GridLayoutManager is already set, so call
	// setGridLayoutManager first; otherwise every item keeps the default span of 1.
	if (manager !is GridLayoutManager) return adapter

	// Replaces any span lookup set earlier, for example one set in setGridLayoutManager's block.
	manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
		override fun getSpanSize(position: Int): Int {
			// Reads whichever adapter is attached when the lookup runs, not the one created above;
			// with no adapter the view type falls back to 0.
			val viewType = this@setupMultiTypeGrid.adapter?.getItemViewType(position)?:0
			// Every view type the adapter reports, including the fallback 0, must be a key of
			// mulInflates, or this throws.
			val spec = mulInflates[viewType]!!
			// Without spanSize each item takes one cell, so a spanCount of 3 gives three items per
			// row.
			return spanSize?.invoke(viewType, manager.spanCount, spec)?: 1
		}
	}
	// Returns the same adapter whether or not the lookup was installed.
	return adapter
}

/**
 * 分页多类型
 */
fun <Item: ListItem, ItemBinding : ViewDataBinding> RecyclerView.setupTypedMultiTypeGrid(
	mulInflates: Map<Int, InflateSpec>,
	spanSize: ((viewType: Int, spanCount: Int, spec: InflateSpec?)->Int)?=null,//个性单独
	diffUtil: DiffUtil.ItemCallback<Item> = EqualsDiffCallback()
): MultiBindingPagingAdapter<Item, ItemBinding>{

	val adapter=MultiBindingPagingAdapter<Item, ItemBinding>(
		inflaters = mulInflates,
		diffUtil = diffUtil,
	)
	this.adapter = adapter

	val manager = layoutManager
	// As in setupMultiTypeGrid, no lookup is installed without a GridLayoutManager.
	if (manager !is GridLayoutManager) return adapter

	manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
		// Reads manager.spanCount on every call, so a later change to the span count reaches
		// spanSize.
		override fun getSpanSize(position: Int): Int {
			val viewType = this@setupTypedMultiTypeGrid.adapter?.getItemViewType(position)?:0
			// Unlike setupMultiTypeGrid, an unmapped view type reaches spanSize as a null spec
			// instead of throwing.
			val spec = mulInflates[viewType]
			// Values must lie between 1 and spanCount. With spanCount 4, returning 4 for a header
			// type makes it fill a row, while returning 5 makes GridLayoutManager throw.
			return spanSize?.invoke(viewType, manager.spanCount, spec)?: 1
		}
	}
	return adapter
}

/**
 * 单类型
 */
fun <Item : Any, ItemBinding: ViewDataBinding> RecyclerView.setupSingleTypeAdapter(
	variableId: Int,
	inflate: (LayoutInflater, ViewGroup, Boolean) -> ItemBinding,
	onBind: ((ItemBinding, Item) -> Unit)? = null
):BindingPagingAdapter<Item, ItemBinding>{

	// Builds a paging adapter, unlike setupBindingAdapter's list adapter, and its onBind receives
	// the binding rather than the view holder.
	val adapter=BindingPagingAdapter(
		variableId = variableId,
		inflate = inflate,
		onBind =onBind,
	)
	this.adapter = adapter
	return adapter
}



/**
 * spanCount has no default and follows two defaulted parameters, so it is passed by name unless
 * both earlier arguments are given, e.g. setGridLayoutManager(spanCount = 3).
 */
fun RecyclerView.setGridLayoutManager( reverseLayout: Boolean = false, orientation: Int = RecyclerView.VERTICAL,spanCount: Int, block: (GridLayoutManager.() -> Unit)? = null): RecyclerView {
	// block configures the new manager before it is set, and a null block becomes a no-op.
	this.layoutManager = GridLayoutManager(this.context, spanCount, orientation, reverseLayout).apply(block ?: {})
	return this
}
/**
 * The default orientation is horizontal, while setGridLayoutManager defaults to vertical.
 */
fun RecyclerView.setLinearLayoutManager(reverseLayout: Boolean = false, orientation: Int = LinearLayoutManager.HORIZONTAL, block: (LinearLayoutManager.() -> Unit)? = null): RecyclerView {
	// Setting a new manager here drops any span lookup, because that lookup belongs to the
	// replaced GridLayoutManager.
	this.layoutManager = LinearLayoutManager(this.context, orientation, reverseLayout).apply(block ?: {})
	return this
}
