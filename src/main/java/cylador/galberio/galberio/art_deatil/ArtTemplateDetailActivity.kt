/*
 * Shows one template's preview and its price or quota text, then sends the user either to photo
 * picking or to a video-enhancer flow, depending on the template. The template comes serialized in
 * the launch Intent and is read lazily once. initView picks an image or player preview and fills
 * the cost labels from materialSettings. A photo picked in the gallery returns as a sticky
 * SelectPhoto EventBus event, which is forwarded with the template to the image check screen. The
 * enhancer path fetches quota over the network, then starts the maker screen or routes to a
 * recharge dialog or the payment screen.
 */
package cylador.galberio.galberio.art_deatil

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import art.api.ArtNetworkClient
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.galberio.module_framework.base.activity.BaseVmVbActivity
import com.galberio.module_framework.ext.getStringOrEmpty
import com.galberio.module_framework.ext.view.onSafeClickListener
import com.galberio.module_framework.util.DeviceIdHelper
import com.galberio.module_framework.util.withExtras
import viewext.gone
import viewext.visible
import dj.VipManager
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import cylador.faceapp.galberio.R
import cylador.faceapp.galberio.databinding.ArtActivityTemplateDetailLayoutBinding
import cylador.galberio.art_eventmodel.BackHomeEvent
import cylador.galberio.art_gallery.ArtGalleryActivity
import cylador.galberio.art_gallery.mvvm.model.album.entity.SelectPhoto
import cylador.galberio.art_make.ArtCheckImageActivity
import cylador.galberio.art_make.ArtMakeActivity
import cylador.galberio.art_net.model.ArtMemberQuota
import cylador.galberio.art_net.model.ArtTemplateModel
import cylador.galberio.ext.galleryPermissions
import cylador.galberio.ext.runWithPermissions
import cylador.galberio.galberio.art_pay.ArtPaymentActivity
import cylador.galberio.galberio.art_pay.ArtUploadLengthDialog
import cylador.galberio.galberio.art_pay.ArtUploadsRechargeDialog
import analytics.AnalyticsTracker
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Extra key under which callers must put the serialized ArtTemplateModel so that templateModel can
 * read it back.
 */
const val K_DETAIL_DATA = "detailData"

/**
 * 素材详情界面
 *
 */
class ArtTemplateDetailActivity :
    BaseVmVbActivity<ArtTemplateDetailViewModel, ArtActivityTemplateDetailLayoutBinding>() {

    /**
     * Set only by galleryPhotoChoose, just before it is passed on as the image path.
     */
    var selectedImagePath: String? = null

    /**
     * Replaced on every emission of the ViewModel's quota LiveData; initView triggers a fetch only
     * when materialSettings is 4.
     */
    var memberQuota: ArtMemberQuota? = null

    /**
     * One instance is reused across calls, so showUploadOrPayment checks isAdded before showing
     * it.
     */
    private val uploadDialog by lazy {
        ArtUploadsRechargeDialog()
    }

    /**
     * Null when the extra is missing or has another type; then the preview setup is skipped and
     * the swapFace click does nothing.
     */
    private val templateModel: ArtTemplateModel? by lazy {
        intent.getSerializableExtra(K_DETAIL_DATA) as? ArtTemplateModel
    }

    val seeDetailDialog by lazy {
        ArtUploadLengthDialog()
    }

    override fun initListeners() {
        // The observer is bound to this activity's lifecycle, so updates stop once it is
        // destroyed.
        viewModel.getQuota().observe(this) {
            memberQuota = it
        }
    }

    /**
     * Any BackHomeEvent posted while this activity is registered closes it on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun backHome(backHomeEvent: BackHomeEvent) {
            finish()
    }

    /**
     * Sticky delivery means a SelectPhoto posted before registration still arrives when register
     * is called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun galleryPhotoChoose(selectPhoto: SelectPhoto) {
        // Removing the sticky event stops it from being delivered again, so one pick launches the
        // check screen once.
        EventBus.getDefault().removeStickyEvent(SelectPhoto::class.java)
        selectedImagePath = selectPhoto.photoPath
        templateModel?.let {
            runCatching {
                startActivity(
                    withExtras(
                        Intent(this, ArtCheckImageActivity::class.java),
                        "imagePath" to selectedImagePath!!,
                        "templateModel" to it
                    )
                )
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Registers the player as a lifecycle observer so it receives this activity's lifecycle
        // callbacks.
        lifecycle.addObserver(viewBinding.detailPlayer)
        templateModel?.let { detailItem ->
            if (detailItem.materialType == 1 || detailItem.materialType == 3) {
                viewBinding.swapFace.text =
                    getStringOrEmpty(if (detailItem.materialType == 3) R.string.video_enhancer else R.string.str_swap_face)
                viewBinding.detailPlayer.gone()
                viewBinding.detailPreviewImage.visible()
                // The cover is shown first, with memory cache skipped, while the video loads.
                Glide.with(this)
                    .load(detailItem.coverImagePath)
                    .transition(DrawableTransitionOptions.withCrossFade(300))
                    .skipMemoryCache(true)
                    .into(viewBinding.detailPreviewImage)
                // For type 3 the URL comes from materialName, not previewMaterialPath; the
                // callback swaps the cover out for the player.
                viewBinding.detailPlayer.playUrl(if (detailItem.materialType == 3) detailItem.materialName else detailItem.previewMaterialPath) {
                    viewBinding.detailPreviewImage.gone()
                    viewBinding.detailPlayer.visible()
                }
            } else {
                // Every other type shows only a still preview image, and the player stays hidden.
                viewBinding.detailPlayer.gone()
                viewBinding.detailPreviewImage.visible()
                Glide.with(this)
                    .load(detailItem.previewMaterialPath)
                    .transition(DrawableTransitionOptions.withCrossFade(300))
                    .skipMemoryCache(true)
                    .into(viewBinding.detailPreviewImage)
            }

            // Settings 1 to 3 show a VIP-dependent label, 4 and 6 show a cost derived from
            // duration, and 5 a fixed cost.
            when (templateModel?.materialSettings) {
                1 -> {
                    viewBinding.uploadDuration.setText(
                        getStringOrEmpty(
                            if (VipManager.isVip()) R.string.str_you_are_already_pro_user else R.string.str_free_use
                        )
                    )
                }

                2 -> {
                    viewBinding.uploadDuration.setText(getStringOrEmpty(if (VipManager.isVip()) R.string.str_you_are_already_pro_user else R.string.str_pro_use))
                }

                3 -> {
                    viewBinding.uploadDuration.setText(
                        getStringOrEmpty(
                            if (VipManager.isVip()) R.string.str_you_are_already_pro_user else R.string.str_ad_use
                        )
                    )
                }

                4, 6 -> {
                    //上传长度
                    templateModel?.apply {
                        // Milliseconds are rounded up to whole seconds; 1500 ms gives 1.5, then 2,
                        // and 3000 ms gives 3. The division by 1.0 leaves the value unchanged.
                        val uploadDuration =
                            BigDecimal(duration / 1000.0 / 1.0)
                                .setScale(0, RoundingMode.UP)
                                .toInt()
                        // Values above 1 use the plural coins string; 1 and 0 use the singular.
                        viewBinding.costUploads.text =
                            if (uploadDuration > 1) " ${uploadDuration} ${getStringOrEmpty(R.string.str_coins)}" else " $uploadDuration ${
                                getStringOrEmpty(
                                    R.string.str_coin
                                )
                            }"
                        viewBinding.uploadDuration.text =
                            "${uploadDuration}s ${getStringOrEmpty(R.string.str_for)}"
                    }
                }

                5 -> {
                    templateModel?.let {
                        viewBinding.costUploads.text = "1${getStringOrEmpty(R.string.str_coin)}"
                    }
                }

                else -> {
                    // Clears the label for a null or unlisted setting.
                    viewBinding.uploadDuration.text = ""
                }
            }


            templateModel?.apply {
                // Only setting 4 fetches quota, not 6; the result reaches memberQuota through the
                // observer in initListeners.
                if (materialSettings==4){
                    viewModel.queryUserQuota()
                }
            }
        }

        viewBinding.swapFace.onSafeClickListener {
            templateModel?.let {
                // Type 3 goes straight to the quota check, and any other type goes to photo
                // picking first.
                if (it.materialType == 3) {
                    toMakeVideoEnhancer(it)
                } else {
                    goGallery()
                }
            }
        }
        viewBinding.ivBack.onSafeClickListener { finish() }
        // Logs one of two event names, chosen by whether materialSettings is 4.
        AnalyticsTracker.logEvent(if (templateModel?.materialSettings == 4) "upload_view" else "template_viewed")

        viewBinding.seeDetail.setOnClickListener {
            // The tag lookup catches a dialog already in the fragment manager, and isAdded catches
            // this instance, so show is never called on an added fragment.
            if (supportFragmentManager.findFragmentByTag("seeDetail") != null) {
                return@setOnClickListener
            }
            if (seeDetailDialog.isAdded) {
                return@setOnClickListener
            }
            seeDetailDialog.show(supportFragmentManager, "seeDetail")
        }
    }

    /**
     * Launched in lifecycleScope, so the request is cancelled with the activity.
     */
    fun toMakeVideoEnhancer(model: ArtTemplateModel) {
        lifecycleScope.launch {
            runCatching {
                // showLoading sits inside runCatching, so a failure there also ends in the failure
                // toast.
                showLoading()
                ArtNetworkClient.getApiService()
                    .getQuota(DeviceIdHelper.getDeviceId())
            }.onSuccess { quotaDataResponse ->
                val uploadSecond =
                    BigDecimal(model.duration / 1000.0 / 1.0)
                        .setScale(0, RoundingMode.UP)
                        .toInt()
                // Needs a successful response with quota at least the rounded-up seconds; 2500 ms
                // needs a quotaCount of 3 or more.
                if (quotaDataResponse.isSucces && quotaDataResponse.data!!.quotaCount >= uploadSecond) {
                    runCatching {
                        startActivity(
                            withExtras(
                                Intent(
                                    this@ArtTemplateDetailActivity,
                                    ArtMakeActivity::class.java
                                ), "templateModel" to model
                            )
                        )
                    }
                    // Finishes after starting the maker screen, so Back does not return here.
                    finish()
                } else {
                    // A failed flag or too little quota leads to the upsell path instead.
                    showUploadOrPayment()
                }
                dismissLoading()
            }.onFailure {
                // Any exception from the loading call or the request lands here, and loading is
                // dismissed on both paths.
                this@ArtTemplateDetailActivity.showToast(R.string.str_swap_failed)
                dismissLoading()
            }
        }
    }

    private fun goGallery() {
        // The gallery opens only after the permissions are granted; its result comes back as the
        // SelectPhoto event.
        runWithPermissions(this, galleryPermissions()) {
            runCatching {
                startActivity(
                    withExtras(
                        Intent(
                            this,
                            ArtGalleryActivity::class.java
                        )
                    )
                )
            }
        }
    }

    fun showUploadOrPayment() {
        // VIP users with too little quota get a toast and the recharge dialog, and other users are
        // sent to the payment screen.
        if (VipManager.isVip()) {
            showToast(R.string.str_uploads_not_enough)
            if (supportFragmentManager.findFragmentByTag(ArtUploadsRechargeDialog::class.java.simpleName) != null) {
                return
            }
            if (uploadDialog.isAdded) {
                return
            }
            uploadDialog.show(supportFragmentManager, ArtUploadsRechargeDialog::class.java.simpleName)
        } else {
            runCatching {
                startActivity(
                    withExtras(
                        Intent(this, ArtPaymentActivity::class.java)
                    )
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here also delivers any pending sticky SelectPhoto straight away.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops events from reaching the destroyed activity.
        EventBus.getDefault().unregister(this)
    }

}
