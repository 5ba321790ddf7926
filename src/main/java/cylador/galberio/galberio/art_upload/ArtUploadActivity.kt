/*
 * Shows the user's uploaded videos in a two-column grid and starts new uploads, sending the upload
 * button through VIP or purchase checks, a guide screen and storage permission. A picked video
 * arrives as a sticky AlbumModel event and goes to VideoUpload, which reaches back into the
 * adapter and the in-progress md5 list through the companion accessors. Items with status 0 are
 * re-sent in chunks through the bound StoreControlService, whose progress, completion and failure
 * come back as EventBus events that patch the matching adapter item. The view model supplies the
 * list, status checks and the quota count, and updateUploadView must run after any list or quota
 * change to switch between the guide and the grid.
 */
package cylador.galberio.galberio.art_upload

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.preference.PreferenceManager
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import analytics.AnalyticsTracker
import art.api.ArtNetworkClient
import com.galberio.module_framework.base.activity.BaseVmVbActivity
import com.galberio.module_framework.ext.getStringOrEmpty
import com.galberio.module_framework.ext.isNullOrZeroInt
import com.galberio.module_framework.ext.withIo
import com.galberio.module_framework.network.NetResult
import com.galberio.module_framework.util.IntentUtils
import com.galberio.module_framework.util.PermissionRequester
import database.ArtDatabase
import dj.VipManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import cylador.faceapp.galberio.R
import cylador.faceapp.galberio.databinding.ArtFragmentUploadLayoutBinding
import cylador.galberio.art_eventmodel.BackHomeEvent
import cylador.galberio.art_net.model.ArtPaymentClose
import cylador.galberio.art_net.model.ArtTemplateModel
import cylador.galberio.art_net.model.ArtUploadVideoModel
import cylador.galberio.art_upload.CosUploadManager
import cylador.galberio.art_upload.service.ArtFailsUpload
import cylador.galberio.art_upload.service.StoreControlBinder
import cylador.galberio.art_upload.service.StoreControlService
import cylador.galberio.art_widget.ArtCommonDialog
import cylador.galberio.galberio.art_deatil.ArtTemplateDetailActivity
import cylador.galberio.galberio.art_pay.ArtPaymentActivity
import cylador.galberio.galberio.art_upload.album.AlbumModel
import cylador.galberio.galberio.art_upload.album.ArtVideoAlbumActivity

class ArtUploadActivity : BaseVmVbActivity<ArtUploadViewModel, ArtFragmentUploadLayoutBinding>() {

    /**
     * Read with a default of true in toChooseVideo, so while the key is absent an upload tap opens
     * the guide screen instead of the album.
     */
    private val guideKey = "upload_guide"

    /**
     * Lazy because applicationContext cannot be used before the activity is attached to its
     * context.
     */
    private val sharedPrefs by lazy {
        PreferenceManager.getDefaultSharedPreferences(applicationContext)
    }

    /**
     * Its videos list is changed directly here and through the companion accessors, so each change
     * must be followed by a notify call on the same adapter.
     */
    private val adapter = UploadVideoListAdapter()

    /**
     * Holds the md5 of each upload in progress (added and removed by VideoUpload and its
     * callbacks). While it is non-empty, back and the back arrow ask for confirmation instead of
     * finishing.
     */
    private val selectedVideos by lazy { ArrayList<String>() }

    /**
     * The same array is passed both to the permission request and to the hasPermissions check in
     * checkPermission.
     */
    private val permissions by lazy {
        val list = ArrayList<String>()
        list.add(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        list.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        list.toTypedArray()
    }

    /**
     * Holds the last viewModel.quotaCount value; updateUploadView shows the empty state only when
     * this is zero or below, the list is empty and the user is not VIP.
     */
    private var progress = 0

    /** The chunked upload service Main started, once bound; its binder hands it over. */
    private var storeService: StoreControlService? = null

    /**
     * If the binder is not a StoreControlBinder, storeService stays null and re-upload taps on
     * status 0 items do nothing.
     */
    private val storeConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            storeService = (service as? StoreControlBinder)?.service?.get()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            storeService = null
        }
    }

    /**
     * Removes an item from the grid; server-confirmed items (status 4) wait for the server, all
     * others are dropped locally at once.
     */
    private fun deleteVideo(model: ArtUploadVideoModel, position: Int) {
        lifecycleScope.launch {
            // Status 4 items are removed only after the server confirms with data true. A
            // non-Boolean data throws and shows the network error.
            if (model.status ==4){
                showLoading()
                try{
                    val rsp = withIo { ArtNetworkClient.getApiService().deleteMaterial(model.id.toString()) }
                    if(rsp.isSucces && rsp.data){
                        adapter.videos.remove(model)
                        adapter.notifyItemRemoved(position)
                        showToast(R.string.str_delete_success)
                        updateUploadView()
                    }else{
                        showToast(R.string.str_delete_fail)
                    }
                    // Called in both branches so the loading indicator never stays up after a
                    // server answer.
                    dismissLoading()
                }catch (e:Throwable){
                    dismissLoading()
                    showToast(R.string.str_net_error)
                }
            } else {
                //清理数据库和网络
                if (!isNullOrZeroInt(model.id)){
                    // Failure is swallowed so the local removal below still happens without
                    // network.
                    runCatching { withIo { ArtNetworkClient.getApiService().deleteMaterial(model.id.toString()) } }
                }
                adapter.videos.remove(model)
                adapter.notifyItemRemoved(position)
                updateUploadView()
                // Runs after the grid update; a database error is ignored, so the row may outlive
                // the grid item.
                runCatching { ArtDatabase.artUploadVideoDao().deleteVideoByFileMd5AndCreateTime(model.fileMd5,model.createTime) }
            }
        }
    }

    /**
     * Switches between two layouts; for example a non-VIP user with quota 0 and no videos gets the
     * pro icon, the guide and a hidden grid, while a VIP user with no videos gets the grid shown
     * with the guide still playing above it.
     */
    private fun updateUploadView() {
        if (!VipManager.isVip() && progress <= 0 && adapter.videos.size <= 0) {
            viewBinding.upLoad.contentImage = R.mipmap.art_upload_icon_pro_nrm
            viewBinding.upLoad.content = getStringOrEmpty(R.string.str_upload)
            viewBinding.upLoad.setBackgroundResource(R.drawable.art_shape_button_gradient_aeffda_ffcf00_bg)
            viewBinding.videoList.root.isVisible = false
            viewBinding.guideView.root.isVisible = true
            // Posting defers the playback check to a later main-thread pass, after the visibility
            // change above has been applied.
            viewBinding.guideView.root.post {
                if (!viewBinding.guideView.player.isPlaying()) {
                    viewBinding.guideView.player.playRaw(R.raw.art_self_upload)
                }
            }
        } else {
            viewBinding.upLoad.contentImage = R.mipmap.art_upload_icon_add_nrm_small
            viewBinding.upLoad.content = getStringOrEmpty(R.string.str_upload)
            viewBinding.upLoad.setBackgroundResource(R.drawable.art_shape_button_gradient_aeffda_ffcf00_bg)
            viewBinding.videoList.root.isVisible = true
            if (adapter.videos.isEmpty()) {
                viewBinding.guideView.root.isVisible = true
                if (!viewBinding.guideView.player.isPlaying()) {
                    viewBinding.guideView.player.playRaw(R.raw.art_self_upload)
                }
            } else {
                viewBinding.guideView.root.isVisible = false
                // With items present the guide video is stopped, not only hidden, so it does not
                // keep playing out of view.
                viewBinding.guideView.player.stop()
                viewBinding.videoList.root.isVisible = true
            }
        }
    }

    override fun initListeners() {
        viewModel.userList.observe(this) {
            // This replaces the whole list, so items inserted locally by VideoUpload are dropped
            // unless the view model's list contains them.
            adapter.videos.clear()
            adapter.videos.addAll(it)
            adapter.notifyDataSetChanged()
            updateUploadView()
        }

        viewModel.responseState.observe(this) {
            // Only a NetResult with a non-zero code produces a toast; other response states are
            // ignored here.
            if (it is NetResult && it.code != 0) {
                showToast(R.string.str_net_error)
            }
        }

        // Each checked model is found by the model's equals; models no longer in the grid are
        // skipped, and only the status field is copied over.
        viewModel.checkedList.observe(this) {
            it.forEach { model ->
                val position = adapter.videos.indexOf(model)
                if (position != -1) {
                    adapter.videos[position].status = model.status
                    adapter.notifyItemChanged(position)
                }
            }
        }

        viewModel.quotaCount.observe(this) {
            progress = it
            updateUploadView()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        AnalyticsTracker.logEvent("enter_custom")
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        viewBinding.ivBack.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(v: View) {
                // Ignore repeated taps within 500 ms
                val now = System.currentTimeMillis()
                if (now - lastClickTime < 500L) return
                lastClickTime = now
                // While an upload is in progress the arrow asks first; unlike the system back key
                // it never needs a second tap when the grid merely has items.
                if (selectedVideos.size > 0) {
                    showExitDialog()
                } else {
                    finish()
                }
            }
        })

        viewBinding.upLoad.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(v: View) {
                // Ignore repeated taps within 500 ms
                val now = System.currentTimeMillis()
                if (now - lastClickTime < 500L) return
                lastClickTime = now
                toChooseVideo()
            }
        })

        // The pull layout needs the scrolling child it wraps, here the grid's RecyclerView.
        viewBinding.videoList.pullLayout.setTargetView(viewBinding.videoList.uploadVideoRv)

        viewBinding.videoList.uploadVideoRv.layoutManager = ArtWrapContentGridLayoutManager(this, 2)
        viewBinding.videoList.uploadVideoRv.setHasFixedSize(true)
        viewBinding.videoList.uploadVideoRv.itemAnimator = DefaultItemAnimator()
        viewBinding.videoList.uploadVideoRv.adapter = adapter

        // Initial load; its result reaches the grid through the userList observer.
        viewModel.getUserListTemplate()

        adapter.deleteListener = { model, position ->
            // 删除前先弹确认框
            ArtCommonDialog.showDialog(supportFragmentManager,0,
                resources.getString(R.string.ai_delete_video_template_title),
                null,
                resources.getString(R.string.ai_sure),
                resources.getString(R.string.ai_delete_alert_cancel_title),
                { deleteVideo(model,position) },
                {})
        }
        // BIND_AUTO_CREATE creates the service if it is not running, and the activity's toString
        // is sent as a token naming this instance; onDestroy unbinds it.
        bindService(Intent(this, StoreControlService::class.java).putExtra("activityToken", toString()), storeConnection, Context.BIND_AUTO_CREATE)
        // A status-0 item goes up in chunks through the upload service, from its chunk index (a
        // failed one tries again). Re-uploading needs storage permission; if it is missing, the
        // callback never runs.
        adapter.reUploadListener = { model, _ ->
            if (model.status == 0) {
                storeService?.startUpload(model.videoPath.orEmpty(), model.duration, model.index, model.id, model.uploadStatus < 0)
            } else checkPermission {
                uploadVideo(model)
            }
        }

        adapter.resultListener = { model, _ ->
            val template = ArtTemplateModel()
            template.materialName = model.name ?: ""
            template.id = model.id
            template.materialType = 1
            template.tencentMaterialId = model.id.toString()
            template.fileType = model.fileType
            template.materialSettings = 4
            template.duration = model.duration
            template.previewMaterialPath = model.content ?: ""
            runCatching {
                // Wrapped so a failure to start the detail screen does not crash the grid.
                startActivity(IntentUtils.putExtras(Intent(this, ArtTemplateDetailActivity::class.java), "detailData" to template))
            }
            AnalyticsTracker.logEvent("custom_video_click")
        }
        // Starts the polling loop, which stops when lifecycleScope is cancelled on destroy.
        regularRefreshList()
        viewModel.queryQuotaCount()

        AnalyticsTracker.logEvent("custom_view")

    }

    /**
     * Time of the last back press that showed the exit toast; a second press within 2000 ms
     * leaves. For example, presses at 10000 and 11500 ms differ by 1500, so the second one exits.
     */
    private var backPressedTime: Long = 0
    override fun onBackPressed() {
        if (selectedVideos.size > 0) {
            showExitDialog()
        } else if (adapter.videos.size > 0){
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

    override fun onDestroy() {
        super.onDestroy()
        // Cancels whatever task CosUploadManager currently holds, if any, before the screen goes
        // away.
        CosUploadManager.getUploadTask()?.cancel()
        EventBus.getDefault().unregister(this)
        // Pairs with the bindService call in initView.
        unbindService(storeConnection)
    }

    private fun showExitDialog() {
        ArtCommonDialog.showDialog(
            supportFragmentManager,
            content = resources.getString(R.string.str_art_retain_desc),
            positiveText = resources.getString(R.string.ai_sure),
            negativeText = resources.getString(R.string.ai_delete_alert_cancel_title),
            positiveClickListener = { finish() },
            negativeClickListener = {}
        )
    }

    /**
     * Runs callback only when every permission in the array is granted after the request;
     * otherwise it offers the app's system settings page, and the callback is not run again on
     * return, so the user must tap again.
     */
    private fun checkPermission(callback : () -> Unit) {
        PermissionRequester.requestPermissions(this, permissions, callback = object : PermissionRequester.PermissionCallback {
            override fun onResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray): Boolean {
                if (!PermissionRequester.hasPermissions(this@ArtUploadActivity, this@ArtUploadActivity.permissions)) {
                    ArtCommonDialog.showDialog(
                        supportFragmentManager,
                        content = resources.getString(R.string.str_access_video_title),
                        positiveText = resources.getString(R.string.str_give_access),
                        negativeText = resources.getString(R.string.str_cancel),
                        positiveClickListener = {
                            startActivity(
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", packageName, null)
                                )
                            )
                        },
                        negativeClickListener = {}
                    )
                    // The denied path ends here so callback cannot run without permission.
                    return true
                }
                callback()
                return true
            }
        })
    }

    /**
     * Routes an upload tap three ways: a user who is neither VIP nor a buyer goes to payment;
     * otherwise the guide opens while guideKey reads true, and the album opens after permission
     * once it reads false.
     */
    private fun toChooseVideo() {
        if (VipManager.isVip() || VipManager.hasPurchased()) {
            if (sharedPrefs.getBoolean(guideKey, true)) {
                runCatching {
                    startActivity(IntentUtils.putExtras(Intent(this, ArtUploadGuideActivity::class.java)))
                }
            } else {
                checkPermission {
                    runCatching {
                        startActivity(IntentUtils.putExtras(Intent(this, ArtVideoAlbumActivity::class.java)))
                    }
                }
            }
        } else {
            runCatching {
                startActivity(IntentUtils.putExtras(Intent(this, ArtPaymentActivity::class.java)))
            }
        }
        // Logged on every tap, whichever screen was opened.
        AnalyticsTracker.logEvent("custom_upload_click")

    }

    // Every 30 s, re-query the videos whose status is still 0
    private fun regularRefreshList() {
        // The loop never ends by itself; it runs until lifecycleScope is cancelled on destroy.
        lifecycleScope.launch {
            delay(30000)
            while (true) {
                // Collects md5s, not ids; for example items A (status 0, md5 a) and B (status 4)
                // send only ["a"].
                val videoIds = ArrayList<String>()
                adapter.videos.forEach {
                    if (it.status == 0) {
                        videoIds.add(it.fileMd5)
                    }
                }
                // No request is made when nothing is still pending.
                if (videoIds.size > 0) {
                    viewModel.refreshVideoCheckStatus(videoIds)
                }
                delay(30000)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun paymentClose(artPaymentClose: ArtPaymentClose) {
        checkPermission {
            runCatching {
                startActivity(IntentUtils.putExtras(Intent(this, ArtVideoAlbumActivity::class.java)))
            }
        }
    }

    /**
     * The lock covers only launching the coroutine; VideoUpload.upload runs later inside it,
     * outside the lock.
     */
    @Synchronized
    private fun uploadVideo(model: ArtUploadVideoModel) {
        lifecycleScope.launch {
            // VideoUpload puts new uploads at the top of the list and refuses a video already
            // uploaded or uploading.
            VideoUpload(model, this@ArtUploadActivity).upload()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the quota each time the screen returns, such as after the payment screen
        // closes.
        viewModel.queryQuotaCount()
    }

    /** The accessors VideoUpload and its callbacks use. */
    companion object {
        internal fun getAdapter(activity: ArtUploadActivity) = activity.adapter

        internal fun getSelectedVideoList(activity: ArtUploadActivity) = activity.selectedVideos

        /**
         * Redraws every item, then re-evaluates the guide or grid layout.
         */
        internal fun refreshUploadView(activity: ArtUploadActivity) {
            activity.adapter.notifyDataSetChanged()
            activity.updateUploadView()
        }

        /** Puts [model] in place of the item with its md5; callers may be off the main thread. */
        internal fun onVideoUpdated(activity: ArtUploadActivity, model: ArtUploadVideoModel) = activity.runOnUiThread {
            // Matches by fileMd5; if the item was deleted meanwhile nothing changes.
            val position = activity.adapter.videos.indexOfFirst { it.fileMd5 == model.fileMd5 }
            if (position != -1) {
                activity.adapter.videos[position] = model
                activity.adapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * The upload service's events for an item's video: while chunks go up it shows the share sent
     * (status 3); the finished material, which comes without the path under the id the start
     * gave, shows as uploaded (4); a failure leaves it at 0, so its upload tap tries again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun uploadServiceEvent(event: ArtUploadVideoModel) {
        val position = adapter.videos.indexOfFirst { if (event.uploadStatus == 2) it.id == event.id else it.videoPath == event.videoPath }
        if (position == -1) return
        adapter.videos[position].apply {
            // The item takes the id the service reports, so later deletes and re-uploads use it.
            id = event.id
            uploadStatus = event.uploadStatus
            // For example uploadStatus 1 gives status 3, 2 gives 4, and -1 gives 0.
            status = if (event.uploadStatus == 2) 4 else if (event.uploadStatus < 0) 0 else 3
            // Resolves to the item's own progress, not the activity field, because apply's
            // receiver is searched first; index 3 of maxIndex 10 gives 30, and a maxIndex of 0
            // gives 100.
            progress = if (event.maxIndex > 0) event.index * 100L / event.maxIndex else 100
            content = event.content
        }
        adapter.notifyItemChanged(position)
    }

    /** A service upload that threw shows the error dialog and resumes from the chunk index it carries. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun uploadServiceFailed(fail: ArtFailsUpload) {
        // The stored index is what the next re-upload tap passes as model.index; if no item has
        // the path, only the dialog appears.
        adapter.videos.find { it.videoPath == fail.path }?.index = fail.chunkIndex
        ArtCommonDialog.showDialog(supportFragmentManager, 0, getString(R.string.str_suggestion_msg1), null, getString(R.string.str_suggestion_ok))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun backHome(event: BackHomeEvent) {
        finish()
    }

    /**
     * Being sticky, an AlbumModel posted before this subscriber registered is still delivered when
     * it does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun videoSelect(model: AlbumModel) {
        // Removed at once so the same pick is not delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(AlbumModel::class.java)
        val video = ArtUploadVideoModel()
        video.videoPath = model.path
        video.duration = model.duration
        video.name = model.name
        // New picks start as status 3, the uploading state used by uploadServiceEvent.
        video.status = 3
        uploadVideo(video)
    }

}
