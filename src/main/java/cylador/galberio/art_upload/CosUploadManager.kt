package cylador.galberio.art_upload

import android.util.Log
import art.api.ArtNetworkClient
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.TransferConfig
import database.ArtDbProvider
import java.io.File
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import cylador.galberio.art_db.model.ArtUploadVideo
import cylador.galberio.art_net.model.ArtUploadMaterialRequest
import cylador.galberio.art_net.model.ArtUploadVideoModel

/**
 * 使用cos上传视频
 */
object CosUploadManager {

    /**
     * Cos Request Callback
     */
    class UploadResultListener(val video: ArtUploadVideo, val uploadFailCallBack: (errorCode: Int, errorMsg: String, filePath: String) -> Unit, val uploadSuccessCallBack: (localContent: String, serverMaterialId: Int?, modelId: Int) -> Unit, val model: ArtUploadVideoModel, val file: File, val duration: Long, val videoMd5: String) : CosXmlResultListener {
        override fun onFail(request: CosXmlRequest?, exception: CosXmlClientException?, serviceException: CosXmlServiceException?) {
            // The caller is told first; either exception may be null, so -1 and "error!" stand in,
            // and no file path is passed.
            uploadFailCallBack(exception?.errorCode ?: -1, serviceException?.errorCode ?: "error!", "")
            val coroutine = OnFailSaveCoroutine(video)
            // Saving runs in a coroutine so the SDK callback returns without waiting on the
            // database.
            MainScope().launch { coroutine.run() }
            Log.d(TAG, exception?.toString() ?: "")
            Log.d(TAG, serviceException?.toString() ?: "")
        }

        override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
            val coroutine = OnSuccessUploadCoroutine(result, video, uploadFailCallBack, uploadSuccessCallBack, model, file, duration, videoMd5)
            MainScope().launch { coroutine.run() }
            Log.d(TAG, result?.toString() ?: "")
        }

        class OnSuccessUploadCoroutine(private val result: CosXmlResult?, private val artUploadVideo: ArtUploadVideo, private val uploadFailCallBack: (errorCode: Int, errorMsg: String, filePath: String) -> Unit, private val uploadSuccessCallBack: (localContent: String, serverMaterialId: Int?, modelId: Int) -> Unit, val model: ArtUploadVideoModel, val file: File, val duration: Long, val videoMd5: String) {
            suspend fun run() {
                // A missing or empty access URL counts as a failed transfer and gets the same -200
                // status as an SDK failure.
                if (result == null || result.accessUrl == null || result.accessUrl.length <= 0) {
                    artUploadVideo.uploadStatus = -200  // upload failed
                    // Database errors are swallowed so the failure callback always runs.
                    try { ArtDbProvider.uploadVideoDao().insertVideo(artUploadVideo) } catch (throwable: Throwable) {}
                    uploadFailCallBack(-200, "-200", "")
                    return
                }
                try {
                    val resp = ArtNetworkClient.getApi().uploadMaterial(ArtUploadMaterialRequest().apply {
                        videoKey = result.accessUrl!!
                        this.duration = this@OnSuccessUploadCoroutine.duration
                        fileName = file.name
                        // An unknown type is sent as an empty string.
                        fileType = getFileType(file.path) ?: ""
                        fileSize = file.length()
                        materialId = model.id.toString()
                    })
                    val uploadVideoModel = resp.data
                    if (!resp.isSucces || uploadVideoModel == null || uploadVideoModel.content == null) {
                        // The COS key is kept on the saved record, because the file already
                        // reached storage and only the material registration failed.
                        artUploadVideo.accessUrl = result.accessUrl
                        artUploadVideo.uploadStatus = -100  // upload failed
                        try { ArtDbProvider.uploadVideoDao().insertVideo(artUploadVideo) } catch (throwable: Throwable) {}
                        uploadFailCallBack(-100, "-100", file.path)
                        return
                    }
                    uploadSuccessCallBack(uploadVideoModel.content!!, uploadVideoModel.id, model.id)
                    // The pending record is removed only after the success callback, matched by
                    // file MD5 and creation time.
                    try { ArtDbProvider.uploadVideoDao().deleteVideoByFileMd5AndCreateTime(videoMd5, artUploadVideo.createTime) } catch (throwable: Throwable) {}
                } catch (throwable: Throwable) {
                    Log.d(TAG, throwable.message ?: "")
                    // The saved status is -100, while the caller is told -300, so callers can tell
                    // a thrown error from a rejected response.
                    artUploadVideo.uploadStatus = -100  // upload failed
                    try { ArtDbProvider.uploadVideoDao().insertVideo(artUploadVideo) } catch (throwable: Throwable) {}
                    uploadFailCallBack(-300, "-300", file.path)
                }
            }
        }

        class OnFailSaveCoroutine(private val artUploadVideo: ArtUploadVideo) {
            suspend fun run() {
                artUploadVideo.uploadStatus = -200  // upload failed
                // The upload id is empty when there is no current task.
                artUploadVideo.uploadId = uploadTask?.uploadId ?: ""
                try { ArtDbProvider.uploadVideoDao().insertVideo(artUploadVideo) } catch (throwable: Throwable) {}
            }
        }
    }

    /**
     * 获取腾讯云上传服务配置
     */
    class ServiceConfigProvider : () -> CosXmlServiceConfig {
        companion object {
            val instance = ServiceConfigProvider()

        }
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
        override fun invoke(): TransferConfig {
            // Uploads larger than 2 MiB are split into 1 MiB slices, so a 5 MiB video goes up in 5
            // parts; copies split above 5 MiB into 5 MiB slices.
            return TransferConfig.Builder()
                .setDividsionForCopy(5L * 1024 * 1024)
                .setSliceSizeForCopy(5L * 1024 * 1024)
                .setDivisionForUpload(2L * 1024 * 1024)
                .setSliceSizeForUpload(1L * 1024 * 1024)
                .build()
        }
    }
}
