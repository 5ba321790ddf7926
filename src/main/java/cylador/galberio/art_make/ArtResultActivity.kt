/*
 * Displays a generated result as a video or an image, and lets the user save it to the gallery,
 * share it, go home, or try the same template again. initView asks WorksCenter to load the entity
 * for the passed jobId. The observer set up in initListeners copies its URL and media type into
 * fields, renders the result, then clears the shared entity. Save and share both download through
 * FileDownloader into resultPath, and later clicks reuse that local file instead of downloading
 * again. Every analytics event is picked by whether templateType is 4 (upload) or anything else
 * (template).
 */
package cylador.galberio.art_make

import analytics.AnalyticsTracker
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.works.db.WorksEntity
import com.galberio.module_framework.base.activity.BaseVmVbActivity
import com.galberio.module_framework.base.activity.viewmodel.BaseViewModel
import com.galberio.module_framework.ext.isNotEmpty
import com.galberio.module_framework.ext.loadImage
import com.galberio.module_framework.ext.view.onSafeClickListener
import com.galberio.module_framework.ext.withMainImmediate
import com.galberio.module_framework.util.FileDownloader
import com.galberio.module_framework.util.IntentUtils
import com.galberio.module_framework.util.SwapFacePreferencesDataSource
import java.io.File
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import cylador.faceapp.galberio.R
import cylador.faceapp.galberio.databinding.ArtActivityResultLayoutBinding
import cylador.galberio.art_eventmodel.BackHomeEvent
import cylador.galberio.art_eventmodel.GoHomePage
import cylador.galberio.art_widget.GoodCommentDialog
import cylador.galberio.art_widget.UploadGuideDialog
import cylador.galberio.galberio.art_deatil.ArtTemplateDetailActivity

/**
 * 结果展示页
 */
class ArtResultActivity : BaseVmVbActivity<BaseViewModel, ArtActivityResultLayoutBinding>() {

    /**
     * 页面跳转时传递
     */
    private val jobId: String? by lazy {
        intent.getStringExtra("jobId")
    }

    /**
     * 模板类型 4: 上传图片
     */
    private val templateType: Int? by lazy {
        // Defaults to 1 when the extra is absent, so only an explicit 4 takes the upload branches
        // of the analytics events.
        IntentUtils.getIntExtra(intent, "templateType", 1)
    }

    /**
     * Stays null until the observer delivers an entity, so the another-face click does nothing
     * before then.
     */
    private var workEntity: WorksEntity? = null

    /**
     * Built on first use and reused afterwards; its callback closes this page.
     */
    private val uploadDialog: UploadGuideDialog by lazy {
        UploadGuideDialog(this) {
            finish()
        }
    }


    /**
     * 生成结果路径
     */
    private var fileUrl: String = ""

    /**
     * 生成结果类型 1:视频 其他:图片
     */
    private var mediaType: Int = 1


    /**
     * 本地
     */
    private var resultPath: String = ""


    override fun initListeners() {
        // Null values are ignored. The shared entity is cleared once consumed so the same value is
        // not handled again.
        WorksCenter.instance.workEntityLiveData.observe(this) { event ->
            event ?: return@observe
            workEntity = event
            fileUrl = event.fileUrlValue
            mediaType = event.mediaTypeValue
            showResult()
            WorksCenter.instance.clearWorkEntity()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        // A missing jobId is passed on as an empty string.
        WorksCenter.instance.getWorkEntityByJobId(jobId ?: "")
        // Registers the player as a lifecycle observer so it receives this page's lifecycle
        // events.
        lifecycle.addObserver(viewBinding.detailPlayer)

        viewBinding.ivBack.onSafeClickListener(500L) {
            finish()
        }

        viewBinding.ivHome.onSafeClickListener(500L) {
            EventBus.getDefault().post(BackHomeEvent())
            EventBus.getDefault().post(GoHomePage())
            finish()
        }

        /**
         * 分享
         */
        viewBinding.tvShare.onSafeClickListener(500L) {
            //上报分享点击事件
            if (templateType != 4) {
                AnalyticsTracker.logEvent("template_result_share_click")
            } else {
                AnalyticsTracker.logEvent("upload_result_share_click")
            }
            // If the file was already downloaded it is shared at once. Otherwise it is downloaded
            // first and shared only if a local path came back, because a failed download leaves
            // resultPath empty.
            if (resultPath.isNotEmpty()) {
                shareResult(resultPath)
            } else {
                download {
                    if (resultPath.isNotEmpty()){
                        showToast(R.string.str_saved_gallery)
                        shareResult(resultPath)
                    }
                }
            }
        }

        /**
         * 保存
         */
        viewBinding.tvSave.onSafeClickListener(500L) {
            if (templateType != 4) {
                AnalyticsTracker.logEvent("template_result_save_click")
            } else {
                AnalyticsTracker.logEvent("upload_result_save_click")
            }
            // Clicks are ignored until the observer has supplied a URL.
            if (fileUrl.isEmpty()) return@onSafeClickListener
            if (resultPath.isNotEmpty()) {
                showToast(R.string.str_saved_gallery)
            } else {
                download {
                    if (resultPath.isNotEmpty()){
                        showToast(R.string.str_saved_gallery)
                        // The evaluation dialog appears only after a download that succeeded, not
                        // when the file was already saved.
                        showEvaluateDialog()
                    }

                }
            }
        }

        /**
         * 换脸
         */
        viewBinding.llAnotherFace.onSafeClickListener(500L) {
            workEntity?.let {
                EventBus.getDefault().post(BackHomeEvent())
                // A failure to start the detail page is swallowed, and this page still finishes
                // afterwards.
                runCatching {
                    startActivity(
                        IntentUtils.putExtras(
                            Intent(this@ArtResultActivity, ArtTemplateDetailActivity::class.java),
                            "detailData" to it.templateValue
                        )
                    )
                }
                finish()
                if (templateType != 4) {
                    AnalyticsTracker.logEvent("template_result_change_click")
                } else {
                    AnalyticsTracker.logEvent("upload_result_change_click")
                }
            }
        }

        // The view event is logged each time initView runs.
        if (templateType != 4) {
            AnalyticsTracker.logEvent("template_result_view")
        } else {
            AnalyticsTracker.logEvent("upload_result_view")
        }
    }


    /**
     * 下载结果
     */
    private fun download(callBack: () -> Unit) {
        // resultPath is assigned even when the downloader reports an empty path, and the callback
        // always runs. Each callback therefore checks resultPath itself. Dismissing the loading
        // view and running the callback are switched to the main thread.
        showLoading(cancelable = true)
        lifecycleScope.launch {
            FileDownloader.downloadAndSaveToGallery(fileUrl) {
                if (it.isEmpty()) {
                    showToast(R.string.str_fail)
                }
                resultPath = it
                lifecycleScope.launch {
                    withMainImmediate {
                        dismissLoading()
                        callBack()
                    }
                }
            }
        }
    }

    /**
     * 展示结果图
     */
    private fun showResult() {
        //视频or 图片
        if (fileUrl.endsWith(".mp4") || mediaType == 1) {
            // Video is chosen when the URL ends in .mp4 or mediaType is 1. For example, "x.jpg"
            // with mediaType 2 shows as an image, while "x.jpg" with mediaType 1 plays as a video.
            // The player becomes visible only through the playUrl callback.
            viewBinding.resultImage.visibility = View.GONE
            viewBinding.detailPlayer.playUrl(fileUrl) {
                viewBinding.detailPlayer.visibility = View.VISIBLE
            }
        } else {
            viewBinding.resultImage.visibility = View.VISIBLE
            viewBinding.detailPlayer.visibility = View.GONE
            viewBinding.resultImage.loadImage(fileUrl)
        }
    }

    /**
     * 显示评价窗口
     */
    private fun showEvaluateDialog() {
        lifecycleScope.launch {
            // The first call records the flag and shows the good-comment dialog. Later calls show
            // the upload guide instead, unless it is already open.
            val evaluateShown = SwapFacePreferencesDataSource.getData("evaluate_dialog_show", false)
            if (evaluateShown) {
                if (!uploadDialog.isShowing) {
                    uploadDialog.show()
                }
            } else {
                SwapFacePreferencesDataSource.putData("evaluate_dialog_show", true)
                GoodCommentDialog(this@ArtResultActivity).show()
            }
        }
    }

    private fun shareResult(resultPath: String?) {
        if (resultPath.isNullOrEmpty()) return

        // FileProvider turns the local file into a content URI. The authority must match a
        // provider declared for the app, or this call throws.
        val fileUri =
            FileProvider.getUriForFile(
                this,
                "cylador.faceapp.galberio.provider",
                File(resultPath),
            )
        val shareIntent =
            Intent().apply {
                action = Intent.ACTION_SEND
                // Uses the same video-or-image rule as showResult, so the MIME type matches what
                // was displayed.
                type =
                    if (resultPath.endsWith(".mp4") || mediaType == 1) "video/*" else "image/*"
                putExtra(Intent.EXTRA_STREAM, fileUri)
            }

        // Each activity that can handle the send intent is granted read and write access to the
        // URI before the chooser opens, because a content URI is not readable by other apps
        // without a grant.
        val resInfoList =
            packageManager.queryIntentActivities(
                shareIntent,
                PackageManager.MATCH_DEFAULT_ONLY,
            )
        for (resolveInfo in resInfoList) {
            val packageName = resolveInfo.activityInfo.packageName
            grantUriPermission(
                packageName,
                fileUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION,
            )
        }
        startActivity(Intent.createChooser(shareIntent, "Share via"))

    }
}
