/*
 * Default diff callback: hashCode decides identity, equals decides content.
 */
package cylador.galberio.galberio.art_upload.album.widget

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback<Item : Any> : DiffUtil.ItemCallback<Item>() {

    @SuppressLint("DiffUtilEquals")
    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
        // Equal hash codes make two items one entry, whose contents are then compared by equals.
        return oldItem.hashCode() == newItem.hashCode()
    }

    override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
        return oldItem == newItem
    }
}
