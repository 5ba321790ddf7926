package cylador.galberio.art_make

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import art.api.ArtNetworkClient
import com.galberio.module_framework.ext.isNotEmpty
import com.galberio.module_framework.ext.request
import com.galberio.module_framework.ext.withDefault
import com.galberio.module_framework.util.DeviceIdHelper
import com.galberio.module_framework.util.LocaleHelper
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import cylador.galberio.art_messaging.FcmTokenManager
import cylador.galberio.art_make.db.WorksDatabase
import cylador.galberio.art_net.model.ArtTemplateModel
import app.works.db.WorkDao
import app.works.db.WorksEntity

/**
 * Single shared instance, so every make started here runs in this one object's viewModelScope
 * rather than in a screen's own scope.
 */
object WorksCenter : ViewModel() {

    /**
     * Must be assigned before workDao is first read. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var db: WorksDatabase

    /**
     * The DAO is taken from whichever db is set at first access and then cached for the life of
     * the object.
     */
    private val workDao: WorkDao by lazy { db.workDao() }

    /**
     * Uploads the image as multipart form data and, on success, stores the work as already
     * finished ("success"). Unlike video, no polling follows.
     */
    private fun startToMakeOfImage(path: String, model: ArtTemplateModel) {
        viewModelScope.launch {
            val imageFile = java.io.File(path)
            // The file part is always labelled multipart/form-data, whatever the image format.
            val fileRequestBody = imageFile.asRequestBody("multipart/form-data".toMediaType())
            val modulePart = MultipartBody.Part.createFormData("moduleId", model.tencentMaterialId)
            val isVipPart =
                MultipartBody.Part.createFormData("isVip", AnalyticsTracker.isVip().toString())
            val userIdPart =
                MultipartBody.Part.createFormData("userId", DeviceIdHelper.deviceId)

            val multipartBody = MultipartBody.Builder()
                .addFormDataPart("file", imageFile.name, fileRequestBody)
                .addPart(modulePart)
                .addPart(isVipPart)
                .addPart(userIdPart)
                .build()
            request(
                this@WorksCenter,
                requestBlock = {
                    ArtNetworkClient.api().postMultipart(multipartBody)
                },
                resultBlock = { resp ->
                    val taskId = resp?.data?.taskId ?: System.currentTimeMillis().toString()
                    if (resp!!.isSucces) {
                        // taskId falls back to the current time in milliseconds, so it is never
                        // null here. This check only rejects an id that is present but empty.
                        if (isNotEmpty(taskId)) {
                            viewModelScope.launch {
                                // Database errors are swallowed here, so the stat update below
                                // still runs. If the write throws, refreshWorkEntity is skipped.
                                runCatching {
                                    val materialType = model.materialType
                                    workDao.updateAllWorkEntityByID(
                                        WorksEntity(
                                            id = taskId,
                                            ctime = System.currentTimeMillis(),
                                            url = "",
                                            iconPath = path,
                                            template = model,
                                            status = "success",
                                            materialStatus = materialType
                                        )
                                    )
                                    refreshWorkEntity()
                                }
                                // Sent with materialStatus 2 and a "success" status, not the
                                // model's materialType used for the stored row.
                                postSingleStatUpdate(
                                    workId = taskId,
                                    moduleId = model.tencentMaterialId,
                                    iconPath = path,
                                    materialStatus = 2,
                                    status = "success"
                                )
                            }
                        }
                    } else PostResult(
                        path, model.tencentMaterialId, resp.message ?: "",
                        model.materialType
                    )
                },
                errorBlock = {
                    // Record the failed work before reporting the error
                    viewModelScope.launch {
                        // There is no server id on failure, so the failed row is keyed by a
                        // millisecond timestamp. A failed write is ignored.
                        runCatching {
                            workDao.updateAllWorkEntityByID(
                                WorksEntity(
                                    id = System.currentTimeMillis().toString(),
                                    ctime = System.currentTimeMillis(),
                                    url = "",
                                    iconPath = path,
                                    template = model,
                                    status = "fail",
                                    materialStatus = 2
                                )
                            )
                        }
                    }
                    PostResult(
                        path,
                        model.id.toString(),
                        it.message ?: "unknown error",
                        model.materialType
                    )
                })
        }
    }

    /**
     * Video upload. On success the work is stored as "processing" and polling is started.
     * makeStartTime is passed on to the polling step unchanged.
     */
    private fun startToMakeOfVideo(
        path: String,
        model: ArtTemplateModel,
        makeStartTime: Long,
    ) {
        viewModelScope.launch {
            val file = java.io.File(path)
            val fileRequestBody = file.asRequestBody("multipart/form-data".toMediaType())
            val modulePart = MultipartBody.Part.createFormData("moduleId", model.tencentMaterialId)
            val isVip = AnalyticsTracker.isVip().toString()
            val isVipPart = MultipartBody.Part.createFormData("isVip", isVip)// String	是否VIP, 是VIP传true，否则传false
            val userIdPart = MultipartBody.Part.createFormData("userId", DeviceIdHelper.deviceId)
            // quota carries the template's needUploads value.
            val quotaPart = MultipartBody.Part.createFormData("quota", model.needUploads.toString())
            val tokenContentBody = MultipartBody.Part.createFormData("deviceToken", FcmTokenManager.token)
            val pushOriginPart = MultipartBody.Part.createFormData("pushOrigin", "1")
            val countryCodePart = MultipartBody.Part.createFormData(  "countryCode",LocaleHelper.getLanguageTag())

            val body = MultipartBody.Builder()
                .addFormDataPart("file", file.name, fileRequestBody)
                .addPart(modulePart)
                .addPart(isVipPart)
                .addPart(userIdPart)
                .addPart(quotaPart)
                .addPart(tokenContentBody)
                .addPart(pushOriginPart)
                .addPart(countryCodePart)
                .build()
            // Only materialSettings == 4 uses the videoFusion endpoint. Every other value goes to
            // txVideoFusion.
            val url =
                if (model.materialSettings == 4) "api/fusion/videoFusion" else "api/fusion/txVideoFusion"
            request(
                this@WorksCenter,
                requestBlock = {
                    ArtNetworkClient.api().postRawToUrl(url, body)
                },
                resultBlock = {
                    val jobId = it.data?.jobId ?: System.currentTimeMillis().toString()
                    if (it.isSucces) {
                        // jobId has the same timestamp fallback, so only an empty id reaches the
                        // else branch.
                        if (isNotEmpty(jobId)) {
                            viewModelScope.launch {
                                withDefault {
                                    runCatching {
                                        val time = System.currentTimeMillis()
                                        workDao.updateAllWorkEntityByID(
                                            WorksEntity(
                                                id = jobId,
                                                ctime = time,
                                                url = "",
                                                iconPath = path,
                                                template = model,
                                                status = "processing",
                                                materialStatus = 1
                                            )
                                        )
                                    }
                                    // This sits outside runCatching, so polling starts even if
                                    // storing the processing row failed.
                                    startProcessingTaskBy30s(jobId, model.materialSettings, makeStartTime)
                                    refreshWorkEntity()
                                }
                            }
                        } else PostResult(
                            path, model.tencentMaterialId, it.message ?: "",
                            model.materialType
                        )
                    } else PostResult(
                        path, model.tencentMaterialId, it.message ?: "",
                        model.materialType
                    )
                },
                errorBlock = {
                    PostResult(
                        path,
                        model.tencentMaterialId,
                        it.message ?: "unknown error",
                        model.materialType
                    )
                })
        }
    }
}
