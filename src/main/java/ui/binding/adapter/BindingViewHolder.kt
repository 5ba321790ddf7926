/*
 * Holds one inflated data binding and uses its root as the row view.
 */
package ui.binding.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder<binding : ViewDataBinding>(val binding: binding) : RecyclerView.ViewHolder(binding.root)
