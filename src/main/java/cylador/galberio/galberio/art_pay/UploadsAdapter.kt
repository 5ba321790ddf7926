/*
 * Shows upload-quota SKUs as selectable cards with one highlighted choice, and reports each tapped
 * SKU to onSkuSelectedListener. onBindViewHolder fills a card from the SKU at the holder's adapter
 * position and derives both highlight states from selectedPosition. SkuClickListener moves
 * selectedPosition and has the adapter rebind the old and new rows.
 */
package cylador.galberio.galberio.art_pay

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cylador.faceapp.galberio.databinding.ArtViewItemUploadSkuLayoutBinding
import cylador.galberio.art_net.model.ArtUploadsSku
import viewext.hide
import viewext.show

class UploadsAdapter(private val productDetails: List<ArtUploadsSku>) :
    RecyclerView.Adapter<UploadsViewHolder>() {

    var onSkuSelectedListener: ((ArtUploadsSku) -> Unit)? = null

    /**
     * Index of the highlighted card; starting at 2 means the third SKU shows as selected before
     * any tap, and no card does when the list has fewer than three items.
     */
    private var selectedPosition = 2
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UploadsViewHolder {
        val binding = ArtViewItemUploadSkuLayoutBinding.inflate(
            LayoutInflater.from(
                parent
                    .context
            )
        )
        return UploadsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: UploadsViewHolder, position: Int) {
        // Uses bindingAdapterPosition rather than position; when the holder is no longer tied to a
        // row, the bind is skipped and the card keeps its earlier content.
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) {
            return
        }
        val sku = productDetails[holder.bindingAdapterPosition]
        holder.binding.skuContainer.isSelected =
            selectedPosition == holder.bindingAdapterPosition

        holder.binding.uploadCount.text = sku.quotaCount?.toString() ?: "--"
        holder.binding.skuPrice.text = sku.currentPrice
        holder.binding.originalPrice.text = sku.originalPrice
        holder.binding.buyDiscount.text = sku.discount
        holder.binding.buyDiscount.isSelected =
            (selectedPosition == holder.bindingAdapterPosition)
        // setPaintFlags replaces every flag, so a "100%" discount clears any strike-through left
        // by an earlier bind on a recycled card and hides the discount badge.
        if (sku.discount != "100%") {
            holder.binding.originalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG)
            holder.binding.buyDiscount.show()
        } else {
            holder.binding.originalPrice.setPaintFlags(Paint.ANTI_ALIAS_FLAG)
            holder.binding.buyDiscount.hide()
        }

        // A new listener is built per bind so it captures this row's SKU; 500 is the milliseconds
        // the card stays unclickable after a tap.
        holder.binding.skuContainer.setOnClickListener(
            SkuClickListener(
                holder.binding.skuContainer,
                500,
                holder, this,  holder.binding, sku
            )
        )
    }
    private class SkuClickListener(
        private val view: View,
        private val delay: Long,
        private val holder: UploadsViewHolder,
        private val adapter: UploadsAdapter,
        private val binding: ArtViewItemUploadSkuLayoutBinding,
        private val sku: ArtUploadsSku,
    ) : View.OnClickListener {
        /**
         * Runnable to reset view back to clickable state.
         */
        private class ClickableResetRunnable(private val view: View) :
            Runnable {
            override fun run() {
                view.isClickable = true
            }
        }

        /**
         * Handles the click and keeps the view unclickable for `delay` milliseconds
         * to ignore repeated clicks.
         */
        override fun onClick(view: View) {
            this.view.isClickable = false

            if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                // Tapping the already selected card skips this block but still reports the SKU
                // below.
                if (adapter.selectedPosition != holder.bindingAdapterPosition) {
                    val oldSelectedPosition = adapter.selectedPosition
                    // Flips this card at once, then the two notifyItemChanged calls rebind both
                    // rows from selectedPosition; e.g. moving from 2 to 0 rebinds rows 2 and 0.
                    this.view.isSelected = !this.view.isSelected
                    binding.buyDiscount.isSelected = !binding.buyDiscount.isSelected
                    adapter.notifyItemChanged(oldSelectedPosition)
                    adapter.selectedPosition = holder.bindingAdapterPosition
                    adapter.notifyItemChanged(adapter.selectedPosition)
                }

                adapter.onSkuSelectedListener?.invoke(sku)
            }
            this.view.postDelayed(ClickableResetRunnable(this.view), delay)

        }

    }
    override fun getItemCount(): Int {
        return productDetails.size
    }
}
