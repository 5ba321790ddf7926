/*
 * Uploads pictures and videos to a cloud object storage bucket whose name, region and endpoint are
 * held in cosConfig, which each upload reads when it starts. Each upload builds its own
 * TransferManager from ServiceConfigProvider and TransferConfigProvider and attaches a result
 * listener. For videos, UploadResultListener hands the result to a main-thread coroutine. On
 * success that coroutine registers the stored file with the server through ArtNetworkClient. Any
 * failure is saved as an ArtUploadVideo row with a status code so the upload can be tried again.
 */
package cylador.galberio.art_upload

import android.app.Activity
import android.content.Context
import android.util.Log
import appstate.ImageAuditState
import art.api.ArtNetworkClient
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.CosXmlSimpleService
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLTask
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import database.ArtDatabase
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import cylador.galberio.art_db.model.ArtUploadVideo
import cylador.galberio.art_net.model.ArtUploadMaterialRequest
import cylador.galberio.art_net.model.ArtUploadVideoModel
import cylador.galberio.art_net.model.BucketConfig

/**
 * 使用cos上传视频
 */
object CosUploadManager {
    /**
     * Log tag shared by the nested listener and coroutine classes.
     */
    val TAG: String = "CosUploadManager"

    /**
     * The last video upload started, so a screen can cancel it and a failure can keep its upload
     * id for a later resume.
     */
    private var uploadTask: COSXMLUploadTask? = null

    /**
     * Bucket, region and endpoint as the server gives them (GET api/material/bucket); empty until
     * the main screen has fetched them.
     */
    private var cosConfig: BucketConfig = BucketConfig()

    /**
     * Result of the suspending picture upload: the object key the picture was stored under, and an
     * access URL that may be null.
     */
    class ImageUploadData(val cosPath: String, val accessUrl: String?)

    /**
     * Uploads built after this call use the new bucket, region and endpoint. Uploads already
     * running keep the service they were built with.
     */
    fun setBucketConfig(config: BucketConfig) {
        cosConfig = config
    }

    /**
     * The bucket the uploads go to.
     */
    fun getBucketConfig(): BucketConfig = cosConfig

    /**
     * Only video uploads are kept here, so this never returns a picture upload.
     */
    fun getUploadTask(): COSXMLTask? = uploadTask

    /**
     * The file's extension ("mp4"), or null when it has none.
     */
    fun getFileType(path: String): String? = File(path).extension.ifEmpty { null }

    /**
     * Builds a new service and manager on every call, so region and endpoint are read from
     * cosConfig when the upload starts.
     */
    private fun transferManager(context: Context): TransferManager =
        TransferManager(CosXmlSimpleService(context, ServiceConfigProvider.instance()), TransferConfigProvider.instance())

    /**
     * Uploads a face picture as aieffect/resource/{yyyyMMdd}/{millis}.jpg. When the server's image
     * audit is on, ImageUploadListener has it moderated and deletes the local file. Throws when the
     * upload fails or the picture does not pass; cancelling the caller cancels the upload.
     */
    suspend fun upload(context: Context, file: File): ImageUploadData =
        suspendCancellableCoroutine { continuation ->
            val date = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
            // The key takes nothing from the file's own name, only the current day and the current
            // millisecond.
            val cosPath = "aieffect/resource/$date/${System.currentTimeMillis()}.jpg"
            val task = transferManager(context).upload(cosConfig.bucketName, cosPath, file.path, null)
            // The cancel handler is registered before the result listener, so the task is
            // reachable even if the caller is cancelled early.
            continuation.invokeOnCancellation(CancelUploadHandler(task))
            task.setCosXmlResultListener(ImageUploadListener(ImageAuditState.isAuditEnabled(), continuation, cosPath, file))
        }

    /**
     * Uploads the file at path under the key cosPathOf(path). onSuccess gets that key; onFail gets
     * the service error code ("error!" when there is none, "-200" when no access URL came back).
     */
    fun upload(
        context: Context,
        path: String,
        cosPathOf: (String) -> String,
        onSuccess: (String) -> Unit,
        onFail: (String) -> Unit
    ) {
        // cosPathOf receives the local path and decides the object key alone.
        val cosPath = cosPathOf(path)
        // A null upload id starts a new upload rather than resuming one. The success wrapper drops
        // the request and passes only the key.
        transferManager(context).upload(cosConfig.bucketName, cosPath, path, null)
            .setCosXmlResultListener(UploadListener({ _, key -> onSuccess(key) }, cosPath, { _, errorCode -> onFail(errorCode) }))
    }

    /**
     * Uploads a video as aieffect/video/{md5}.{type}, continuing the sliced upload uploadId when one
     * is given, then registers it on the server (UploadResultListener). Progress (percent) and
     * failures reach the callbacks on the main thread.
     */
    fun uploadVideo(
        activity: Activity,
        model: ArtUploadVideoModel,
        file: File,
        duration: Long,
        videoMd5: String,
        progressCallBack: (progress: Long) -> Unit,
        uploadFailCallBack: (errorCode: Int, errorMsg: String, filePath: String) -> Unit,
        uploadSuccessCallBack: (localContent: String, serverMaterialId: Int, modelId: Int) -> Unit,
        uploadId: String?
    ) {
        // With no extension this is "", so the key ends in a bare dot. For "clip.mp4" it is "mp4",
        // giving aieffect/video/{md5}.mp4.
        val fileType = getFileType(file.path) ?: ""
        // Built before the upload starts so either listener outcome can save it to the database.
        val video = ArtUploadVideo(
            fileMd5 = videoMd5,
            videoPath = file.path,
            id = model.id,
            name = model.name ?: file.name,
            fileType = fileType,
            createTime = model.createTime,
            duration = duration,
            uploadId = uploadId ?: ""
        )
        // The key depends only on the MD5 and type, so the same content always maps to the same
        // object key.
        val task = transferManager(activity).upload(cosConfig.bucketName, "aieffect/video/$videoMd5.$fileType", file.path, uploadId)
        // OnFailSaveCoroutine reads its upload id from this field when it saves a failure. It
        // therefore takes whichever video upload started last.
        uploadTask = task
        // Integer percent: 512000 of 2048000 bytes gives 25. A target of 0 reports 0 instead of
        // dividing by zero.
        task.setCosXmlProgressListener { complete, target ->
            activity.runOnUiThread { progressCallBack(if (target > 0) complete * 100 / target else 0L) }
        }
        // Only failures are posted to the UI thread here. Success already runs inside a MainScope
        // coroutine.
        task.setCosXmlResultListener(
            UploadResultListener(
                video,
                { errorCode, errorMsg, filePath -> activity.runOnUiThread { uploadFailCallBack(errorCode, errorMsg, filePath) } },
                // A missing server id is passed on as 0
                { localContent, serverMaterialId, modelId -> uploadSuccessCallBack(localContent, serverMaterialId ?: 0, modelId) },
                model, file, duration, videoMd5
            )
        )
    }

    /**
     * Cos Request Callback
     */
    class UploadResultListener(val video: ArtUploadVideo, val uploadFailCallBack: (errorCode: Int, errorMsg: String, filePath: String) -> Unit, val uploadSuccessCallBack: (localContent: String, serverMaterialId: Int?, modelId: Int) -> Unit, val model: ArtUploadVideoModel, val file: File, val duration: Long, val videoMd5: String) : CosXmlResultListener {
        /**
         * The client error code falls back to -1, and the message is the service error code or
         * "error!". The file path passed on is empty.
         */
        override fun onFail(request: CosXmlRequest?, exception: CosXmlClientException?, serviceException: CosXmlServiceException?) {
            uploadFailCallBack(exception?.errorCode ?: -1, serviceException?.errorCode ?: "error!", "")
            val coroutine = OnFailSaveCoroutine(video)
            MainScope().launch { coroutine.run() }
            Log.d(TAG, exception?.toString() ?: "")
            Log.d(TAG, serviceException?.toString() ?: "")
        }

        /**
         * Registration needs a suspending network call, so the work moves to a coroutine.
         */
        override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
            val coroutine = OnSuccessUploadCoroutine(result, video, uploadFailCallBack, uploadSuccessCallBack, model, file, duration, videoMd5)
            MainScope().launch { coroutine.run() }
            Log.d(TAG, result?.toString() ?: "")
        }

        /**
         * Outcomes: no access URL saves status -200 and reports -200. A refused or empty server
         * reply saves -100 and reports -100. Any exception saves -100 but reports -300.
         */
        class OnSuccessUploadCoroutine(private val result: CosXmlResult?, private val artUploadVideo: ArtUploadVideo, private val uploadFailCallBack: (errorCode: Int, errorMsg: String, filePath: String) -> Unit, private val uploadSuccessCallBack: (localContent: String, serverMaterialId: Int?, modelId: Int) -> Unit, val model: ArtUploadVideoModel, val file: File, val duration: Long, val videoMd5: String) {
            suspend fun run() {
                if (result == null || result.accessUrl == null || result.accessUrl.length <= 0) {
                    artUploadVideo.uploadStatus = -200  // upload failed
                    // Database errors are swallowed so the failure callback still runs.
                    try { ArtDatabase.artUploadVideoDao().insertVideo(artUploadVideo) } catch (throwable: Throwable) {}
                    uploadFailCallBack(-200, "-200", "")
                    return
                }
                // videoKey is the full access URL, and materialId is the model id as text.
                try {
                    val resp = ArtNetworkClient.getApiService().uploadMaterial(ArtUploadMaterialRequest().apply {
                        videoKey = result.accessUrl!!
                        this.duration = this@OnSuccessUploadCoroutine.duration
                        fileName = file.name
                        fileType = getFileType(file.path) ?: ""
                        fileSize = file.length()
                        materialId = model.id.toString()
                    })
                    val uploadVideoModel = resp.data
                    if (!resp.isSucces || uploadVideoModel == null || uploadVideoModel.content == null) {
                        // The object is already stored, so the saved row keeps its access URL.
                        artUploadVideo.accessUrl = result.accessUrl
                        artUploadVideo.uploadStatus = -100  // upload failed
                        try { ArtDatabase.artUploadVideoDao().insertVideo(artUploadVideo) } catch (throwable: Throwable) {}
                        uploadFailCallBack(-100, "-100", file.path)
                        return
                    }
                    // On success, the pending row matching this MD5 and create time is removed.
                    uploadSuccessCallBack(uploadVideoModel.content!!, uploadVideoModel.id, model.id)
                    try { ArtDatabase.artUploadVideoDao().deleteVideoByFileMd5AndCreateTime(videoMd5, artUploadVideo.createTime) } catch (throwable: Throwable) {}
                } catch (throwable: Throwable) {
                    Log.d(TAG, throwable.message ?: "")
                    artUploadVideo.uploadStatus = -100  // upload failed
                    try { ArtDatabase.artUploadVideoDao().insertVideo(artUploadVideo) } catch (throwable: Throwable) {}
                    uploadFailCallBack(-300, "-300", file.path)
                }
            }
        }

        class OnFailSaveCoroutine(private val artUploadVideo: ArtUploadVideo) {
            suspend fun run() {
                artUploadVideo.uploadStatus = -200  // upload failed
                // An empty string is saved when no video task exists.
                artUploadVideo.uploadId = uploadTask?.uploadId ?: ""
                try { ArtDatabase.artUploadVideoDao().insertVideo(artUploadVideo) } catch (throwable: Throwable) {}
            }
        }
    }

    /**
     * 获取腾讯云上传服务配置
     */
    class ServiceConfigProvider : () -> CosXmlServiceConfig {
        /**
         * A single shared instance. Calling instance() runs invoke(), because the class is a
         * function type.
         */
        companion object {
            val instance = ServiceConfigProvider()

        }
        /**
         * Rebuilt on every call from the current cosConfig, always using HTTPS.
         */
        override fun invoke(): CosXmlServiceConfig {
            return CosXmlServiceConfig.Builder()
                .setRegion(cosConfig.region)
                .setEndpointSuffix(cosConfig.endpoint)
                .isHttps(true)
                .builder()
        }
    }

    /**
     * Transfer config
     */
    class TransferConfigProvider : () -> TransferConfig {
        companion object {
            val instance = TransferConfigProvider()
        }
        /**
         * Uploads over 2 MB go in 1 MB slices, so a 10 MB video becomes 10 parts. Copies over 5 MB
         * use 5 MB slices.
         */
        override fun invoke(): TransferConfig {
            return TransferConfig.Builder()
                .setDividsionForCopy(5L * 1024 * 1024)
                .setSliceSizeForCopy(5L * 1024 * 1024)
                .setDivisionForUpload(2L * 1024 * 1024)
                .setSliceSizeForUpload(1L * 1024 * 1024)
                .build()
        }
    }
}
