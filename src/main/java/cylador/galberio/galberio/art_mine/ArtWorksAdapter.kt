/*
 * Feeds the works grid from its own copy of the list, which setItems replaces wholesale before
 * redrawing every row. Each holder keeps the entity it last bound, and bind sets the row's image
 * and overlays from the status. For "processing" it shows the original photo with the mask, icon
 * and swapping tip. For "fail" it shows the original photo with the mask, failed tip and delete
 * icon. For "success" it shows the result with the delete icon and bottom mask. Tapping a success
 * item opens ArtResultActivity with its job id, and tapping the delete icon forwards the entity to
 * onDeleteClick.
 */
package cylador.galberio.galberio.art_mine

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsTracker
import com.bumptech.glide.Glide
import com.galberio.module_framework.ext.isNotEmpty
import com.galberio.module_framework.util.IntentUtils
import app.works.db.WorksEntity
import com.bumptech.glide.request.RequestOptions
import cylador.faceapp.galberio.R
import cylador.galberio.art_make.ArtResultActivity

/**
 * onDeleteClick is read only when a holder is created, so changing it later reaches only holders
 * created after the change.
 */
class ArtWorksAdapter(var onDeleteClick: ((WorksEntity) -> Unit)? = null) :
    RecyclerView.Adapter<ArtWorksAdapter.WorksViewHolder>() {

    /**
     * addAll copies the elements, so later changes to the caller's list show only after another
     * setItems call.
     */
    private val items = mutableListOf<WorksEntity>()

    override fun onBindViewHolder(holder: WorksViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorksViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.art_item_layout_works, parent, false)
        return WorksViewHolder(itemView, onDeleteClick)
    }

    fun setItems(items: List<WorksEntity>?) {

        if (!items.isNullOrEmpty()) {
            this.items.clear()
            this.items.addAll(items)
        } else {
            this.items.clear()
        }
        // Every row is rebound, with no per-item diffing.
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    class WorksViewHolder(itemView: View, onDeleteClick: ((WorksEntity) -> Unit)?) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Each !! throws when the holder is created if the inflated layout lacks that id.
         */
        private val ivImg = itemView.findViewById<ImageView>(R.id.iv_img)!!
        private val ivMask = itemView.findViewById<ImageView>(R.id.iv_mask)!!
        private val ivIcon = itemView.findViewById<ImageView>(R.id.iv_icon)!!
        private val ivDelete = itemView.findViewById<ImageView>(R.id.iv_delete)!!
        private val tvTipSwapping = itemView.findViewById<TextView>(R.id.tv_tip_swapping)!!
        private val tvTipFailed = itemView.findViewById<TextView>(R.id.tv_tip_failed)!!
        private val bottomMask = itemView.findViewById<View>(R.id.bottom_mask)!!

        /**
         * Reassigned on every bind, so the listeners set once in init act on whichever entity the
         * recycled holder currently shows.
         */
        private var item: WorksEntity? = null;

        init {
            // Disabled for a short time after a click so a double tap opens only one screen
            itemView.setOnClickListener {
                // The row is re-enabled 500 ms later whether or not navigation happened, and the
                // analytics event is logged on every tap.
                it.isClickable = false
                if (item != null && item!!.jobIdValue.isNotEmpty()) {

                    // Only "success" opens a screen. Taps on "processing" or "fail" rows just log
                    // the event.
                    when (item!!.statusValue) {
                        "success" -> {
                            it.context.startActivity(
                                IntentUtils.putExtras(
                                    Intent(it.context, ArtResultActivity::class.java),
                                    "jobId" to (item?.jobIdValue ?: "")
                                )
                            )
                        }
                    }
                }
                AnalyticsTracker.logEvent("mine_work_click")
                it.postDelayed({
                    it.isClickable = true
                }, 500)
            }
            ivDelete.setOnClickListener {
                item?.let {
                    onDeleteClick?.invoke(it)
                }
            }
        }

        fun bind(item: WorksEntity?) {
            this.item = item
            // This first load runs for every item. For "processing" and "fail", a second load of
            // the original path into the same view replaces it. For any other status, the
            // visibilities stay as the previously bound item left them.
            Glide.with(ivImg).load(this.item?.fileUrlValue).into(ivImg)

            when (this.item?.statusValue) {
                "processing" -> {
                    Glide.with(ivImg).load(this.item?.oriFilePathValue).into(ivImg)
                    ivMask.visibility = View.VISIBLE
                    ivIcon.visibility = View.VISIBLE
                    // Delete is hidden while a work is still processing.
                    ivDelete.visibility = View.GONE
                    tvTipSwapping.visibility = View.VISIBLE
                    tvTipFailed.visibility = View.GONE
                    bottomMask.visibility = View.GONE
                }
                "fail" -> {
                    Glide.with(ivImg).load(this.item?.oriFilePathValue).into(ivImg)
                    ivMask.visibility = View.VISIBLE
                    ivIcon.visibility = View.GONE
                    ivDelete.visibility = View.VISIBLE
                    tvTipSwapping.visibility = View.GONE
                    tvTipFailed.visibility = View.VISIBLE
                    bottomMask.visibility = View.GONE
                }
                "success" -> {
                    // Only the finished result is loaded with RequestOptions.
                    Glide.with(ivImg).load(this.item?.fileUrlValue)
                        .apply(RequestOptions())
                        .into(ivImg)
                    ivMask.visibility = View.GONE
                    ivIcon.visibility = View.GONE
                    ivDelete.visibility = View.VISIBLE
                    tvTipSwapping.visibility = View.GONE
                    tvTipFailed.visibility = View.GONE
                    bottomMask.visibility = View.VISIBLE
                }
            }
        }

    }
}
