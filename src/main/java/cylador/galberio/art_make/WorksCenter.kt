/*
 * Runs AI make jobs against the art API and keeps a local Room table of works, publishing outcomes
 * through LiveData. A make starts in dispatchMake or an upload-and-request method. A returned job
 * id is saved as a processing work and handed to startProcessing, whose pollFusionResult queries a
 * result endpoint every two seconds, writes the final status and file URL back to the work, and
 * publishes an ArtMakeResult. Failures before polling are published through postResult.
 * initDatabase must run before any repository access, because the DAO is resolved lazily from the
 * database it builds.
 */
package cylador.galberio.art_make

import analytics.AnalyticsTracker
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import art.api.ArtNetworkClient
import app.works.db.WorkDao
import app.works.db.WorksEntity
import com.galberio.module_framework.base.BaseApplication
import com.galberio.module_framework.base.activity.viewmodel.BaseViewModel
import com.galberio.module_framework.ext.isNotEmpty
import com.galberio.module_framework.ext.withDefault
import com.galberio.module_framework.util.DeviceIdHelper
import com.galberio.module_framework.util.LocaleHelper
import dj.VipManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import cylador.galberio.art_make.db.WorksDatabase
import cylador.galberio.art_make.model.ArtMakeResult
import cylador.galberio.art_messaging.FcmTokenManager
import cylador.galberio.art_net.ArtApiResponse
import cylador.galberio.art_net.model.ArtTemplateModel
import cylador.galberio.art_net.model.ArtVideoEnhancerRequest
import cylador.galberio.art_net.model.ArtVideoFusionRequestModel
import cylador.galberio.art_net.model.VideoMakeModel
import cylador.galberio.art_upload.CosUploadManager

/**
 * Being a singleton object, one viewModelScope and one set of LiveData fields are shared by every
 * caller, so results from different screens arrive on the same artMakeResult.
 */
object WorksCenter : BaseViewModel() {

    /** Callers written against a held instance read the object itself. */
    val instance: WorksCenter get() = this

    /**
     * Resolved on the first getRepository call: if initDatabase has not run yet, database!!
     * throws, and once resolved the DAO stays bound to that database even if initDatabase is
     * called again.
     */
    private val workDaoLazy: Lazy<WorkDao> = lazy { database!!.workDao() }
    private var database: WorksDatabase? = null
    /**
     * Adds mediaType as a non-null integer, so rows that existed before the upgrade read 0.
     */
    val MIGRATION_1_2: Migration = object : Migration(1, 2) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE works ADD COLUMN mediaType INTEGER NOT NULL DEFAULT 0")
        }
    }
    /**
     * Adds imageKey as a nullable text column, so existing rows read null; Room chains this after
     * MIGRATION_1_2 when upgrading from version 1.
     */
    val MIGRATION_2_3: Migration = object : Migration(2, 3) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE works ADD COLUMN imageKey TEXT")
        }
    }


    /**
     * Despite the name, expiredWorksCleanup fills this with every work created in the last 24
     * hours, whatever its status.
     */
    private val processingWorks = MutableLiveData<List<WorksEntity>>()
    /**
     * Holds the single work looked up by getWorkEntityByJobId, or null after a miss or
     * clearWorkEntity.
     */
    private val workEntity = MutableLiveData<WorksEntity?>()
    /**
     * Written with postValue by postResult and postImageMakeResult, but set directly with value in
     * pollFusionResult, so that path must run on the main thread.
     */
    val artMakeResult = MutableLiveData<ArtMakeResult>()


    internal fun getRepository(): WorkDao {
        return workDaoLazy.value
    }
    val processingWorksLiveData: LiveData<List<WorksEntity>>
        get() = processingWorks

    /**
     * Registers both migrations so an installed database at version 1 or 2 is upgraded in order
     * rather than failing to open.
     */
    fun initDatabase(application: Application) {
        database = Room.databaseBuilder(
            application,
            WorksDatabase::class.java, "database-works"
        ).addMigrations(MIGRATION_1_2).addMigrations(MIGRATION_2_3)
            .build()
    }
    /**
     * Always publishes a failed result with an empty job id, using postValue so it can be called
     * from any thread; makeStartTime defaults to 0 when the caller has no start time.
     */
    internal fun postResult(oriFilePath: String, tencentMaterialId: String, message: String, materialType: Int, makeStartTime: Long = 0) {
        val result = ArtMakeResult(false, "", oriFilePath, tencentMaterialId, message, materialType, makeStartTime)
        artMakeResult.postValue(result)
    }

    /**
     * Fire-and-forget: failures inside makeVideoEnhancer are reported through artMakeResult, not
     * to the caller.
     */
    internal fun startMaking(sourceVideoKey: String, template: ArtTemplateModel, timeStamp: Long) {
        viewModelScope.launch {
            makeVideoEnhancer(sourceVideoKey, template, timeStamp)
        }
    }

    /**
     * Forwards the arguments to pollFusionResult in its own parameter order (materialSettings
     * before jobId); the coroutine runs on viewModelScope, which uses the main dispatcher.
     */
    internal fun startProcessing(jobId: String, materialSettings: Int, timeStamp: Long) {
        viewModelScope.launch {
            pollFusionResult(materialSettings, jobId, timeStamp)
        }
    }



    /**
     * Posts null, so observers of workEntityLiveData should treat null both as "cleared" and as
     * "not found".
     */
    fun clearWorkEntity() {
        workEntity.postValue(null)
    }

    // Material type 3 uploads the material first; types 1 and 2 need an image path.
    fun dispatchMake(imagePath: String?, template: ArtTemplateModel, timeStamp:Long) {
        // Any materialType other than 1, 2 or 3 is ignored without a result being published.
        when(template.materialType) {
            1 -> {
                // A null path for types 1 and 2 also ends silently.
                if (imagePath != null) {
                    startMakingType1(imagePath, template, timeStamp)
                }
            }
            2 -> {
                if (imagePath != null) {
                    // Within type 2, materialSettings 5 goes through SelfUploadMakeTask; every
                    // other setting goes through MakeImageOfKeyTask.
                    if (template.materialSettings == 5) {
                        startSelfUploadMake(imagePath, template, timeStamp)
                    } else {
                        startMakeImageOfKey(imagePath, template, timeStamp)
                    }
                }
            }
            // Type 3 ignores imagePath entirely and uploads template.materialName instead.
            3 -> {
                uploadMaterialThenMake(template, timeStamp)
            }
        }
    }

    private fun startSelfUploadMake(imagePath: String, template: ArtTemplateModel, timeStamp:Long) {
        viewModelScope.launch {
            SelfUploadMakeTask(template, imagePath, timeStamp)()
        }
    }

    private fun startMakeImageOfKey(imagePath: String, template: ArtTemplateModel, timeStamp:Long) {
        viewModelScope.launch {
            MakeImageOfKeyTask(template, imagePath, timeStamp)()
        }
    }

    private fun uploadMaterialThenMake(template: ArtTemplateModel, timeStamp:Long) {
        // The upload runs outside any coroutine; a null materialName is passed as an empty string.
        CosUploadManager.upload(BaseApplication.app,
            template.materialName?:"",
            { _: String ->
                val date = java.text.SimpleDateFormat("yyyyMMdd").format(java.util.Date())
                "aieffect/resource/$date/${System.currentTimeMillis()}.jpg"
            },
            { cosUrl: String ->
                startMaking(cosUrl, template, timeStamp)
            },
            { _: String ->
            }
        )
    }

    private fun startMakingType1(imagePath: String, template: ArtTemplateModel, timeStamp:Long) {
        viewModelScope.launch {
            startMakeVideoOfKey(template, imagePath, timeStamp)
        }
    }

    /**
     * startToMakeOfImage launches its own coroutine, so this wrapper only nests one launch inside
     * another.
     */
    private fun startMakingImage(imagePath: String, model: ArtTemplateModel) {
        viewModelScope.launch {
            startToMakeOfImage(imagePath, model)
        }
    }

    private fun startMakingType3(imagePath: String, template: ArtTemplateModel, timeStamp:Long) {
        viewModelScope.launch {
            startToMakeOfVideo(imagePath, template, timeStamp)
        }
    }

    /**
     * Resumes polling for works left in processing, for example after the process was restarted.
     */
    fun checkProcessingWorksAndKeepOn() {
        viewModelScope.launch {
            val localWorks = getProcessingWorks()
            runCatching {
                // Each resumed work gets a fresh timestamp and keeps its own materialSettings. An
                // exception while launching stops the remaining works without being reported.
                localWorks.forEach {
                    val timeStamp = System.currentTimeMillis()
                    startProcessing(it.jobIdValue,it.templateValue.materialSettings, timeStamp)
                }
            }
        }
    }



    /**
     * An empty jobId returns at once; an unknown jobId returns without refreshing, while a known
     * one refreshes the list even if the delete failed.
     */
    fun deleteWorkByJobId(jobId: String) {
        if (jobId.isEmpty()) return
        viewModelScope.launch {
            withDefault {
                val work = getRepository().getByJobId(jobId)?: return@withDefault
                runCatching { getRepository().delete(work) }
                refreshWorkEntity()
            }
        }
    }


    /**
     * getByStatus is asserted non-null, so a null from the DAO throws out of the calling coroutine
     * instead of yielding an empty list.
     */
    private suspend fun getProcessingWorks(): List<WorksEntity> {
        return withContext(Dispatchers.Default) {
            getRepository().getByStatus("processing")!!
        }
    }


    /**
     * Posts whatever the DAO returns, including null when no row has that jobId.
     */
    fun getWorkEntityByJobId(jobId: String) {
        if (jobId.isEmpty()) return
        viewModelScope.launch {
            withDefault {
                val entity = getRepository().getByJobId(jobId)
                workEntity.postValue(entity)
            }
        }
    }
    val workEntityLiveData: LiveData<WorksEntity?>
        get() = workEntity

    /**
     * The only way processingWorksLiveData is updated; also deletes works older than a day as a
     * side effect.
     */
    fun refreshWorkEntity() {
        viewModelScope.launch {
            getWorkList()
        }
    }

    private suspend fun getWorkList() {
        withDefault {
            expiredWorksCleanup()
        }
    }

    // Publishes works from the last 24 hours and deletes older ones from the repository
    private suspend fun expiredWorksCleanup() {
        // 24 * 60 * 60 * 1000 is 86,400,000 ms; a work created 25 hours ago has createdTimeValue
        // below this cutoff, so it is deleted, while one from 23 hours ago is published.
        val twentyFourHoursAgo = System.currentTimeMillis() - 24 * 60 * 60 * 1000

        // The list is posted before deletion, so observers never see the expired works even if a
        // delete fails; each failed delete is skipped and retried on the next refresh.
        val works = getRepository().getAllWorks()!!
        processingWorks.postValue(works.filter { it.createdTimeValue >= twentyFourHoursAgo })

        val expiredWorks = works.filter { it.createdTimeValue < twentyFourHoursAgo }
        expiredWorks.forEach { item ->
            runCatching {
                getRepository().delete(item)
            }
        }

    }

    /**
     * Only enhanceVideo is inside runCatching; a thrown request and an unsuccessful response both
     * end in postResult, with the exception or server message.
     */
    private suspend fun makeVideoEnhancer(sourceVideoKey: String, model: ArtTemplateModel, makeStartTime: Long) {
        runCatching {
            val request = ArtVideoEnhancerRequest(
                source_video_key = sourceVideoKey,
            )
            ArtNetworkClient.getApiService().enhanceVideo(request)
        }.onSuccess { responseBody ->
            if (responseBody.isSucces && responseBody.data.jobId?.isNotEmpty() == true) {
                withDefault {
                    recordProcessingJob(responseBody, model, makeStartTime)
                }
            } else {
                postResult(
                    model.materialName.orEmpty(),
                    model.tencentMaterialId,
                    responseBody.message ?: "unknown error",
                    model.materialType, makeStartTime
                )
            }
        }.onFailure {
            postResult(
                model.materialName.orEmpty(),
                model.tencentMaterialId,
                it.message ?: "unknown error",
                model.materialType, makeStartTime
            )
        }
    }

    /**
     * Saves the job as a processing video work (mediaTypeValue 1) so checkProcessingWorksAndKeepOn
     * can resume it later.
     */
    private suspend fun recordProcessingJob(
        responseBody: ArtApiResponse<ArtVideoFusionRequestModel>,
        model: ArtTemplateModel,
        makeStartTime: Long
    ) {
        // The caller has already checked that jobId is non-empty, which is what makes this
        // assertion hold.
        val jobId = responseBody.data.jobId!!
        // An insert failure is ignored; polling still starts, but pollFusionResult will find no
        // row and return without publishing a result.
        runCatching {
            getRepository().insertAll(arrayOf(
                WorksEntity(
                    jobIdValue = jobId,
                    createdTimeValue = System.currentTimeMillis(),
                    fileUrlValue = "",
                    oriFilePathValue = model.materialName.orEmpty(),
                    templateValue = model,
                    statusValue = "processing",
                    mediaTypeValue = 1
                )
            ))
        }
        startProcessing(jobId, model.materialSettings, makeStartTime)
        refreshWorkEntity()
    }

    /**
     * 处理单次 AI 制作的运行时流程：保存制作记录、轮询 fusion 结果并发布制作结果。
     */
    suspend fun submitVideoFusionJobLauncher(
        response: ArtApiResponse<ArtVideoFusionRequestModel>,
        imagePath: String,
        model: ArtTemplateModel,
        makeStartTime: Long
    ) {
        // Runs the whole submission through withDefault; it is only a dispatching wrapper around
        // submitVideoFusionJob.
        return withDefault {
            submitVideoFusionJob(response, imagePath, model, makeStartTime)
        }
    }

    /**
     * Persists the job entity as processing, then starts result polling and refreshes the works list.
     */
    suspend fun submitVideoFusionJob(
        response: ArtApiResponse<ArtVideoFusionRequestModel>,
        imagePath: String,
        model: ArtTemplateModel,
        makeStartTime: Long
    ) {
        // Insert, startProcessing and refresh share one runCatching: a null jobId or a failed
        // insert skips polling and the refresh, and nothing is published.
        runCatching {
            getRepository().insertAll(arrayOf(
                WorksEntity(
                    jobIdValue = response.data.jobId!!, createdTimeValue = System.currentTimeMillis(),
                    fileUrlValue = "", oriFilePathValue = imagePath, templateValue = model,
                    statusValue = "processing", mediaTypeValue = 2
                )
            ))
            startProcessing(response.data.jobId!!, model.materialSettings, makeStartTime)
            refreshWorkEntity()
        }
    }

    /** Persists a failed work entity keyed by the current time. */
    suspend fun saveFailedMakeJob(model: ArtTemplateModel) {
        // The key is the current time in milliseconds, so this row can never match a server job id
        // and is never polled.
        runCatching {
            getRepository().insertAll(arrayOf(
                WorksEntity(
                    jobIdValue = System.currentTimeMillis().toString(),
                    createdTimeValue = System.currentTimeMillis(), fileUrlValue = "",
                    oriFilePathValue = model.previewMaterialPath,
                    templateValue = model, statusValue = "fail", mediaTypeValue = 2
                )
            ))
        }
    }

    /**
     * Polls the fusion result every 2 seconds until the job leaves the processing state,
     * then stores the outcome in the work entity and publishes the make result.
     */
    suspend fun pollFusionResult(materialSettings: Int, jobId: String, makeStartTime: Long) {
        // Null means the last request threw, which ends the loop like any other non-success.
        var resultData: ArtApiResponse<VideoMakeModel>?
        do {
            // The delay comes before each request, so the first query is sent two seconds after
            // polling starts.
            delay(2000L)
            // The endpoint must match the one the job was submitted to: 5 is the image fusion, 4
            // and 6 have their own endpoints, and every other setting uses the Tx video result.
            val resultPath = when (materialSettings) {
                5 -> "api/fusion/sd_image_fusion_result"
                4 -> "api/fusion/getVideoFusionResult"
                6 -> "api/fusion/getVideoSrResult"
                else -> "api/fusion/getTxVideoFusionResult"
            }
            // A thrown request becomes null here instead of escaping, so a network error ends
            // polling with a failed work.
            resultData = runCatching {
                ArtNetworkClient.getApiService().getVideoFusionResult(
                    url = resultPath,
                    jobId = jobId
                )
            }.getOrNull()
            // Keep polling while the request succeeds but has no data yet or the job is still processing
        } while (resultData?.isSucces == true &&
            (resultData.data == null || resultData.data?.jobStatusCode == 3))

        val finalState = resultData
        val resultPayload = finalState?.data
        // For setting 5 success needs only a non-empty fusionImage; for the others it needs
        // jobStatusCode 7 and a non-empty video URL, so a stop on any other code is a failure.
        val finalSuccess = if (materialSettings == 5) {
            finalState != null && finalState.isSucces && resultPayload?.fusionImage?.isNotEmpty() == true
        } else {
            finalState != null && finalState.isSucces && resultPayload?.jobStatusCode == 7 &&
                    resultPayload?.videoFaceFusionOutput?.videoUrl.isNotEmpty
        }

        // If the work row is gone, for example deleted by the user or never inserted, the method
        // returns without publishing any result.
        val updateEntity = getRepository().getByJobId(jobId) ?: return
        if (materialSettings == 5) {
            // On failure the file URL is written as an empty string rather than left at its
            // previous value.
            updateEntity.fileUrlValue = finalState?.data?.fusionImage ?: ""
        } else {
            updateEntity.fileUrlValue = finalState?.data?.videoFaceFusionOutput?.videoUrl ?: ""
        }
        updateEntity.statusValue = if (finalSuccess) "success" else "fail"
        // An update failure is ignored, so the published result can disagree with the stored
        // status.
        runCatching {
            getRepository().updateAll(arrayOf(updateEntity))
        }

        AnalyticsTracker.flush()
        // The job id, source path and template come from the stored row rather than the arguments,
        // so the result describes the work as saved.
        val result = ArtMakeResult(
            finalSuccess,
            updateEntity.jobIdValue,
            updateEntity.oriFilePathValue,
            updateEntity.templateValue.tencentMaterialId,
            finalState?.message ?: "",
            updateEntity.templateValue.materialType,
            makeStartTime
        )
        // Set with value rather than postValue, so a direct caller of this public method must be
        // on the main thread; startProcessing launches it on viewModelScope, which meets that.
        artMakeResult.value = result
    }

    private fun startToMakeOfImage(path: String, model: ArtTemplateModel) {
        viewModelScope.launch {
            val imageFile = java.io.File(path)
            // The file is streamed from disk when the request body is written, so the path must
            // still exist at that moment.
            val fileRequestBody = imageFile.asRequestBody("multipart/form-data".toMediaType())
            val modulePart = MultipartBody.Part.createFormData("moduleId", model.tencentMaterialId)
            val isVipPart =
                MultipartBody.Part.createFormData("isVip", VipManager.isVip().toString())
            val userIdPart =
                MultipartBody.Part.createFormData("userId", DeviceIdHelper.getDeviceId())

            val multipartBody = MultipartBody.Builder()
                .addFormDataPart("file", imageFile.name, fileRequestBody)
                .addPart(modulePart)
                .addPart(isVipPart)
                .addPart(userIdPart)
                .build()
            runCatching {
                    requestImageMake(multipartBody)
            }.onSuccess { resp ->
                    val taskId = resp.data?.taskId ?: System.currentTimeMillis().toString()
                    // Image makes are stored as success straight away with no polling step, and
                    // the row's mediaTypeValue is the template's materialType.
                    if (resp.isSucces) {
                        if (taskId.isNotEmpty()) {
                            viewModelScope.launch {
                                runCatching {
                                    getRepository().insertAll(arrayOf(
                                        WorksEntity(
                                            jobIdValue = taskId,
                                            createdTimeValue = System.currentTimeMillis(),
                                            fileUrlValue = "",
                                            oriFilePathValue = path,
                                            templateValue = model,
                                            statusValue = "success",
                                            mediaTypeValue = model.materialType
                                        )
                                    ))
                                    refreshWorkEntity()
                                }
                                // Published even if the insert above failed, because it sits
                                // outside that runCatching.
                                postImageMakeResult(
                                    workId = taskId,
                                    moduleId = model.tencentMaterialId,
                                    iconPath = path,
                                    materialStatus = 2,
                                    status = "success"
                                )
                            }
                        }
                    } else postResult(
                        path, model.tencentMaterialId, resp.message ?: "",
                        model.materialType
                    )
            }.onFailure {
                    // Record the failed work before reporting the error
                    viewModelScope.launch {
                        // The failed row is keyed by the current time; its insert runs in a new
                        // coroutine, so postResult below may publish first.
                        runCatching {
                            getRepository().insertAll(arrayOf(
                                WorksEntity(
                                    jobIdValue = System.currentTimeMillis().toString(),
                                    createdTimeValue = System.currentTimeMillis(),
                                    fileUrlValue = "",
                                    oriFilePathValue = path,
                                    templateValue = model,
                                    statusValue = "fail",
                                    mediaTypeValue = 2
                                )
                            ))
                        }
                    }
                    postResult(
                        path,
                        model.id.toString(),
                        it.message ?: "unknown error",
                        model.materialType
                    )
            }
        }
    }

    /** Publishes the outcome of a direct image make, which has no polling step. */
    private fun postImageMakeResult(workId: String, moduleId: String, iconPath: String, materialStatus: Int, status: String) {
        // Arguments follow the same positional order as postResult, so the status string fills the
        // message slot and materialStatus the material type slot; makeStartTime is not passed.
        artMakeResult.postValue(ArtMakeResult(status == "success", workId, iconPath, moduleId, status, materialStatus))
    }

    private fun startToMakeOfVideo(
        path: String,
        model: ArtTemplateModel,
        makeStartTime: Long,
    ) {
        viewModelScope.launch {
            val file = java.io.File(path)
            val fileRequestBody = file.asRequestBody("multipart/form-data".toMediaType())
            val modulePart = MultipartBody.Part.createFormData("moduleId", model.tencentMaterialId)
            val isVip = VipManager.isVip().toString()
            val isVipPart = MultipartBody.Part.createFormData("isVip", isVip)// String	是否VIP, 是VIP传true，否则传false
            val userIdPart = MultipartBody.Part.createFormData("userId", DeviceIdHelper.getDeviceId())
            // quota, deviceToken, pushOrigin and countryCode are sent only by the video make; the
            // image make sends file, moduleId, isVip and userId only.
            val quotaPart = MultipartBody.Part.createFormData("quota", model.needUploads.toString())
            val deviceTokenPart = MultipartBody.Part.createFormData("deviceToken", FcmTokenManager.token)
            val pushOriginPart = MultipartBody.Part.createFormData("pushOrigin", "1")
            val countryCodePart = MultipartBody.Part.createFormData(  "countryCode",LocaleHelper.languageTag)

            val body = MultipartBody.Builder()
                .addFormDataPart("file", file.name, fileRequestBody)
                .addPart(modulePart)
                .addPart(isVipPart)
                .addPart(userIdPart)
                .addPart(quotaPart)
                .addPart(deviceTokenPart)
                .addPart(pushOriginPart)
                .addPart(countryCodePart)
                .build()
            // Settings 4 posts to videoFusion, matching the getVideoFusionResult poll; any other
            // setting posts to txVideoFusion, which pollFusionResult maps to
            // getTxVideoFusionResult unless the setting is 5 or 6.
            val url =
                if (model.materialSettings == 4) "api/fusion/videoFusion" else "api/fusion/txVideoFusion"
            runCatching {
                    ArtNetworkClient.getApiService().postRawToUrl(url, body)
            }.onSuccess {
                    // A null data or jobId becomes an empty string, which takes the failure branch
                    // below.
                    val jobId = it.data?.jobId ?: ""
                    if (it.isSucces) {
                        // A missing or empty jobId reaches the else branch.
                        if (jobId.isNotEmpty()) {
                            viewModelScope.launch {
                                withDefault {
                                    // An insert failure is ignored and polling still starts;
                                    // without a row, pollFusionResult ends without publishing a
                                    // result.
                                    runCatching {
                                        val time = System.currentTimeMillis()
                                        getRepository().insertAll(arrayOf(
                                            WorksEntity(
                                                jobIdValue = jobId,
                                                createdTimeValue = time,
                                                fileUrlValue = "",
                                                oriFilePathValue = path,
                                                templateValue = model,
                                                statusValue = "processing",
                                                mediaTypeValue = 1
                                            )
                                        ))
                                    }
                                    startProcessing(jobId, model.materialSettings, makeStartTime)
                                    refreshWorkEntity()
                                }
                            }
                        } else postResult(
                            path, model.tencentMaterialId, it.message ?: "",
                            model.materialType
                        )
                    } else postResult(
                        path, model.tencentMaterialId, it.message ?: "",
                        model.materialType
                    )
            }.onFailure {
                    // Covers exceptions from postRawToUrl only; a non-success response is reported
                    // above with the server message, which may be an empty string.
                    postResult(
                        path,
                        model.tencentMaterialId,
                        it.message ?: "unknown error",
                        model.materialType
                    )
            }
        }
    }

}
