/*
 * The ad server's API (a part of the app's server): ad state fetched at start and the reports of
 * devices and ad events, each a form POST.
 */
package api

import com.welveno.android.ad.network.ApiResponse
import com.welveno.android.ad.repository.model.AdConfigBean
import com.welveno.android.ad.repository.model.AdLoopPlayBean
import com.welveno.android.ad.repository.model.BlackBean
import com.welveno.android.ad.repository.model.ReportBehaviorBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Each call is a suspend Retrofit POST whose decoded body comes back wrapped in ApiResponse; the
 * paths are relative to the base URL the Retrofit instance is built with.
 */
interface AdApi {
    /**
     * This and the next three send no form fields: a POST with an empty body.
     */
    @POST("ad/config")
    suspend fun getAdConfig(): ApiResponse<AdConfigBean>

    @POST("ad/loopPlay")
    suspend fun getAdLoopPlay(): ApiResponse<AdLoopPlayBean>

    @POST("ad/reportBehavior")
    suspend fun getReportBehavior(): ApiResponse<ReportBehaviorBean>

    @POST("ad/vip/receive")
    suspend fun receiveVip(): ApiResponse<Any>

    /**
     * The only report typed with a result model, BlackBean; all other reports decode into
     * ApiResponse<Any>.
     */
    @FormUrlEncoded
    @POST("ad/device/report")
    suspend fun reportDeviceInfo(@FieldMap params: HashMap<String, Any>): ApiResponse<BlackBean>

    @FormUrlEncoded
    @POST("ad/device/upload")
    suspend fun uploadDeviceInfo(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("ad/device/uploadSync")
    suspend fun uploadDeviceInfoSync(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("ad/device/uploadOaid")
    suspend fun uploadOaidDeviceInfo(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<Any>

    /**
     * From here on every map holds only strings, each sent as one name=value form field.
     */
    @FormUrlEncoded
    @POST("ad/error")
    suspend fun uploadAdError(@FieldMap params: HashMap<String, String>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("ad/request")
    suspend fun uploadAdRequest(@FieldMap params: HashMap<String, String>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("ad/event")
    suspend fun uploadEvent(@FieldMap params: HashMap<String, String>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("ad/oaidCpm")
    suspend fun uploadOaidCpm(@FieldMap params: HashMap<String, String>): ApiResponse<Any>

    /**
     * The four ad/status endpoints share one shape: a form of string fields answered by an untyped
     * body.
     */
    @FormUrlEncoded
    @POST("ad/status/config")
    suspend fun uploadConfigStatus(@FieldMap params: HashMap<String, String>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("ad/status/empty")
    suspend fun uploadEmptyPayload(@FieldMap params: HashMap<String, String>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("ad/status/init")
    suspend fun uploadInitStatus(@FieldMap params: HashMap<String, String>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("ad/status/sdk")
    suspend fun uploadSdkStatus(@FieldMap params: HashMap<String, String>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("ad/status/session")
    suspend fun uploadSessionStatus(@FieldMap params: HashMap<String, String>): ApiResponse<Any>
}
