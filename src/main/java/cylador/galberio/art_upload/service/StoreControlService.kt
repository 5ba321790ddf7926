/*
 * Uploads one local video to a server in chunks from a LifecycleService. startUpload checks the
 * file, cuts it into chunk files, asks the server to create an upload task, and sends the chunks
 * in index order through uploadFiles and uploadChunk. fileFinishUpload ends the run and sends the
 * finish request only when every chunk counted as uploaded. Each step's outcome is posted as an
 * ArtUploadVideoModel on the default EventBus, and most are also stored as an ArtUploadVideo row
 * whose uploadStatus carries that step's code. The whole run is one coroutine in lifecycleScope,
 * and the service stops itself when it ends.
 */
package cylador.galberio.art_upload.service

import android.app.Notification
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.text.TextUtils
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import database.ArtDatabase
import org.greenrobot.eventbus.EventBus
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import art.api.ArtNetworkClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import cylador.galberio.art_db.model.ArtUploadVideo
import cylador.galberio.art_net.ArtApiResponse
import cylador.galberio.art_net.model.ArtCreateUploadRequest
import cylador.galberio.art_net.model.ArtUploadFinishRequest
import cylador.galberio.art_net.model.ArtUploadVideoModel
import cylador.galberio.galberio.art_upload.utils.VideoSplitUtil

internal class StoreControlService : LifecycleService() {
    /**
     * Created in onCreate, handed out by onBind and cleared in onDestroy.
     */
    private var binder: StoreControlBinder? = null
    /**
     * Passed to ArtFilesUtil both to choose between the two splitting paths and to count chunks
     * for split.
     */
    private val uploadLimit = 10
    companion object {
        /**
         * Intent extra keys prefixed with the class's simple name; a caller stores the foreground
         * Notification and its id under them for onStartCommand to read.
         */
        private val NOTIFICATION_KEY = StoreControlService::class.java.simpleName + ".FOREGROUND_SERVICE_NOTIFICATION"
        private val NOTIFICATION_ID_KEY = StoreControlService::class.java.simpleName + ".FOREGROUND_SERVICE_NOTIFICATION_ID"

        fun getNotificationKey(): String {
            return NOTIFICATION_KEY
        }

        fun getNotificationIdKey(): String {
            return NOTIFICATION_ID_KEY
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        // Each bind overwrites the binder's label with the binding intent's "activityToken" extra,
        // which is null when the extra is absent.
        binder?.label = intent.getStringExtra("activityToken")
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        binder = StoreControlBinder(this)
    }

    /**
     * chunkIndex lets a later run resume, because chunks below it are not sent again; tryAgain is
     * not read here. The work runs in lifecycleScope, so this returns at once and results arrive
     * only as EventBus posts.
     */
    fun startUpload(videoPath: String, duration: Long, chunkIndex: Int = 0, templateId: Int = -1, tryAgain: Boolean = false) {
        lifecycleScope.launch {
            val files = ArrayList<File>()
            var fileMd5 = ""
            // One model and one database row are kept for the whole run and changed in place, so
            // every post and insert carries the latest chunk count, id, index and status.
            var artVideoDataModel: ArtUploadVideoModel =
                ArtUploadVideoModel(videoPath, 0, 0, duration, templateId, videoPath, 0)
            val dataBaseArtUploadVideo = ArtUploadVideo(videoPath, videoPath, templateId, duration = duration)
            var uploadedFiles = 0
            var materialId = ""
            var chunksSize = 0
            try {
                // A file that fails this check is recorded with status -4 and never reaches the
                // server.
                if (!ArtFilesUtil.checkFileSize(videoPath)) {

                    artVideoDataModel.uploadStatus = -4
                    dataBaseArtUploadVideo.uploadStatus = -4
                    EventBus.getDefault().post(artVideoDataModel)
                    ArtDatabase.artUploadVideoDao().insertVideo(dataBaseArtUploadVideo)
                    return@launch
                }


                //******* chunks
                if (ArtFilesUtil.checkFileSizeLimit(videoPath, uploadLimit)) {
                    files.addAll(VideoSplitUtil.splitFile(videoPath, 1))
                } else withContext(Dispatchers.IO) {
                    val file = File(videoPath)
                    file.inputStream().use { input ->
                        val parts =
                            split(input, (ArtFilesUtil.countChunks(videoPath, uploadLimit)).toInt())
                        parts.forEach {
                            bos ->
                            bos.flush()
                            val buffer = ByteArrayOutputStream()
                            bos.writeTo(buffer)
                            // files.size is the part's position here because each file is added
                            // right after it is written, so names end in _0, _1 and so on.
                            val cacheFile = File("${cacheDir}/${UUID.randomUUID()}_${files.size}")
                            cacheFile.writeBytes(buffer.toByteArray())
                            files.add(cacheFile)
                        }
                    }
                }
                // The chunk count is fixed here and reused as maxIndex, as the row's chunks and
                // later in the finish request.
                chunksSize = files.size
                artVideoDataModel.maxIndex = chunksSize
                dataBaseArtUploadVideo.chunks = chunksSize
                val artResponse = sendStartRequest(videoPath)
                // A null response (the call threw) and a refused one both give status -1;
                // materialId stays empty, so finally sends no finish request.
                if (artResponse == null || !artResponse.isSucces) {
                    artVideoDataModel.uploadStatus = -1
                    dataBaseArtUploadVideo.uploadStatus = -1
                    EventBus.getDefault().post(artVideoDataModel)
                    ArtDatabase.artUploadVideoDao().insertVideo(dataBaseArtUploadVideo)
                    return@launch
                }
                val dataArtUpload = artResponse.data!!
                // Orders chunks by the number after the last underscore and before the first dot,
                // so abc_10 comes after abc_2, which a plain name sort would reverse; a name
                // without a number there throws and lands in the catch below.
                files.sortBy { it.name.split("_").takeLast(1)[0].split(".").first().toInt() }
                withContext(Dispatchers.IO) {
                    fileMd5 = VideoSplitUtil.calculateMd5(videoPath)
                }

                // The server's task id is posted before any chunk is sent and becomes materialId,
                // which lets finally go on to fileFinishUpload.
                EventBus.getDefault().post(artVideoDataModel.apply { id = dataArtUpload.id })
                dataBaseArtUploadVideo.id = dataArtUpload.id
                materialId = dataArtUpload.id.toString()
                uploadedFiles = uploadFiles(files, chunkIndex, chunksSize, fileMd5, artVideoDataModel, dataBaseArtUploadVideo)

            }catch (e: Exception) {
                // Any exception posts ArtFailsUpload with the original arguments, so a listener
                // can start again from the same chunkIndex.
                EventBus.getDefault().post(ArtFailsUpload(videoPath, chunkIndex, duration, templateId))
            }finally {
                // The finally block runs on every exit, including the early returns above; only an
                // upload the server started (materialId set) goes on to fileFinishUpload, so a
                // status posted above is not followed by another.
                if (materialId.isNotEmpty()) fileFinishUpload(uploadedFiles, files, materialId, fileMd5, videoPath, chunksSize, dataBaseArtUploadVideo, artVideoDataModel)
                // Runs on every exit, so the service stops after each upload attempt, whether it
                // succeeded or not.
                stopForeground(true)
                stopSelf()
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        // From Android O the caller's notification puts the service in the foreground, and it
        // leaves that state straight away with the notification removed; the id defaults to 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notification = intent?.getParcelableExtra<Notification>(NOTIFICATION_KEY)

            if(notification != null){
                startForeground(intent.getIntExtra(NOTIFICATION_ID_KEY, 1), notification)
                stopForeground(true)
            }

        }

        // START_STICKY asks the system to recreate the service if it is killed; a recreated
        // service starts no upload by itself.
        return START_STICKY
    }

    /**
     * Returns how many chunks count as uploaded: the skipped ones plus those the server accepted,
     * in order, until the first refusal. Each accepted chunk posts index i and stores the row with
     * status 1 and chunksIndex i. Example: five files, chunkIndex 2 and chunk 3 refused gives 3,
     * from chunks 0 and 1 skipped and chunk 2 sent.
     */
    private suspend fun uploadFiles(
        files: List<File>,
        chunkIndex: Int,
        chunksSize: Int,
        fileMd5: String,
        artUploadVideoModel: ArtUploadVideoModel,
        dataBaseArtUploadVideo: ArtUploadVideo
    ): Int {
        var filesUploaded = 0
        files.forEachIndexed { i, file ->
            // chunks before chunkIndex are counted as uploaded without sending them
            if (i < chunkIndex) {
                // Skipped chunks still count, so the total can match files.size in
                // fileFinishUpload; their cache files are not needed.
                file.delete()
                filesUploaded += 1
                return@forEachIndexed
            }

            // A thrown error from this call leaves the method and is caught in startUpload, so
            // uploadedFiles there stays 0 and fileFinishUpload records -2.
            val uploadResponse = uploadChunk(i, chunksSize, file, fileMd5)
            if (!uploadResponse.isSucces) {
                // Stops at the first failed chunk. Later chunks are never sent; a retry splits the
                // video again, so the unsent files are deleted.
                files.drop(i).forEach { it.delete() }
                return filesUploaded
            }

            withContext(Dispatchers.IO) {
                // A sent chunk's file is no longer needed.
                file.delete()
            }

            artUploadVideoModel.index = i
            EventBus.getDefault().post(artUploadVideoModel)

            ArtDatabase.artUploadVideoDao().insertVideo(dataBaseArtUploadVideo.apply {
                uploadStatus = 1
                chunksIndex = i
            })
            filesUploaded += 1
        }

        return filesUploaded
    }

    private fun getMimeType(file: File): String {
        var type: String? = null
        val extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString())
        if (!TextUtils.isEmpty(extension)) {
            // A known extension with no MIME mapping yields "mp4". No extension at all yields
            // "video/mp4".
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "mp4"
        }

        return type ?: "video/mp4"
    }

    /** Cuts the stream into [count] parts of equal size; the last may be shorter. */
    private fun split(input: InputStream, count: Int): List<ByteArrayOutputStream> {
        val bytes = input.readBytes()
        // Each part's size is the byte count divided by count, rounded up. For example, 25 bytes
        // in 3 parts gives size 9 and parts of 9, 9 and 7 bytes, while 2 bytes in 3 parts gives 1,
        // 1 and 0.
        val size = (bytes.size + count - 1) / count
        return (0 until count).map { i ->
            val from = minOf(i * size, bytes.size)
            ByteArrayOutputStream().apply { write(bytes, from, minOf(size, bytes.size - from)) }
        }
    }

    /** POST api/material/createUploadTask; null when the call throws. */
    private suspend fun sendStartRequest(videoPath: String): ArtApiResponse<ArtUploadVideoModel>? = runCatching {
        val video = File(videoPath)
        ArtNetworkClient.getApiService().createUploadTask(ArtCreateUploadRequest().apply {
            fileMd5 = VideoSplitUtil.calculateMd5(videoPath)
            // Takes the name before the first dot and the text after the last dot: "clip.v2.mp4"
            // gives fileName "clip" and fileType "mp4", and a name with no dot gives "clip" for
            // both.
            fileName = video.name.split(".").first()
            fileType = video.name.split(".").last()
            fileSize = video.length()
        })
    }.getOrNull()

    /**
     * Builds one multipart body with chunkIndex, fileMd5 (the whole video's MD5, shared by every
     * chunk) and the file part named after the chunk's cache file. Errors from the call reach the
     * caller.
     */
    suspend fun uploadChunk(idx: Int, countChunks: Int, chunk: File, fileMd5: String): ArtApiResponse<ArtUploadVideoModel> {
        val chunkIndex =
            MultipartBody.Part.createFormData("chunkIndex", idx.toString())

        val file = chunk.asRequestBody(
            "multipart/form-data"
                .toMediaType()
        )

        val md5 = MultipartBody.Part.createFormData("fileMd5", fileMd5)
        val body = MultipartBody.Builder()
            .addPart(chunkIndex)
            .addPart(md5)
            .addFormDataPart("file", chunk.name, file)
            .build()
        return ArtNetworkClient.getApiService().uploadChunk(body)
    }

    suspend fun sendFinishRequest(
        materialId: String,
        fileMd5: String,
        video: File,
        chunksSize: Int
    ): ArtApiResponse<ArtUploadVideoModel> {
        val api = ArtNetworkClient.getApiService()
        val artUploadFinishRequest = ArtUploadFinishRequest()
        artUploadFinishRequest.materialId = materialId
        artUploadFinishRequest.fileMd5 = fileMd5
        artUploadFinishRequest.fileName = video.name.split(".").first()
        artUploadFinishRequest.fileType = video.name.split(".").last()
        // fileSize carries chunksSize, the number of chunks made for this task.
        artUploadFinishRequest.fileSize = chunksSize
        return api.finishUpload(artUploadFinishRequest)
    }


    /**
     * Reached only after the server created a task. A shortfall in uploadedFiles is recorded as -2
     * and no finish request is sent; otherwise the finish response decides the outcome.
     */
    private suspend fun fileFinishUpload(uploadedFiles: Int, files: List<File>, id: String, fileMd5: String, videoPath: String,
                                         chunksSize: Int, dataBaseArtUploadVideo: ArtUploadVideo,
                                         artVideoDataModel: ArtUploadVideoModel){
        if (uploadedFiles != files.size) {
            artVideoDataModel.uploadStatus = -2
            EventBus.getDefault().post(artVideoDataModel)
            ArtDatabase.artUploadVideoDao().insertVideo(dataBaseArtUploadVideo.apply {
                uploadStatus = -2
            })
        }else {
            val video = File(videoPath)
            // A finish request that throws is reported like one the server refused.
            val response = runCatching { sendFinishRequest(id, fileMd5, video, chunksSize) }.getOrNull()
            if (response?.isSucces == true) {
                // On success the model the server returned is posted with status 2, and this path
                // writes no database row.
                EventBus.getDefault().post(response.data.apply {
                    uploadStatus = 2
                })
            }
            else {
                // A failed finish is posted as -1 but stored as -3, so the event and the row
                // differ here.
                artVideoDataModel.uploadStatus = -1
                EventBus.getDefault().post(artVideoDataModel)
                ArtDatabase.artUploadVideoDao().insertVideo(dataBaseArtUploadVideo.apply {
                    uploadStatus = -3
                })
            }
        }
    }


    override fun onDestroy() {
        Log.e("ServerTag", "onDestroy")

        if (binder != null) {
            binder = null
        }

        super.onDestroy()
    }
}
