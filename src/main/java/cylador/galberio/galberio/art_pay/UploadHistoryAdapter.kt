/*
 * Lists quota history records. setItems replaces the whole list and redraws every row. Each row
 * gets a label chosen by operationType, operationTime as a yyyy-MM-dd date, and quotaCount as a
 * signed, colored count.
 */
package cylador.galberio.galberio.art_pay

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galberio.module_framework.ext.getStringOrEmpty
import cylador.faceapp.galberio.R
import cylador.faceapp.galberio.databinding.ArtViewHolderUploadHistoryBinding
import cylador.galberio.art_net.model.ArtRechargeHistoryModel
import java.text.SimpleDateFormat
import java.util.Locale

class UploadHistoryAdapter : RecyclerView.Adapter<UploadHistoryViewHolder>() {

    private val items = ArrayList<ArtRechargeHistoryModel>()


    /**
     * Built lazily on first bind, using the device locale at that moment.
     */
    private val dateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    }


    override fun onBindViewHolder(holder: UploadHistoryViewHolder, position: Int) {
        // A position outside the list leaves the row unchanged.
        val item = items.getOrNull(position) ?: return

        // Types 1 to 3 get their own labels; any other value, including 0, shows the uploads
        // label.
        holder.binding.tvName.text = when (item.operationType) {
            1 -> getStringOrEmpty(R.string.str_buy_upload_recharge)
            2 -> getStringOrEmpty(R.string.str_sub_yearly_recharge)
            3 -> getStringOrEmpty(R.string.str_sub_weekly_recharge)
            else -> getStringOrEmpty(R.string.str_video_uploads)
        }
        holder.binding.tvDate.text = dateFormat.format(item.operationTime)

        // Type 0 gives "-" plus the count, shown in white; any other type adds a plus sign and a
        // space, shown in blue. For example, quotaCount 5 with type 2 shows "+ 5".
        holder.binding.tvCount.text =  StringBuilder().apply {
            if(item.operationType == 0){
                append('-')
            }else append("+ ")
        }.append(item.quotaCount).toString()

        holder.binding.tvCount.setTextColor(if(item.operationType == 0) Color.parseColor("#FFFFFF") else Color.parseColor("#58D2FF"))

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): UploadHistoryViewHolder {
        val binding = ArtViewHolderUploadHistoryBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return UploadHistoryViewHolder(binding)
    }


    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The records are copied into the adapter's own list, so later changes to the caller's list do
     * not reach the rows.
     */
    fun setItems(newItems: List<ArtRechargeHistoryModel>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

}
