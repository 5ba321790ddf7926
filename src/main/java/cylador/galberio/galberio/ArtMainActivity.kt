/*
 * Hosts a two-page ViewPager2 (home and mine fragments) and keeps it in step with the bottom
 * RadioGroup in both directions, while EventBus events can also switch the page. On creation it
 * registers with EventBus, resumes processing works, enables token auto-init, asks for
 * notification permission, starts the upload service and re-checks stored recent photos against a
 * moderation endpoint. Each resume re-reads billing state, the image-audit switch, the quota count
 * and the upload bucket configuration in lifecycleScope coroutines, with request failures absorbed
 * by runCatching. The quota count lives in a field that the quota query writes and public
 * accessors expose.
 */
package cylador.galberio.galberio

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import analytics.AnalyticsTracker
import art.api.ArtNetworkClient
import dj.VipManager
import appstate.ImageAuditState
import ui.base.ViewBindingVmFragment
import com.galberio.module_framework.base.activity.BaseVmVbActivity
import com.galberio.module_framework.base.activity.viewmodel.BaseViewModel
import com.galberio.module_framework.ext.view.onSafeClickListener
import com.galberio.module_framework.ext.withDefault
import com.galberio.module_framework.util.ActivityMessenger
import com.galberio.module_framework.util.DeviceIdHelper
import com.galberio.module_framework.util.PermissionRequester
import database.ArtDatabase
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import cylador.faceapp.galberio.R
import cylador.faceapp.galberio.databinding.ArtActivityMainLayoutBinding
import cylador.galberio.art_eventmodel.BackHomeEvent
import cylador.galberio.art_eventmodel.GoHomePage
import cylador.galberio.art_db.model.ArtRecentPhoto
import cylador.galberio.art_make.WorksCenter
import cylador.galberio.art_messaging.ArtGoTabEvent
import cylador.galberio.art_messaging.FcmTokenManager
import cylador.galberio.art_upload.CosUploadManager
import cylador.galberio.art_upload.service.NotificationHelper
import cylador.galberio.art_upload.service.UploadServiceManager
import cylador.galberio.galberio.art_home.ArtHomeFragment
import cylador.galberio.galberio.art_mine.ArtMineFragment
import cylador.galberio.galberio.art_pay.ArtAddQuotaUtil
import cylador.galberio.galberio.art_pay.ArtPayClient
import cylador.galberio.galberio.art_pay.ArtPaymentActivity
import cylador.galberio.galberio.art_pay.ArtUploadsBuyActivity
import cylador.galberio.galberio.art_settings.ArtSettingActivity
import java.io.File

class ArtMainActivity : BaseVmVbActivity<BaseViewModel, ArtActivityMainLayoutBinding>() {

    /**
     * Order matters: index 0 is home and index 1 is mine, matching the tab ids, the tab numbers in
     * goTab and the fixed index 1 in goMinePage. MainPagerAdapter reads its size and entries from
     * this list.
     */
    private val fragments: ArrayList<ViewBindingVmFragment<*, *>> = arrayListOf(
        ArtHomeFragment(),
        ArtMineFragment()

    )

    /**
     * Left empty; click and tab listeners are set up in initView and onCreate.
     */
    override fun initListeners() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun goHomePage(event: GoHomePage) {
        // event.index is passed to the pager unchanged.
        viewBinding.mainPager.setCurrentItem(event.index)
    }

    /**
     * Any BackHomeEvent selects page 1, the mine fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun goMinePage(event: BackHomeEvent) {
        viewBinding.mainPager.setCurrentItem(1)
    }

    /**
     * Because it is sticky, an ArtGoTabEvent posted before this activity registers is delivered as
     * soon as register runs in onCreate. Tab numbers are 1-based: 1 selects page 0 and 2 selects
     * page 1. Other non-negative values do nothing, and negative ones skip the switch.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    fun goTab(event: ArtGoTabEvent){
        if (event.tabNumber>=0){
            // The switch is posted through rgTab with a 200 ms delay, so the sticky event has
            // already been removed by the time the page changes.
            viewBinding.rgTab.postDelayed({
                when(event.tabNumber){
                    1-> viewBinding.mainPager.setCurrentItem(0)
                    2-> viewBinding.mainPager.setCurrentItem(1)
                }
            },200)
        }
        // The sticky event is consumed once handled
        EventBus.getDefault().removeStickyEvent(event)

    }
    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.ivSetting.onSafeClickListener {
            startSettingActivity()
        }
        // With only two pages, this keeps both fragments alive while either one is shown.
        viewBinding.mainPager.offscreenPageLimit = 2
        viewBinding.mainPager.adapter = MainPagerAdapter(this)
        // Registered here and removed in onDestroy; it maps the selected page back to the checked
        // tab.
        viewBinding.mainPager.registerOnPageChangeCallback(pageChangeCallback)
        // Together with pageChangeCallback, this forms a two-way link: each side only re-selects
        // the item the other has just chosen.
        viewBinding.rgTab.setOnCheckedChangeListener { group, id ->
            when (id) {
                R.id.rb_home -> {
                    viewBinding.mainPager.setCurrentItem(0)
                }

                R.id.rb_mine -> {
                    viewBinding.mainPager.setCurrentItem(1)
                    // Checking rb_mine from the page callback also lands here, so this event is
                    // logged on swipes to page 1 as well as on taps.
                    AnalyticsTracker.logEvent("home_bottom_upload_click")
                }
            }
        }
    }
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // 切换选中的Tab
            when(position){
                0->{
                    viewBinding.rgTab.check(R.id.rb_home)
                }
                1->{
                    viewBinding.rgTab.check(R.id.rb_mine)
                }
            }
        }

    }
    /**
     * Sends the whole task to the background instead of finishing, so both pages and their state
     * remain.
     */
    override fun onBackPressed() {
        moveTaskToBack(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before anything that relies on sticky ArtGoTabEvent delivery; it is paired
        // with unregister in onDestroy.
        EventBus.getDefault().register(this)

        // Any exception from resuming processing works is dropped, so the rest of startup still
        // runs.
        runCatching {
            WorksCenter.checkProcessingWorksAndKeepOn()
        }

        FcmTokenManager.enableAutoInit()
        askNotificationPermission()
        startUploadService()

        // Users for whom either VIP check holds go to ArtUploadsBuyActivity, and all others to
        // ArtPaymentActivity. In both cases the click is logged and the quota is queried again.
        viewBinding.proImage.onSafeClickListener {
            if(VipManager.isSubscribed() || VipManager.hasPurchased()){
                ActivityMessenger.startActivity(this,ArtUploadsBuyActivity::class.java)
            }else{
                getQuotaCount()
                ActivityMessenger.startActivity(this, ArtPaymentActivity::class.java)
            }

            AnalyticsTracker.logEvent("home_pro_click")
            queryQuotaCount()
        }

        // Runs once per creation, not on every resume.
        reviewGalleryRecentPhoto()
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        viewBinding.mainPager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    override fun onResume() {
        super.onResume()
        checkPurchaseInfo()
        // The config request and the retry run in order in one coroutine. The audit flag changes
        // only on a successful response with data; otherwise it keeps its previous value.
        lifecycleScope.launch{
            runCatching {
                ArtNetworkClient.getApiService().getAppConfig("android_image_audit")
            }.onSuccess {
                if(it.isSucces && it.data != null){
                    ImageAuditState.setAuditEnabled(it.data.status == 1)
                }
            }

            // Runs even when the config request failed, because runCatching absorbed that failure.
            ArtAddQuotaUtil.tryRechargeFailAgain()
        }
        // These two each launch their own coroutine, so they do not wait for the block above.
        queryQuotaCount()
        initBucketConfig()
    }

    /**
     * Last quota count from the server; it stays 0 until a query succeeds.
     */
    private var quotaCount = 0
    fun setQuotaCount(count : Int){
        quotaCount = count
    }

    fun getQuotaCount() = quotaCount

    private fun initBucketConfig(){
        lifecycleScope.launch {
            runCatching {
                ArtNetworkClient.getApiService().getBucketConfig()
            }.onSuccess {
                // Only a successful response with data replaces the bucket config. Failures leave
                // CosUploadManager with whatever it already holds.
                if (!it.isSucces || it.data == null)return@onSuccess
                CosUploadManager.setBucketConfig(it.data)
            }
        }
    }
    private fun queryQuotaCount(){
        lifecycleScope.launch{
            runCatching {
                // The quota is keyed by device id, not by an account.
                ArtNetworkClient.getApiService().getQuota(userId = DeviceIdHelper.getDeviceId())
            }.onSuccess {
                if(!it.isSucces)return@onSuccess
                // If reading data.quotaCount throws, the count becomes 0. A response that is not
                // successful leaves the previous count unchanged.
                val count = runCatching {
                    it.data.quotaCount
                }.getOrNull()?:0
                setQuotaCount(count)
            }
        }
    }

    /**
     * On Android 13 (TIRAMISU) and later, when POST_NOTIFICATIONS is missing, the token fetch
     * waits for the permission result and runs only if the permission is then held. On older
     * versions, or when it is already granted, the token is fetched at once.
     */
    private fun askNotificationPermission(){

        val permission = arrayOf(
            Manifest.permission.POST_NOTIFICATIONS
        )
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){

            if(!PermissionRequester.hasPermissions(this,permission)){
                PermissionRequester.requestPermissions(this,permission,callback = object : PermissionRequester.PermissionCallback {
                    override fun onResult(
                        requestCode: Int,
                        permissions: Array<String>,
                        grantResults: IntArray
                    ): Boolean {
                        if(PermissionRequester.hasPermissions(this@ArtMainActivity, permission)){
                            lifecycleScope.launch {
                                withDefault{
                                    FcmTokenManager.fetchToken {
                                    }
                                }

                            }
                        }
                        // The callback returns true whether or not the permission was granted.
                        return true
                    }
                })
                return
            }
        }

        lifecycleScope.launch {
            withDefault{
                FcmTokenManager.fetchToken {
                }
            }

        }

    }

    private fun checkPurchaseInfo(){

        lifecycleScope.launch{

            // Runs on every resume, after the base-class work in onResume.
            val querySubPurchaseResult = ArtPayClient.querySubsPurchases()
            // This only ever sets the subscribed flag to true and never clears it. A purchase
            // that is not acknowledged sets it only if acknowledgePurchase reports OK (0).
            if(querySubPurchaseResult.billingResult.responseCode == 0 && querySubPurchaseResult.purchasesList.isNotEmpty()){
                querySubPurchaseResult.purchasesList.forEach {   purchase ->
                    if(!purchase.isAcknowledged){
                        ArtPayClient.acknowledgePurchase(purchase){ consumePurchaseResult ->

                            if(consumePurchaseResult.responseCode == 0){
                                VipManager.setIsVip(true)
                            }

                        }
                    }else{
                        VipManager.setIsVip(true)
                    }
                }

            }

            // Queried whatever the subscription step returned.
            val queryHistoryResult = ArtPayClient.queryPurchaseHistory()
            if(queryHistoryResult.billingResult.responseCode == 0){
                // Purchased becomes true only for a non-null, non-empty record list; a null or
                // empty list sets it false. Nothing changes when responseCode is not 0.
                VipManager.setPurchased(!(queryHistoryResult.purchaseHistoryRecordList?.isEmpty() ?: true))
            }

        }
    }
    private fun startUploadService(){
        // On API 26 and later, a notification whose intent reopens this activity is set up before
        // the service starts. FLAG_ACTIVITY_SINGLE_TOP lets an instance already on top receive the
        // intent instead of creating a new one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val intent = Intent(this, ArtMainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            val notification = NotificationHelper.createNotification(this, "", intent, R.string.app_name)
            UploadServiceManager.getInstance().setForegroundNotification(notification,
                100
            )
        }
        UploadServiceManager.getInstance().startService(this)
    }
    private fun reviewGalleryRecentPhoto(){
        lifecycleScope.launch {
            // Each stored photo is sent as the multipart part "file". Building the file body or
            // making the request inside runCatching means a failure skips that photo and keeps its
            // row.
            ArtDatabase.getRecentPhotoDao().getRecentPhotos()?.forEach { photo ->
                runCatching {
                    val file = File(photo.path)
                    val requestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
                    val body = MultipartBody.Builder().addFormDataPart("file",file.name,requestBody).build()
                    ArtNetworkClient.getApiService().moderateImage(body)
                }.getOrNull()?.let { moderation ->
                    if (moderation.isSucces){
                        // Any suggestion other than exactly "Pass" deletes that path's row.
                        if (moderation.data.suggestion != "Pass"){
                            // Only the path is set on the row object passed to delete.
                            ArtDatabase.getRecentPhotoDao().delete(ArtRecentPhoto(photo.path))
                        }
                    }
                }
            }
        }
    }
    private fun startSettingActivity(){
        ActivityMessenger.startActivity(this, ArtSettingActivity::class.java)
    }

    /**
     * The adapter does not build new fragments; createFragment returns the instance already held
     * at that position in the activity's list.
     */
    class MainPagerAdapter(val activity: ArtMainActivity) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int {
            return activity.fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            return activity.fragments[position]
        }
    }
}
