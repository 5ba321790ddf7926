package cylador.galberio.galberio.art_home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.galberio.module_framework.ext.view.onSafeClickListener
import cylador.faceapp.galberio.R
import cylador.faceapp.galberio.databinding.ArtViewHolderHomeHeadBinding
import cylador.faceapp.galberio.databinding.ArtViewHolderTemplateBinding
import cylador.faceapp.galberio.databinding.ArtViewNetErrorLayoutBinding
import cylador.galberio.art_net.model.ArtTemplateModel

/**
 * 首页列表：位置 0 是头部（自定义入口），之后是模版；空状态时头部之后是重试页。
 * The list is the fragment's own, so slot 0 holds a blank model and list index equals adapter
 * position.
 */
class ArtHomeAdapter(private val items: ArrayList<ArtTemplateModel>) :
    RecyclerView.Adapter<ArtHomeAdapter.BindingHolder>() {

    var itemCallback: ((ArtTemplateModel) -> Unit)? = null
    var onSearchClick: (() -> Unit)? = null
    var onSettingClick: (() -> Unit)? = null
    var onUploadClick: (() -> Unit)? = null
    var onVipClick: (() -> Unit)? = null
    private var onImageCustomClick: (() -> Unit)? = null
    private var onVideoCustomClick: (() -> Unit)? = null
    private var onRetryClick: (() -> Unit)? = null
    private var emptyState = false

    class BindingHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    fun getItems(): List<ArtTemplateModel> = items

    fun setOnTemplateClick(callback: (ArtTemplateModel) -> Unit) {
        itemCallback = callback
    }

    // 自定义视频上传入口（uploadLl）
    fun setOnCustomClick(callback: () -> Unit) {
        onUploadClick = callback
    }

    fun setOnImageCustomClick(callback: () -> Unit) {
        onImageCustomClick = callback
    }

    fun setOnVideoCustomClick(callback: () -> Unit) {
        onVideoCustomClick = callback
    }

    fun setOnRetryClick(callback: () -> Unit) {
        onRetryClick = callback
    }

    /**
     * Only switches the view type after the header; the caller changes the list and notifies.
     */
    fun setEmptyState(empty: Boolean) {
        emptyState = empty
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when {
        position == 0 -> TYPE_HEAD
        emptyState -> TYPE_EMPTY
        else -> TYPE_TEMPLATE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = when (viewType) {
            TYPE_HEAD -> ArtViewHolderHomeHeadBinding.inflate(inflater, parent, false)
            TYPE_EMPTY -> ArtViewNetErrorLayoutBinding.inflate(inflater, parent, false)
            else -> ArtViewHolderTemplateBinding.inflate(inflater, parent, false)
        }
        // 头部和空状态占满两列
        if (viewType != TYPE_TEMPLATE) {
            (binding.root.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
        }
        return BindingHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        when (val binding = holder.binding) {
            is ArtViewHolderHomeHeadBinding -> {
                binding.uploadLl.setOnClickListener(UploadSafeClickListener(binding.uploadLl, 500, this))
                binding.imageUploadCl.onSafeClickListener { onImageCustomClick?.invoke() }
                binding.videoEnhancer.onSafeClickListener { onVideoCustomClick?.invoke() }
            }

            is ArtViewNetErrorLayoutBinding -> {
                binding.tvRetry.onSafeClickListener { onRetryClick?.invoke() }
            }

            is ArtViewHolderTemplateBinding -> {
                val model = items[position]
                Glide.with(binding.templateImage).load(model.coverImagePath)
                    .placeholder(R.mipmap.art_ic_home_card_default)
                    .into(binding.templateImage)
                // 会员模版显示 Pro 角标
                binding.templateLabel.visibility = if (model.materialSettings == 2) View.VISIBLE else View.GONE
                binding.root.setOnClickListener(SafeItemClickListener(binding.root, 500, this, position))
            }
        }
    }

    companion object {
        private const val TYPE_HEAD = 0
        private const val TYPE_TEMPLATE = 1
        private const val TYPE_EMPTY = 2
    }
}
