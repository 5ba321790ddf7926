/*
 * Pairs a data-binding variable id with the inflate function that builds rows for one view type.
 */
package ui.binding.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding

data class InflateSpec(
    val variableId: Int,
    val inflate: (LayoutInflater, ViewGroup, Boolean) -> ViewDataBinding
){
    override fun toString(): String = "MulInflate(variableId=$variableId, inflate=$inflate)"
}
