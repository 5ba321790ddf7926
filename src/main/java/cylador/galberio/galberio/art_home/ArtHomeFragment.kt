/*
 * Shows a two-column staggered grid of templates, backed by a mutable list that the adapter is
 * built from and that the ViewModel observers rewrite in place before notifying the adapter.
 * Pull-to-refresh, the retry button and requestData all call getRegionList; the results arrive
 * through templateList or responseState. Adapter click callbacks open the detail, upload, gallery
 * or video album screens, the last two only after the storage permission callback runs. An
 * EventBus SelfUploadImage event turns an uploaded image into a template and opens the same detail
 * screen.
 */
package cylador.galberio.galberio.art_home

import analytics.AnalyticsTracker
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.yan.pullrefreshlayout.PullRefreshLayout
import ui.base.ViewBindingVmFragment
import com.galberio.module_framework.ext.dpToPx
import com.galberio.module_framework.util.withExtras
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import cylador.faceapp.galberio.databinding.ArtFragmentHomeLayoutBinding
import cylador.galberio.art_gallery.ArtGalleryActivity
import cylador.galberio.art_gallery.mvvm.model.album.entity.SelfUploadImage
import cylador.galberio.art_net.model.ArtTemplateModel
import cylador.galberio.ext.requestPermission
import cylador.galberio.ext.storagePermissions
import cylador.galberio.galberio.ArtMainActivity
import cylador.galberio.galberio.art_deatil.ArtTemplateDetailActivity
import cylador.galberio.galberio.art_upload.ArtUploadActivity
import cylador.galberio.galberio.art_upload.album.ArtVideoAlbumActivity

class ArtHomeFragment : ViewBindingVmFragment<ArtHomeViewModel, ArtFragmentHomeLayoutBinding>() {
    /**
     * Five empty models fill the grid before any data arrives; initData later replaces them with
     * placeholders or real templates.
     */
    private val templates: ArrayList<ArtTemplateModel> =
        arrayListOf(
            ArtTemplateModel(),
            ArtTemplateModel(),
            ArtTemplateModel(),
            ArtTemplateModel(),
            ArtTemplateModel()

        )

    private val adapter: ArtHomeAdapter by lazy {
        ArtHomeAdapter(
            templates,
        )
    }

    /**
     * Pixel values used by the item decoration below: 16dp on a column's outer edge and 4dp on the
     * side facing the other column.
     */
    private val edgeSpacing by lazy {
        dpToPx(16f)
    }

    private val middleSpacing by lazy {
        dpToPx(4f)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 上拉刷新
        getBinding().pullRefresh.targetView = getBinding().templateRecyclerView
        getBinding().pullRefresh.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            // Each refresh ends through refreshComplete in both observers in initData, whether the
            // request succeeds or fails; onLoading is a no-op, so load-more does nothing.
            override fun onRefresh() = getViewModel().getRegionList()
            override fun onLoading() = Unit
        })
        // 数据列表
        getBinding().templateRecyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // Only horizontal offsets are set; top and bottom are always 0.
        getBinding().templateRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Position 0 gets no offsets. From position 1 on, the index is shifted by one so
                // left and right spacing alternate. For example, position 1 gives templateIndex 0 and
                // offsets of 16dp left and 4dp right, while position 2 gives 4dp left and 16dp
                // right.
                val position = parent.getChildAdapterPosition(view)
                var leftColumn = false
                if (position == 0) {
                    outRect.set(0,0,0,0)
                    return
                } else {
                    val templateIndex = position - 1
                    leftColumn = templateIndex % 2 == 0
                }
                // 第一项之后按奇偶交替左右间距
                if (leftColumn) {
                    outRect.set(edgeSpacing,0,middleSpacing,0)
                } else {
                    outRect.set(middleSpacing,0,edgeSpacing,0)
                }
            }
        })
        getBinding().templateRecyclerView.adapter = adapter
        // 单个模版
        adapter.setOnTemplateClick { templateModel ->
            startActivity(Intent(context, ArtTemplateDetailActivity::class.java).withExtras("detailData" to templateModel))
            // 打点
            AnalyticsTracker.logEvent("home_template_previewed", "template_id" to templateModel.id.toString())
        }
        // 自定义模版
        adapter.setOnCustomClick {
            // 跳转到自定义上传页面
            runCatching {
                // runCatching swallows any exception from requireActivity or startActivity, so a
                // failed launch is silent, yet the click is still logged below.
                requireActivity().let { it.startActivity(Intent(it, ArtUploadActivity::class.java)) }
            }
            AnalyticsTracker.logEvent("home_custom_click")
        }
        // 图片自定义
        adapter.setOnImageCustomClick {
            (requireActivity() as? ArtMainActivity)?.let {
                requestPermission(it, storagePermissions()) {
                    startActivity(Intent(context, ArtGalleryActivity::class.java).withExtras("type" to 1))
                }
            }
        }
        // 视频自定义
        adapter.setOnVideoCustomClick {
            (requireActivity() as? ArtMainActivity)?.let {
                requestPermission(it, storagePermissions()) {
                    startActivity(Intent(context, ArtVideoAlbumActivity::class.java).withExtras("type" to 1))
                }

            }
        }
        // 重试
        adapter.setOnRetryClick {
            getViewModel().getRegionList()
        }
    }

    /**
     * Loads the template list and logs a home view event.
     */
    override fun requestData() {
        getViewModel().getRegionList()
        AnalyticsTracker.logEvent("home_view")
    }

    override fun onDestroy() {
        // Pairs with the isRegistered guard in onViewCreated, so the fragment holds exactly one
        // subscription while it lives.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subscription runs from the first view creation until onDestroy, so a recreated view
        // does not register again. Events arrive on the main thread.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    /**
     * Handles SelfUploadImage events, filling a fresh model with fixed material values plus the
     * event's cosPath and photoPath, then opening it under the same "detailData" key that template
     * clicks use.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun upLoadSelfImage2Detail(data: SelfUploadImage) {
        val artTemplateModel = ArtTemplateModel().apply {
            this.materialType = 2
            this.materialSettings = 5
            this.tencentMaterialId = data.cosPath
            this.previewMaterialPath = data.photoPath
            this.needUploads = 1
        }
        startActivity(Intent(context, ArtTemplateDetailActivity::class.java).withExtras("detailData" to artTemplateModel))
    }

    override fun initData()  {
        // 特效数据
        getViewModel().templateList.observe(this) {
            getBinding().pullRefresh.refreshComplete()
            adapter.setEmptyState(it.isEmpty())
            if (it.isEmpty()) {
                templates.clear()
                // 两个替位
                templates.add(ArtTemplateModel())
                templates.add(ArtTemplateModel())
                adapter.notifyDataSetChanged()
            } else {
                templates.clear()
                templates.add(ArtTemplateModel())
                templates.addAll(it)
                getBinding().templateRecyclerView.adapter?.notifyDataSetChanged()
            }
        }
        // 刷新数据
        getViewModel().responseState.observe(this){
            getBinding().pullRefresh.refreshComplete()
            // 清空数据
            adapter.setEmptyState(true)
            templates.clear()
            // 替位
            templates.add(ArtTemplateModel())
            templates.add(ArtTemplateModel())
            adapter.notifyDataSetChanged()
        }
    }
}
