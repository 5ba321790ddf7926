/*
 * Lets DiffUtil compare items by hashCode for identity and by equals for contents, and treats any
 * exception as a difference.
 */
package ui.binding.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

@Suppress("UtilityClassWithPublicConstructor")
class EqualsDiffCallback<Item : Any> : DiffUtil.ItemCallback<Item>() {
    @SuppressLint("DiffUtilEquals")
    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
        // Equal items must share a hash code, so they always count as the same item.
        return try {
            oldItem.hashCode() == newItem.hashCode()
        } catch (throwable: Throwable) {
            false
        }
    }

    /**
     * When equals throws, the false result makes DiffUtil rebind the row.
     */
    override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
        return try {
            oldItem == newItem
        } catch (throwable: Throwable) {
            false
        }
    }
}
