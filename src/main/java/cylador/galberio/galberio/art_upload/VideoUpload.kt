/*
 * Starts the upload of one chosen video. It checks that the file exists, hashes it, and rejects it
 * if the adapter already holds that hash uploaded or uploading. Otherwise it lists a fresh model
 * and hands the file to CosUploadManager with progress, error and success callbacks. The md5 joins
 * the activity's selected list before the upload call and leaves it on failure or through the
 * callbacks.
 */
package cylador.galberio.galberio.art_upload

import android.util.Log
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import java.io.File
import cylador.galberio.art_net.model.ArtUploadVideoModel
import cylador.galberio.art_upload.CosUploadManager
import cylador.galberio.galberio.art_upload.utils.VideoSplitUtil

internal class VideoUpload(private val model: ArtUploadVideoModel,val activity: ArtUploadActivity) {
    suspend fun upload() {
        runCatching {
            val videoFile = model.videoPath?.let { File(it) }
            // A null path or a missing file ends here with a toast. Because runCatching is inline,
            // this return leaves upload.
            if (videoFile == null || !videoFile.exists()) {
                activity.lifecycleScope.launch {
                    ShowVideoUploadErrorToast(activity)()
                }
                return
            }

            //calculate video md5 to put new model
            val videoMd5 = VideoSplitUtil.calculateMd5(videoFile.path)

            // Status 4 marks a finished upload and 3 one in progress, so a file whose entry has
            // any other status, such as -200, can be sent again.
            val duplicate = ArtUploadActivity.getAdapter(activity).videos.find {
                it.fileMd5 == videoMd5 && (it.status == 4 || it.status == 3)
            }
            if (duplicate != null) {
                // 已经上传成功/正在上传
                activity.lifecycleScope.launch {
                    ShowDuplicateToast(activity)()
                }
                return
            }

            val newModel = ArtUploadVideoModel().also {
                it.fileMd5 = videoMd5
                // A createTime of 0 counts as unset and is replaced by the current time.
                it.createTime = model.createTime.takeIf { createTime -> createTime != 0L }
                    ?: System.currentTimeMillis()
                it.videoPath = videoFile.path
                it.progress = 0L
                it.status = 3
                it.duration = model.duration
                it.name = model.name
                it.id = model.id
            }

            // The lookup uses the incoming model's fileMd5, not the freshly computed videoMd5;
            // newModel is inserted at index 0 only when no item has it.
            val oldItem = ArtUploadActivity.getAdapter(activity).videos.find {
                it.fileMd5 == model.fileMd5
            }
            // 如果不存在相同md5的item，添加进列表中
            if (oldItem == null) {
                ArtUploadActivity.getAdapter(activity).videos.add(0, newModel)
                ArtUploadActivity.refreshUploadView(activity)
            }

            ArtUploadActivity.onVideoUpdated(activity, newModel)
            // The inner runCatching catches errors thrown by the upload call so the selection and
            // status can be rolled back; errors earlier in upload reach the outer handler.
            runCatching {
                ArtUploadActivity.getSelectedVideoList(activity).add(videoMd5)
                CosUploadManager.uploadVideo(
                    activity,
                    newModel,
                    videoFile,
                    model.duration,
                    videoMd5,
                    UploadProgressCallback(newModel, activity),
                    UploadErrorCallback(newModel, activity, videoMd5),
                    UploadSuccessCallback(newModel, activity, videoMd5),
                    model.uploadId,
                )
            }.onFailure {
                // 上传异常，移除上传列表
                ArtUploadActivity.getSelectedVideoList(activity).remove(videoMd5)
                // -200 is the same failed status UploadErrorCallback sets for codes other than
                // -300 and -100.
                newModel.status=-200
                ArtUploadActivity.onVideoUpdated(activity, newModel)
                activity.lifecycleScope.launch {
                    ShowUploadFailedToast(activity)()
                }
            }
        }.onFailure {
            activity.lifecycleScope.launch {
                ShowVideoUploadErrorToast(activity)()
            }
            Log.d("error", it.message.orEmpty())
        }
    }
}
