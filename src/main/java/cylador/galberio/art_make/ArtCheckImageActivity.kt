/*
 * Shows a preview of a picked photo and, once the user confirms, applies the access rule in the
 * template's materialSettings before compressing and uploading the image and opening
 * ArtMakeActivity. Control runs from tvConfirm through checkGoMake, which may first fetch the
 * device quota, and then to goMake or checkPayment. goMake passes the uploaded cosPath and the
 * quota cost to the make screen through the template model. memberQuota is filled by the view
 * model observer, which is refreshed after a payment from the recharge dialog.
 */
package cylador.galberio.art_make

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import art.api.ArtNetworkClient
import com.galberio.module_framework.base.activity.BaseVmVbActivity
import com.galberio.module_framework.ext.getStringOrEmpty
import com.galberio.module_framework.util.DeviceIdHelper
import com.galberio.module_framework.util.putExtras
import dj.VipManager
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.resolution
import id.zelory.compressor.constraint.size
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.launch
import cylador.faceapp.galberio.R
import cylador.faceapp.galberio.databinding.ArtMakeActivityCheckImageFaceLayoutBinding
import cylador.galberio.art_gallery.ArtGalleryActivity
import cylador.galberio.art_net.model.ArtMemberQuota
import cylador.galberio.art_net.model.ArtTemplateModel
import cylador.galberio.art_upload.CosUploadManager
import cylador.galberio.galberio.art_pay.ArtPaymentActivity
import cylador.galberio.galberio.art_pay.ArtUploadsRechargeDialog
import analytics.AnalyticsTracker

class ArtCheckImageActivity : BaseVmVbActivity<ArtCheckViewModel, ArtMakeActivityCheckImageFaceLayoutBinding>() {
    /**
     * Read lazily from the launching intent; it is null when the extra is absent or of another
     * type, and then checkGoMake and goMake return without acting.
     */
    private val templateModel: ArtTemplateModel? by lazy { intent.getSerializableExtra("templateModel") as? ArtTemplateModel }
    private val imagePath: String? by lazy { intent.getStringExtra("imagePath") }
    /**
     * Written only by the observer in initListeners.
     */
    private var memberQuota: ArtMemberQuota? = null
    /**
     * Created on first use and reused by every later checkPayment call.
     */
    private val paymentDialog: ArtUploadsRechargeDialog by lazy { ArtUploadsRechargeDialog() }



    override fun initListeners() {
        // Bound to this activity's lifecycle; it receives the result of queryUserQuota, which runs
        // after a payment in the recharge dialog.
        viewModel.quota.observe(this) {
            memberQuota = it
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Only an empty path closes the screen here; a null path passes and is caught by the
        // isNullOrEmpty guard on confirm.
        if (imagePath?.isEmpty() == true) {
            showToast(getStringOrEmpty(R.string.str_fail))
            finish()
            return
        }
        viewBinding.ivPreview.originPath = imagePath

        // Opening the gallery and finishing replaces this screen rather than stacking on it, and
        // the click stays disabled for 500 ms to absorb double taps.
        viewBinding.tvChangePhoto.setOnClickListener { view ->
            view.isClickable = false
            startGalleryActivity()
            finish()
            view.postDelayed({ view.isClickable = true }, 500)
        }

        viewBinding.tvConfirm.setOnClickListener { view ->
            view.isClickable = false
            // Only materialSettings 4 is logged as an upload swap; every other value is logged as
            // template use.
            AnalyticsTracker.logEvent(if (templateModel?.materialSettings == 4) "upload_swap_click" else "template_use_click",
                "template_id" to templateModel?.id.toString())
            if (!imagePath.isNullOrEmpty()) {
                checkGoMake()
            }

            view.postDelayed({ view.isClickable = true }, 500)
        }
    }

    private fun startGalleryActivity() {
        runCatching {
            startActivity(Intent(this, ArtGalleryActivity::class.java).putExtras())
        }
    }

    /**
     * needUploads is the quota cost stored on the model for the make screen; it stays 0 on the
     * free and subscriber paths.
     */
    private fun goMake(needUploads: Int = 0) {
        val model = this.templateModel ?: return
        if (imagePath == null) {
            showToast("fail")
            return
        }
        lifecycleScope.launch {
            // Compression and upload share one runCatching, so a failure in either lands in
            // onFailure.
            runCatching {
                showLoading()
                viewBinding.ivPreview.showLoading()

                // The image is shrunk to at most 1280x720 at quality 80 and about 512,000 bytes
                // before upload.
                val compressedPath = Compressor.compress(this@ArtCheckImageActivity, File(imagePath!!)) {
                    resolution(1280, 720)
                    quality(80)
                    size(512_000L)
                }

                CosUploadManager.upload(this@ArtCheckImageActivity, compressedPath)
            }.onSuccess { response ->
                model.needUploads = needUploads
                // The uploaded cosPath becomes the template's imageKey, so the make screen refers
                // to the remote copy.
                model.imageKey = response.cosPath
                val path = imagePath!!
                runCatching {
                    startActivity(Intent(this@ArtCheckImageActivity, ArtMakeActivity::class.java)
                        .putExtras("templateModel" to model, "imagePath" to path))
                }

                viewBinding.ivPreview.hideLoading()
                // Finishing after a successful launch means going back from the make screen skips
                // this preview.
                finish()
            }.onFailure {
                // Every failure shows this one message, whatever the cause.
                showToast("No face detected")
                viewBinding.ivPreview.hideLoading()
            }
            // Runs after both branches, so the loading state clears on success and on failure.
            dismissLoading()
        }
    }

    private fun checkGoMake() {
        val model = this.templateModel ?: return

        // 1 always proceeds; 2 proceeds for subscribers and sends others to payment; 3 proceeds
        // only for subscribers; 4 charges by duration; 5 charges one unit per use.
        when (model.materialSettings) {
            // 无要求
            1 -> {
                goMake()
            }

            2 -> {
                if (VipManager.isSubscribed()) {
                    goMake()
                } else {
                    val path = imagePath!!
                    runCatching {
                        startActivity(Intent(this, ArtPaymentActivity::class.java)
                            .putExtras("templateModel" to model, "imagePath" to path))
                    }
                }
            }

            // 会员无限制
            3 -> {
                if (VipManager.isSubscribed()) {
                    goMake()
                }
            }

            // 按时长消耗会员
            4 -> {
                lifecycleScope.launch {
                    runCatching {
                        showLoading()
                        val api = ArtNetworkClient.getApiService()
                        api.getQuota(DeviceIdHelper.getDeviceId())
                    }.onSuccess { quota ->
                        val needUploads = (templateModel?.duration ?: 0L).toSeconds()

                        // The user proceeds only when the call succeeds and the count covers the
                        // cost; any shortfall goes to checkPayment.
                        if (quota.isSucces && quota.data.quotaCount >= needUploads) {
                            goMake(needUploads)
                        } else {
                            checkPayment(model)
                        }
                        dismissLoading()
                    }.onFailure {
                        showToast(R.string.str_swap_failed)
                        dismissLoading()
                    }
                }
            }

            // 按次数消耗会员
            5 -> {
                lifecycleScope.launch {
                    runCatching {
                        showLoading()
                        val api = ArtNetworkClient.getApiService()
                        api.getQuota(DeviceIdHelper.getDeviceId())
                    }.onSuccess { quota ->
                        if (quota.isSucces && (quota.data?.quotaCount ?: 0) >= 1) {
                            goMake(1)
                        } else {
                            checkPayment(model)
                        }
                        dismissLoading()
                    }.onFailure {
                        showToast(R.string.str_swap_failed)
                        dismissLoading()
                    }
                }
            }

            else ->
                showToast("type error")
        }
    }

    private fun checkPayment(templateModel: ArtTemplateModel) {
        // VIP users get the recharge dialog, and everyone else is sent to ArtPaymentActivity with
        // the template and photo.
        if (VipManager.isVip()) {
            showToast(R.string.str_uploads_not_enough)
            paymentDialog.show(supportFragmentManager, ArtUploadsRechargeDialog::class.java.simpleName)
            // A payment only refreshes memberQuota through the view model; the user must tap
            // confirm again to retry.
            paymentDialog.setOnPayListener {
                lifecycleScope.launch {
                    viewModel.queryUserQuota()
                }
            }
        } else {
            val path = imagePath!!
            runCatching {
                startActivity(Intent(this, ArtPaymentActivity::class.java)
                    .putExtras("templateModel" to templateModel, "imagePath" to path))
            }
        }
    }

    // 毫秒转秒，向上取整
    private fun Long.toSeconds(): Int {
        // The value is divided by 1000.0 and rounded away from zero at scale 0: 0 gives 0, 1 and
        // 1000 give 1, and 1001 gives 2.
        return BigDecimal((this / 1000.0) / 1.0).setScale(0, RoundingMode.UP).toInt()
    }
}
