/*
 * Rewrites outgoing OkHttp requests in one of two ways. A POST whose URL contains the fixed
 * endpoint string and whose body is a FormBody has its form fields, plus token, version, model,
 * channel, client, project and device values, passed through AppModules.putEncryptedParam into a
 * map. Gson then serializes that map into a JSON body that replaces the form. Every other request
 * keeps its body and gets identifying headers added instead. Token and device id come from suspend
 * lookups run with runBlocking, so each intercept blocks the OkHttp calling thread until they
 * return.
 */
package app.di

import android.content.Context
import android.os.Build
import com.google.gson.Gson
import app.local.LocalDataSource
import channel.manifestChannel
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.koin.core.scope.Scope

class HeaderInterceptor(private val scope: Scope) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // 获取原始请求
        var request = chain.request()

        // The full URL text is matched with a case-sensitive contains, so a query string or a
        // longer path after the endpoint still matches.
        val url = request.url.toString()

        // 判断是否是指定的 URL,并动态添加不同参数
        if (request.method.equals("POST") &&
            url.contains("https://weather-api.example/weather/homeV4", false)
        ) {

            // A matching POST whose body is absent or not a FormBody skips both the JSON rewrite
            // and the header branch, and goes out unchanged.
            if (request.body != null && request.body is FormBody) {
                val formBody = request.body as FormBody
                // Either key may be null and is handed to putEncryptedParam as is; tokenParams is
                // used only for the token field, and requestParams for every other field.
                val requestParams = scope.getPropertyOrNull<String>("requestKey")
                val tokenParams = scope.getPropertyOrNull<String>("tokenKey")
                //==========================================添加原有格式参数==========================================
                var params = HashMap<String, String>()
                // Names are read in their encoded form and values in decoded form. A field name
                // containing reserved characters therefore enters the map still percent-encoded.
                for (i in 0 until formBody.size) {
                    AppModules.putEncryptedParam(
                        params,
                        url,
                        formBody.encodedName(i), formBody.value(i), requestParams
                    )
                }
                //==========================================添加默认参数==========================================
                val token = runBlocking {
                    SessionTokenSuspend(scope)
                }
                // The token field is added only when a non-blank token exists. A null or blank
                // token leaves the field out entirely rather than sending an empty value.
                if (!token.isNullOrBlank()) {
                    AppModules.putEncryptedParam(params, url, "token", token, tokenParams)
                }

                AppModules.putEncryptedParam(params, url, "version", "3.1.3", requestParams)

                AppModules.putEncryptedParam(params, url, "model", Build.MODEL, requestParams)

                //渠道
                val localDataSource = scope.get<LocalDataSource>()
                AppModules.putEncryptedParam(
                    params,
                    url,
                    "channel",
                    localDataSource.getManifestChannel(),
                    requestParams
                )
                AppModules.putEncryptedParam(params, url, "realChannel", localDataSource.getChannelId(), requestParams)
                // Koin's getProperty without a default throws when the key is unset, so a missing
                // appClient or projectId fails the whole request here.
                AppModules.putEncryptedParam(params, url, "appClient", scope.getProperty<String>("appClient"), requestParams)
                AppModules.putEncryptedParam(params, url, "projectId", scope.getProperty<String>("projectId"), requestParams)
                //==========================================添加设备参数==========================================
                val deviceId = runBlocking {
                    DeviceIdLoader(scope)()
                }
                AppModules.putEncryptedParam(params, url, "deviceId", deviceId, requestParams)

                // The map is a HashMap, so the key order in the JSON body is not fixed. Fields
                // added later with a name already taken by a form field overwrite that entry, if
                // putEncryptedParam keys by name.
                val newBody = scope.get<Gson>().toJson(params)
                    .toRequestBody("application/json;charset=utf-8".toMediaType())

                // 创建新的 Request 对象,包含原始请求和动态参数
                request = request.newBuilder()
                    .post(newBody)
                    .build()
            }
        } else {
            // This is the same request as above, since nothing has been changed on this path.
            val requestBuilder: Request.Builder = chain.request().newBuilder()

            requestBuilder.addHeader("appClient", scope.getProperty("appClient"))

            requestBuilder.addHeader("model", Build.MODEL)

            val deviceId = runBlocking {
                DeviceIdForHeaderSuspend(scope)
            }
            requestBuilder.addHeader("deviceId", deviceId)

            //渠道
            requestBuilder.addHeader(
                "channel",
                manifestChannel(scope.get<Context>()).let {
                    // Both null and blank channel values fall back to "001".
                    if (it.isNullOrBlank()) {
                        "001"
                    } else {
                        it
                    }
                }
            )
            // 根据厂商确定真实渠道
            val realChannelId = when {
                // Build.MANUFACTURER is matched case-insensitively against the four substrings in
                // this order, and the first match wins. A string containing none of them yields
                // "000".
                Build.MANUFACTURER.contains("huawei", true) -> {
                    "004"
                }

                Build.MANUFACTURER.contains("vivo", true) -> {
                    "002"
                }

                Build.MANUFACTURER.contains("oppo", true) -> {
                    "001"
                }

                Build.MANUFACTURER.contains("xiaomi", true) -> {
                    "003"
                }

                else -> {
                    "000"
                }
            }
            requestBuilder.addHeader("realChannel", realChannelId)

            requestBuilder.addHeader("version", "3.1.3")


            val token = runBlocking {
                SessionTokenSuspend(scope)
            }

            // When the token is null or blank, no token header is added at all, matching the POST
            // branch.
            if (!token.isNullOrBlank()) {
                requestBuilder.addHeader("token", token)
            }

            return chain.proceed(requestBuilder.build())
        }
        // Reached only from the POST branch, with the request either rewritten or left as it
        // arrived.
        return chain.proceed(request)
    }
}
