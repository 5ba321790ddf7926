/*
 * Declares the Retrofit endpoints of the art service as suspend functions, each returning an
 * ArtApiResponse wrapper. They cover categories, materials, quota, region and config lookups,
 * chunked material uploads, fusion and enhancement jobs, and image moderation. The companion
 * object picks the base URL: the root is the QA or production host, depending on
 * AppInfoUtils.isQaMode(), followed by "artface/". ArtNetworkClient builds the shared service from
 * defaultBaseUrl. UploadUrlInterceptor makes the getUploadUrl request bypass the HTTP cache.
 */
package art.api

import java.util.ArrayList

import com.galberio.module_framework.util.AppInfoUtils

import okhttp3.RequestBody

import cylador.galberio.art_net.ArtApiResponse
import cylador.galberio.art_net.model.ArtAddQuotaRequest
import cylador.galberio.art_net.model.ArtAppConfigModel
import cylador.galberio.art_net.model.ArtCategoryMode
import cylador.galberio.art_net.model.ArtCreateUploadRequest
import cylador.galberio.art_net.model.ArtImageCheckRequest
import cylador.galberio.art_net.model.ArtImageModerationModel
import cylador.galberio.art_net.model.ArtMakeModel
import cylador.galberio.art_net.model.ArtMaterialCdnData
import cylador.galberio.art_net.model.ArtMemberQuota
import cylador.galberio.art_net.model.ArtRechargeHistoryModel
import cylador.galberio.art_net.model.ArtRegionModel
import cylador.galberio.art_net.model.ArtSubUserQuotaRequest
import cylador.galberio.art_net.model.ArtTemplateModel
import cylador.galberio.art_net.model.ArtUploadChunkModel
import cylador.galberio.art_net.model.ArtUploadFinishRequest
import cylador.galberio.art_net.model.ArtUploadImage
import cylador.galberio.art_net.model.ArtUploadMaterialRequest
import cylador.galberio.art_net.model.ArtUploadVideoModel
import cylador.galberio.art_net.model.ArtUploadsSku
import cylador.galberio.art_net.model.ArtVideoEnhancerRequest
import cylador.galberio.art_net.model.ArtVideoFusionRequestModel
import cylador.galberio.art_net.model.BucketConfig
import cylador.galberio.art_net.model.CodeByUserModel
import cylador.galberio.art_net.model.CodeByUserRequest
import cylador.galberio.art_net.model.ImageSelfUploadMakeRequest
import cylador.galberio.art_net.model.VideoMakeModel

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Relative paths below resolve against whatever base URL the service was built with; for the
 * shared service that is defaultBaseUrl.
 */
interface ArtApi {

    companion object {

        // 允许调用方在运行时覆盖 host
        var overrideHost: String? = null

        // 初始化时确定的默认地址
        val defaultBaseUrl: String = getRootUrl() + "artface/"

        /**
         * Reads QA mode on every call, so artBaseUrl follows later mode changes, while
         * defaultBaseUrl keeps the value seen when the companion was first initialized.
         */
        fun getRootUrl(): String {
            return if (AppInfoUtils.isQaMode()) {
                "https://test-api.example/v2/"
            } else {
                "https://api.example/v2/"
            }
        }

        val artBaseUrl: String
            get() {
                // A local copy is needed because Kotlin cannot smart-cast a mutable var property
                // to non-null.
                val overrideHostValue = overrideHost
                return if (overrideHostValue != null) {
                    "https://$overrideHostValue/"
                } else {
                    getRootUrl() + "artface/"
                }
            }
    }

    // 获取分类列表
    @GET("api/category/list/")
    suspend fun listCategories(@Query("regionId") regionId: String): ArtApiResponse<ArrayList<ArtCategoryMode>>

    // 获取素材列表
    @GET("api/material/list")
    suspend fun listMaterials(@Query("regionId") regionId: String): ArtApiResponse<ArrayList<ArtTemplateModel>>

    /**
     * The data payload is typed Any, so callers can only rely on the wrapper's own fields.
     */
    @POST("api/addQuota")
    suspend fun addQuota(@Body request: ArtAddQuotaRequest): ArtApiResponse<Any>

    /**
     * Same request body as addQuota, sent to a different path.
     */
    @POST("api/add_quota_v2/android")
    suspend fun addQuotaAndroid(@Body request:ArtAddQuotaRequest) : ArtApiResponse<Any>

    /**
     * Sends ArtSubUserQuotaRequest to the subQuota path, whatever the method name suggests.
     */
    @POST("api/subQuota")
    suspend fun addSubUserQuota(@Body subUserQuota: ArtSubUserQuotaRequest): ArtApiResponse<Any>

    /**
     * Unlike the other quota calls, this one returns a typed CodeByUserModel payload.
     */
    @POST("api/add_quota_v2/code")
    suspend fun addQuotaByCode(@Body request: CodeByUserRequest): ArtApiResponse<CodeByUserModel>

    /**
     * configType is sent as a query parameter and selects which configuration is returned.
     */
    @GET("api/configuration/getByType")
    suspend fun getAppConfig(@Query("configType") configType: String): ArtApiResponse<ArtAppConfigModel>

    /*
    * 获取单位 quota 配置
    * */
    @GET("api/quotaConfig/list/")
    suspend fun listQuotaConfigs(@Query("currencyType") currencyType:String):ArtApiResponse<List<ArtUploadsSku>>

    /**
     * Reads the quota of the given userId as an ArtMemberQuota.
     */
    @GET("api/getQuota/")
    suspend fun getQuota(@Query("userId") userId: String): ArtApiResponse<ArtMemberQuota>

    @GET("api/region/list/")
    suspend fun getRegionList(): ArtApiResponse<ArrayList<ArtRegionModel>>

    /**
     * 创建多媒体上传任务
     * @param request 创建任务请求
     * @return 返回创建状态
     * */
    @POST("api/material/createUploadTask")
    suspend fun createUploadTask(@Body request: ArtCreateUploadRequest): ArtApiResponse<ArtUploadVideoModel>

    /**
     * Takes no parameters; the same goes for getMaterialCdn, getTempKey and getUploadUrl.
     */
    @GET("api/material/bucket")
    suspend fun getBucketConfig(): ArtApiResponse<BucketConfig>

    @GET("api/material/cdn")
    suspend fun getMaterialCdn(): ArtApiResponse<ArtMaterialCdnData>

    /*
    * 获取temp key 临时秘钥
    * */
    @GET("api/material/getTempKey")
    suspend fun getTempKey(): ArtApiResponse<String>

    /*
    * 获取上传地址
    * */
    @GET("api/material/getUploadUrl")
    suspend fun getUploadUrl():ArtApiResponse<String>

    /**
     * 获取下载地址
     * @param objectKey 文件的objectKey
     * @return 返回下载地址
     * */
    @GET("api/material/getDownloadUrl")
    suspend fun getDownloadUrl(@Query("objectKey") objectKey: String): ArtApiResponse<String>


    /**
     * 获取上传视频信息
     * @param request 提交上传视频数据
     * @return 执行上传结果
     * */
    @POST("api/material/uploadMaterial")
    suspend fun uploadMaterial(@Body request: ArtUploadMaterialRequest): ArtApiResponse<ArtUploadVideoModel>

    /**
     * Returns the user's templates as ArtUploadVideoModel, the same model the upload calls return.
     */
    @GET("api/material/listTemplate")
    suspend fun listTemplates(@Query("userId") userId: String): ArtApiResponse<List<ArtUploadVideoModel>>

    /**
     * The id goes into the path; the payload reports success as a Boolean.
     */
    @DELETE("api/material/delete/{id}")
    suspend fun deleteMaterial(@Path("id") id: String): ArtApiResponse<Boolean>

    /**
     * Tells the server that a re-uploaded video replaces the material with this id.
     */
    @POST("api/material/reportOldMaterial/{id}")
    suspend fun reportOldMaterial(@Path("id") id: String): ArtApiResponse<Boolean>


    /**
     * 初始化上传文件可以进行断点续传操作
     * */
    @GET("api/material/listChunk")
    suspend fun listUploadChunks(@Query("fileMd5") fileMd5: String): ArtApiResponse<List<ArtUploadChunkModel>>

    /**
     * The caller builds the complete RequestBody; no fields or parts are added here.
     */
    @POST("api/material/uploadChunk")
    suspend fun uploadChunk(@Body body: RequestBody): ArtApiResponse<ArtUploadVideoModel>

    /**
     * Takes a typed request, unlike uploadChunk, and returns the same ArtUploadVideoModel.
     */
    @POST("api/material/finishUpload")
    suspend fun finishUpload(@Body request: ArtUploadFinishRequest): ArtApiResponse<ArtUploadVideoModel>



    // 生成图片路径
    @FormUrlEncoded
    @POST("api/fusion/gen_user_image_path")
    suspend fun generateImagePath(@Field("suffix") suffix: String): ArtApiResponse<ArtUploadImage>

    /**
     * 合成图片视频
     * */
    @FormUrlEncoded
    @POST("api/fusion/image_fusion_by_key")
    suspend fun imageFusionByKey(@Field("moduleId") moduleId: String?,
                                 @Field("userId") userId: String?,
                                 @Field("key") key: String?,
                                 @Field("isVip") isVip: String?
                                 ): ArtApiResponse<ArtMakeModel>

    /**
     * A JSON-body variant of imageFusionByKey; it returns a job model instead of ArtMakeModel.
     */
    @POST("api/fusion/sd_image_fusion_by_key")
    suspend fun sdImageFusionByKey(@Body request: ImageSelfUploadMakeRequest): ArtApiResponse<ArtVideoFusionRequestModel>

    /**
     * Because param is encoded, slashes in url pass through unescaped while jobId is still
     * escaped, so url "a/b" with jobId "7" requests base + "a/b/7".
     */
    @GET("{param}/{jobId}")
    suspend fun getVideoFusionResult(@Path(value = "param", encoded = true) url: String, @Path("jobId") jobId: String): ArtApiResponse<VideoMakeModel>

    /**
     * Returns the same ArtVideoFusionRequestModel as sdImageFusionByKey.
     */
    @POST("api/fusion/video_sr_by_key")
    suspend fun enhanceVideo(@Body request: ArtVideoEnhancerRequest): ArtApiResponse<ArtVideoFusionRequestModel>

    /**
     * Posts an opaque body to a caller-supplied relative path, encoded like getVideoFusionResult's
     * url.
     */
    @POST("{param}")
    suspend fun postRawToUrl(@Path(value = "param", encoded = true) url: String, @Body body: RequestBody): ArtApiResponse<ArtVideoFusionRequestModel>

    /**
     * Retrofit leaves out fields whose value is null, so each nullable argument can be omitted
     * from the form.
     */
    @FormUrlEncoded
    @POST("{param}")
    suspend fun postFormToUrl(@Path(value = "param", encoded = true) url: String, 
                              @Field("moduleId") moduleId: String?,
                              @Field("userId") userId: String?,
                              @Field("quota") quota: Int?,
                              @Field("key") key: String?,
                              @Field("deviceToken") deviceToken: String?,
                              @Field("pushOrigin") pushOrigin: String?,
                              @Field("countryCode") countryCode: String?): ArtApiResponse<ArtVideoFusionRequestModel>


    // 图片融合
    @POST("api/fusion/imageFusion")
    suspend fun imageFusion(@Body body: RequestBody): ArtApiResponse<ArtMakeModel>


    /**
     * Takes a raw body, while checkImageModeration sends a typed request; both return
     * ArtImageModerationModel.
     */
    @POST("api/fusion/imageModeration")
    suspend fun moderateImage(@Body body: RequestBody): ArtApiResponse<ArtImageModerationModel>

    /**
     * Checks an image that the request identifies by key.
     */
    @POST("api/fusion/image_moderation_by_key")
    suspend fun checkImageModeration(@Body request: ArtImageCheckRequest)
    : ArtApiResponse<ArtImageModerationModel>

    // 获取额度账单记录
    @GET("api/quotaBill/getQuotaBill")
    suspend fun getQuotaBills(@Query("userId") userId:String): ArtApiResponse<List<ArtRechargeHistoryModel>>

}
