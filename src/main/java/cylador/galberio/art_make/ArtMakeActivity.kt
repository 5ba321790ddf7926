/*
 * Shows a progress screen while one face-swap or enhancement job runs, then moves on to the result
 * screen or shows an error. initView checks the intent extras and sets up the labels and buttons.
 * It then records a start time, dispatches the job through WorksCenter and starts a simulated
 * progress coroutine. initListeners watches WorksCenter.artMakeResult and ignores results that
 * belong to other jobs. The shared fields progressJob and makeStartTime connect the dispatch step
 * to the result handling.
 */
package cylador.galberio.art_make

import analytics.AnalyticsTracker
import dj.VipManager
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.galberio.module_framework.base.activity.BaseVmVbActivity
import com.galberio.module_framework.ext.getStringOrEmpty
import com.galberio.module_framework.ext.loadImage
import com.galberio.module_framework.util.ActivityMessenger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import cylador.faceapp.galberio.R
import cylador.faceapp.galberio.databinding.ArtActivityMakeLayoutBinding
import cylador.galberio.art_eventmodel.BackHomeEvent
import cylador.galberio.art_net.model.ArtTemplateModel
import cylador.galberio.galberio.art_pay.ArtPaymentActivity
import viewext.show

class ArtMakeActivity : BaseVmVbActivity<ArtMakeViewModel, ArtActivityMakeLayoutBinding>() {
    /**
     * Null when the extra is missing or is not an ArtTemplateModel; initView finishes the activity
     * in that case.
     */
    private val templateModel by lazy { intent.getSerializableExtra("templateModel") as? ArtTemplateModel }
    private val imagePath: String? by lazy { intent.getStringExtra("imagePath") }
    /**
     * Kept so a successful result can cancel the simulated progress before it forces the bar to
     * 100.
     */
    private var progressJob: Job? = null
    /**
     * Identifies this run's job; while it is still null, the observer skips the start-time check.
     */
    private var makeStartTime: Long? = null

    /**
     * 模拟进度：从 0 到 90 逐步在主线程回调进度
     */
    private suspend fun simulateProgress(
        progressListener: (Int) -> Unit
    ) {
        // Step pacing by materialType: 1 waits 600 ms per step and 3 waits 1000 ms; any other type
        // waits 50 ms. The loop covers 0..90, so there are 91 delays: about 54.6 s for type 1 and
        // about 4.6 s for the default case.
        val isVideo = templateModel?.materialType == 1
        val isEnhancer = templateModel?.materialType == 3
        // Delays run on Default and each UI callback runs on Main; cancelling progressJob ends the
        // loop at the next delay.
        withContext(Dispatchers.Default) {
            for (progress in 0..90) {
                delay(
                    if (isVideo) {
                        600
                    } else if (isEnhancer) {
                        1000
                    } else 50
                )
                // The simulated progress stops at 90 and stays there until a successful result
                // sets 100.
                withContext(Dispatchers.Main) { progressListener(progress) }
            }
        }
    }

    override fun initListeners() {
        // Null values are ignored; the observer is bound to this activity's lifecycle.
        WorksCenter.artMakeResult.observe(this) {
            if (it == null) {
                return@observe
            }
            // 只处理与当前制作任务对应的结果
            if (it.materialType == 3) {
                if (it.oriFilePath != templateModel?.materialName) {
                    return@observe
                }
            } else {
                if (it.oriFilePath != imagePath) {
                    return@observe
                }
                if (it.tencentMaterialId != templateModel?.tencentMaterialId) {
                    return@observe
                }
            }
            // A result with a different start time came from another run of this screen, so it is
            // dropped.
            if (makeStartTime != null && makeStartTime != it.makeStartTime) {
                return@observe
            }
            if (it.success) {
                progressJob?.cancel()
                viewBinding.precentTv.text = "100%"
                viewBinding.progressBar.progress = 100
                // The 500 ms pause lets 100% show before navigating; templateType falls back to 1
                // when materialSettings is null.
                lifecycleScope.launch {
                    delay(500)
                    ActivityMessenger.startActivity<ArtResultActivity>(
                        this@ArtMakeActivity,
                        Pair("jobId", it.jobId.orEmpty()),
                        Pair("templateType", templateModel?.materialSettings ?: 1),
                    )
                    finish()
                }
            } else {
                // An unknown or null error code falls back to the generic system error string.
                showToast(errorMessages[it.message] ?: R.string.str_system_error)
                finish()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (templateModel == null) {
            finish()
            return
        }
        if (templateModel?.materialType != 3 && imagePath == null) {
            finish()
        }
        if (VipManager.isVip()) {
            viewBinding.tvBackHome.text = getStringOrEmpty(R.string.str_back_home)
        } else {
            viewBinding.tvBackHome.text = getStringOrEmpty(R.string.str_unlock_vip)
        }
        // Type 3 previews the material itself with the enhancement caption; other types preview
        // the user's image with the face-swap caption.
        if (templateModel!!.materialType == 3) {
            viewBinding.faceImage.loadImage(templateModel!!.materialName)
            viewBinding.makeDescTv.text =
                getStringOrEmpty(R.string.the_video_is_getting_clearer)
            viewBinding.makeDesc2Tv.show()
        } else {
            viewBinding.faceImage.loadImage(imagePath)
            viewBinding.makeDescTv.text =
                getStringOrEmpty(R.string.str_swapping_your_face_d)
            viewBinding.makeDesc2Tv.show()
        }
        // Clicks are blocked for 500 ms to absorb double taps; non-VIP users are also sent to the
        // payment screen, tagged from=make.
        viewBinding.tvBackHome.setOnClickListener {
            it.isClickable = false
            if (!VipManager.isVip()) {
                ActivityMessenger.startActivity<ArtPaymentActivity>(
                    this@ArtMakeActivity,
                    Pair(
                        "from",
                        "make"
                    )
                )
            }
            EventBus.getDefault().post(BackHomeEvent())
            finish()
            AnalyticsTracker.logEvent("custom_uploading_home_click")
            it.postDelayed({ it.isClickable = true }, 500)
        }
        viewBinding.ivBack.setOnClickListener {
            it.isClickable = false
            finish()
            it.postDelayed({ it.isClickable = true }, 500)
        }
        // The time is set before dispatching so the observer can compare results against the same
        // value passed to dispatchMake.
        makeStartTime = System.currentTimeMillis()
        WorksCenter
            .dispatchMake(imagePath, templateModel!!, makeStartTime!!)
        progressJob = lifecycleScope.launch(block = {
            simulateProgress {
                viewBinding.precentTv.text = "${it}%"
                viewBinding.progressBar.progress = it
            }
        })
        // A materialSettings value of 4 logs the upload event name; any other value logs the
        // template event name.
        AnalyticsTracker.logEvent(
            if (templateModel?.materialSettings == 4) {
                "upload_generating_view"
            } else {
                "template_generating_view"
            }
        )
    }

    /**
     * Maps server error codes to toast strings; several codes share one message, so adding a code
     * only needs a new entry.
     */
    companion object {
        // 服务端错误码对应的提示文案
        private val errorMessages = mapOf(
            "FailedOperation.VideoFpsExceed" to R.string.str_video_upload_over_the_limit,
            "FailedOperation.VideoSizeExceed" to R.string.str_video_upload_over_the_limit,
            "FailedOperation.FuseMaterialNotAuth" to R.string.str_upload_content_is_unusable,
            "FailedOperation.ParameterValueErrorBadContent" to R.string.str_upload_content_is_unusable,
            "FailedOperation.ParameterValueErrorCelebrity" to R.string.str_upload_content_is_unusable,
            "FailedOperation.VideoNotModerated" to R.string.str_upload_content_is_unusable,
            "InvalidParameterValue.VideoIllegalDetected" to R.string.str_upload_content_is_unusable,
            "FailedOperation.FaceBorderCheckFailed" to R.string.str_face_error_i_photo,
            "FailedOperation.FaceDetectFailed" to R.string.str_face_error_i_photo,
            "FailedOperation.FaceIdNotInVideo" to R.string.str_face_error_i_photo,
            "FailedOperation.FaceFeatureFailed" to R.string.str_face_error_i_photo,
            "FailedOperation.FacePoseFailed" to R.string.str_face_error_i_photo,
            "FailedOperation.FaceRectInvalid" to R.string.str_face_error_i_photo,
            "FailedOperation.ImageDecodeFailed" to R.string.str_face_error_i_photo,
            "FailedOperation.ImageResolutionExceed" to R.string.str_face_error_i_photo,
            "FailedOperation.ImageResolutionTooSmall" to R.string.str_face_error_i_photo,
            "FailedOperation.ImageSizeInvalid" to R.string.str_face_error_i_photo,
            "FailedOperation.NoFaceDetected" to R.string.str_face_error_i_photo,
            "InvalidParameterValue.FaceRectParameterValueError" to R.string.str_face_error_i_photo,
            "InvalidParameterValue.NoFaceInPhoto" to R.string.str_face_error_i_photo,
        )
    }
}
