/*
 * Lists the user's works as image cards whose overlays depend on each work's status string, lets
 * finished works open ArtResultActivity by job id, and forwards delete taps to a callback.
 * setItems copies the given list into the adapter's own items and redraws every row.
 * onBindViewHolder passes an entry to WorksViewHolder.bind, which stores it so the click handlers
 * read the latest bound work at tap time.
 */
package cylador.galberio.galberio.art_settings

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsTracker
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galberio.module_framework.ext.isNotEmpty
import com.galberio.module_framework.util.withExtras
import app.works.db.WorksEntity
import cylador.faceapp.galberio.R
import cylador.galberio.art_make.ArtResultActivity

/**
 * The delete callback is handed to each holder when it is created, so reassigning it later only
 * reaches holders created afterwards.
 */
class ArtMineWorksAdapter(var onDeleteClick: ((WorksEntity) -> Unit)? = null) : RecyclerView.Adapter<ArtMineWorksAdapter.WorksViewHolder>() {
    /**
     * Adapter-owned list, changed only through setItems, which copies entries in rather than
     * keeping the caller's list.
     */
    private val items = ArrayList<WorksEntity>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorksViewHolder {
        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.art_mine_item_layout_works, parent, false)
        return WorksViewHolder(itemView, onDeleteClick)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: WorksViewHolder, position: Int) {
        holder.bind(items[position])
    }

    class WorksViewHolder(itemView: View, private val onDeleteClick: ((WorksEntity) -> Unit)?) :
        RecyclerView.ViewHolder(itemView) {
        private val ivImage: ImageView = itemView.findViewById(R.id.iv_img)!!
        private val ivMask: ImageView = itemView.findViewById(R.id.iv_mask)!!
        private val ivIcon: ImageView = itemView.findViewById(R.id.iv_icon)!!
        private val ivDelete: ImageView = itemView.findViewById(R.id.iv_delete)!!
        private val tvSwappingTip: TextView = itemView.findViewById(R.id.tv_tip_swapping)!!
        private val tvFailedTip: TextView = itemView.findViewById(R.id.tv_tip_failed)!!
        private val bottomMask: View = itemView.findViewById(R.id.bottom_mask)!!
        /**
         * Last entity given to bind; both click handlers read it when tapped, so a null entity
         * makes delete do nothing and the card tap only log its event.
         */
        private var work: WorksEntity? = null

        init {
            itemView.setOnClickListener(
                WorksClickListener(itemView, 500,this, itemView)
            )
            ivDelete.setOnClickListener { dispatchDeleteClick(it) }
        }
        private fun dispatchDeleteClick(v: View) {
            work?.let {
                onDeleteClick?.invoke(it)
            }
        }

        fun bind(entity: WorksEntity?) {
            work = entity
            // Starts loading the result URL for every status; the processing and fail branches
            // then load the original file into the same ImageView instead.
            Glide.with(ivImage).load(entity?.fileUrlValue).into(ivImage)
            //processing fail success
            when (work?.statusValue) {
                "processing" -> {
                    Glide.with(ivImage).load(work?.oriFilePathValue).into(ivImage)
                    ivMask.visibility = View.VISIBLE
                    ivIcon.visibility = View.VISIBLE
                    ivDelete.visibility = View.GONE
                    tvSwappingTip.visibility = View.VISIBLE
                    tvFailedTip.visibility = View.GONE
                    bottomMask.visibility = View.GONE
                }
                "fail" -> {
                    Glide.with(ivImage).load(work?.oriFilePathValue).into(ivImage)
                    ivMask.visibility = View.VISIBLE
                    ivIcon.visibility = View.GONE
                    ivDelete.visibility = View.VISIBLE
                    tvSwappingTip.visibility = View.GONE
                    tvFailedTip.visibility = View.VISIBLE
                    bottomMask.visibility = View.GONE
                }
                "success" -> {
                    Glide.with(ivImage).load(work?.fileUrlValue)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivImage)
                    ivMask.visibility = View.GONE
                    ivIcon.visibility = View.GONE
                    ivDelete.visibility = View.VISIBLE
                    tvSwappingTip.visibility = View.GONE
                    tvFailedTip.visibility = View.GONE
                    bottomMask.visibility = View.VISIBLE
                }
            }

        }

        private class WorksClickListener(
            private val target: View,
            private val delay: Long,
            private val holder: WorksViewHolder,
            private val container: View
        ) : View.OnClickListener {
            /**
             * Runnable to reset view back to clickable state.
             */
            private class WorksClickableResetRunnable(private val view: View) :
                Runnable {
                override fun run() {
                    view.isClickable = true
                }
            }

            /**
             * Handles the click and keeps the view unclickable for `delay` milliseconds
             * to ignore repeated clicks.
             */
            override fun onClick(v: View) {
                target.isClickable = false

                val work = holder.work

                // Only a work with a job id and status "success" opens the result screen; other
                // taps do nothing beyond the analytics event below.
                if (work != null && work.jobIdValue.isNotEmpty()) {
                    if (work.statusValue == "success") {
                        val context = container.context
                        context.startActivity(
                            Intent(context, ArtResultActivity::class.java).withExtras(
                                "jobId" to holder.work?.jobIdValue.orEmpty()
                            )
                        )
                    }
                }

                // Logged on every tap, whether or not navigation happened.
                AnalyticsTracker.logEvent("mine_work_click")
                target.postDelayed(WorksClickableResetRunnable(target), delay)
            }

        }

    }

    fun setItems(list: List<WorksEntity>?) {
        // Null and empty lists both just clear the items; notifyDataSetChanged then rebinds every
        // row since no diff is computed.
        if (list.isNullOrEmpty()) {
            items.clear()
        } else {
            items.clear()
            items.addAll(list)
        }
        notifyDataSetChanged()
    }
}
