package cylador.galberio.galberio.art_upload

import analytics.EventTracker
import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import art.api.ArtNetworkClient
import billing.AnalyticsTracker
import com.galberio.module_framework.ext.isNullOrZeroInt
import com.galberio.module_framework.ext.view.onSafeClickListener
import com.galberio.module_framework.ext.withIo
import com.galberio.module_framework.util.putExtras
import db.DbHolder
import kotlinx.coroutines.launch
import cylador.faceapp.galberio.R
import cylador.galberio.art_net.model.ArtUploadVideoModel
import cylador.galberio.art_widget.ArtCommonDialog
import cylador.galberio.galberio.art_pay.ArtPaymentActivity
import cylador.galberio.galberio.art_upload.album.ArtVideoAlbumActivity

class ArtUploadActivity : BaseMvpActivity<ArtUploadVideoPresenter>(),
    ArtUploadVideoInterface, BindingHolder, ArtUploadVideoAdapter.OnItemUploadClickListener {

    private lateinit var binding : ArtUploadVideoBinding

    private val adapter = ArtUploadVideoAdapter().apply {
        setOnItemUploadClickListener(this@ArtUploadActivity)
    }

    override fun provideBinding() = ArtUploadVideoBinding.inflate(layoutInflater).also {
        binding = it
    }

    override fun createPresenter() = ArtUploadVideoPresenter()

    override fun initView() {
        EventTracker.logEvent("enter_custom")
        binding.rvPreview.layoutManager = GridLayoutManager(this,3)
        binding.rvPreview.adapter = adapter
        binding.back.onSafeClickListener {
            if (uploadingList.size > 0) {
                showExitTip()
            } else {
                finish()
            }
        }
        binding.btnDone.onSafeClickListener {
            // While uploads remain, the album opens directly, with no payment check and no click
            // event.
            if (remainUploadCount > 0) {
                checkPermission {
                    runCatching {
                        startActivity(Intent(this@ArtUploadActivity, ArtVideoAlbumActivity::class.java).putExtras())
                    }
                }
            } else {
                // With fewer than 3 items, and neither free VIP templates nor a subscription, this
                // goes to payment; otherwise it goes to the album.
                if (adapter.data.size < 3
                    && (!AnalyticsTracker.canVipTemplatesAsFree() && !AnalyticsTracker.hasSub())) {
                    runCatching {
                        startActivity(Intent(this@ArtUploadActivity, ArtPaymentActivity::class.java)
                            .putExtras("from" to "upload"))
                    }
                }else{
                    checkAlbumPermission()
                }
                EventTracker.logEvent("custom_upload_click")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the list is refreshed after the album or payment screen
        // returns.
        presenter.loadData()
    }

    private var needCheckAlbumPermission = false

    // 相册权限检查
    private fun checkAlbumPermission(){
        needCheckAlbumPermission = true
        checkPermission{
            openPhotoAlbum()
        }
    }

    // 拉去相册
    private fun openPhotoAlbum(){
        runCatching {
            startActivity(Intent(this, ArtVideoAlbumActivity::class.java).putExtras())
        }
    }

    override fun getRvPreview() = binding.rvPreview

    override fun getProgressTextView() = binding.tvProgress

    override fun back() {
        finish()
    }

    override fun onCheckStoragePermission() {
        openPhotoAlbum()
    }

    private fun refreshUploadView() {
        uploadingList.clear()
        // lifecycleScope runs on the main dispatcher, so the toast is shown there even when called
        // from the IO block.
        lifecycleScope.launch {
            showToast(R.string.str_video_has_uploaded)
        }
    }

    private fun showExitTip() {
        Toast.makeText(this, getString(R.string.str_template_go_home), Toast.LENGTH_SHORT).show()
    }

    private fun deleteMaterial(model: ArtUploadVideoModel,position: Int) {
        lifecycleScope.launch {
            withIo {
                // Status 4 items are removed only after the server confirms with data true. A
                // non-Boolean data makes the cast throw and shows the network error.
                if (model.status ==4){
                    showLoading()
                    try{
                        val rsp = ArtNetworkClient.serviceHolder.deleteMaterial(model.id.toString())
                        if(rsp.isSucces && rsp.data as Boolean){
                            adapter.data.remove(model)
                            adapter.notifyItemRemoved(position)
                            showToast(R.string.str_delete_success)
                            // Clearing uploadingList lets the back button finish instead of
                            // showing the exit tip.
                            if (adapter.data.isEmpty()){
                                refreshUploadView()
                            }
                        }else{
                            showToast(R.string.str_delete_fail)
                        }
                        dismissLoading()
                    }catch (e:Throwable){
                        dismissLoading()
                        showToast(R.string.str_net_error)
                    }
                } else {
                    //清理数据库和网络
                    if (!model.id.isNullOrZeroInt()){
                        runCatching { ArtNetworkClient.serviceHolder.deleteMaterial(model.id.toString()) }
                    }
                    adapter.data.remove(model)
                    adapter.notifyItemRemoved(position)
                    runCatching { DbHolder.getDatabase().deleteVideoByFileMd5AndCreateTime(model.fileMd5,model.createTime) }
                }
            }
        }
    }

    override fun onItemVideoClick(model: ArtUploadVideoModel, position: Int) {
        // 删除前先弹确认框
        ArtCommonDialog.showDialog(supportFragmentManager,0,
            resources.getString(R.string.ai_delete_video_template_title),
            null,
            resources.getString(R.string.ai_sure),
            resources.getString(R.string.ai_delete_alert_cancel_title),
            { deleteMaterial(model,position) },
            {})
    }

    override fun onItemUploadClick(model: ArtUploadVideoModel, position: Int) {
        // Only status 0 items start a task.
        if (model.status == 0)
            AppGlobalScope.launch{
                try {
                    presenter.processTask(model)
                } catch (e: Exception) {
                    // The task runs in the app-wide scope and can outlive this screen, so the
                    // dialog is shown only while the activity is alive.
                    if(!isFinishing && !isDestroyed){
                        ArtCommonDialog.showDialog(supportFragmentManager,0,
                            getString(R.string.str_suggestion_msg1),
                            null,
                            getString(R.string.str_suggestion_ok),showCancelBtn = false){

                        }
                    }
                }
            }
    }

    /**
     * Starts at 0, so the first press with items always lands in the toast branch.
     */
    private var backPressedTime: Long = 0
    override fun onBackPressed() {
        if (adapter.data.size > 0){
            // A second press within 2000 ms leaves. Otherwise the press is recorded and the toast
            // shown, e.g. presses 1500 ms apart exit, 2500 ms apart only re-arm.
            if (System.currentTimeMillis() - backPressedTime < 2000) {
                super.onBackPressed()
            } else {
                backPressedTime = System.currentTimeMillis()
                Toast.makeText(this, getString(R.string.str_template_go_home), Toast.LENGTH_SHORT).show()
            }
        }else{
            super.onBackPressed()
        }
    }


}
