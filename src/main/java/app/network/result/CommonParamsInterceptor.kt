/*
 * OkHttp interceptor that turns form-encoded POST requests into JSON requests with extra common
 * parameters. It copies every form field into a map and adds channel, version, project, device and
 * timing values from AdManagerHolder, AdLocalCache and Build. It then serializes the map with
 * AdHttp.gson and swaps it in as the new body. Requests with any other method or body type go
 * through unchanged.
 */
package app.network.result

import android.os.Build
import com.welveno.android.ad.repository.localcache.AdLocalCache
import admanager.AdManagerHolder
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

class CommonParamsInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var original = chain.request()

        if (original.method == "POST") {
            val body = original.body
            if (body != null && body is FormBody) {
                //原表单
                val oldFormBody = body
                //新数据
                val newFormValue = HashMap<String,String>()
                //将原数据放入新的数据中
                for (i in 0 until oldFormBody.size) {
                    // Names and values are copied decoded, as the JSON carries them; a repeated
                    // name keeps only its last value.
                    newFormValue[oldFormBody.name(i)] = oldFormBody.value(i)
                }
                // The common values are put after the form fields, so a form field with the same
                // name, such as version, is overwritten.
                newFormValue["channel"] = AdManagerHolder.manager().channelResolver.getManifestChannel()
                newFormValue["realChannel"] = AdManagerHolder.manager().channelResolver.getChannelId()
                newFormValue["version"] = AdManagerHolder.manager().customConfig.version
                newFormValue["appClient"] = AdManagerHolder.manager().customConfig.appClient
                newFormValue["projectId"] = AdManagerHolder.manager().customConfig.projectId
                newFormValue["deviceStartTime"] = AdLocalCache.deviceStartTime.toString()
                newFormValue["model"] = Build.MODEL
                newFormValue["registerTime"] = AdLocalCache.registerTime.toString()
                // Whole seconds since the epoch, truncated: 12,999 ms gives "12".
                newFormValue["currentTime"] = (System.currentTimeMillis() / 1000).toString()
                newFormValue["androidId"] = AdLocalCache.androidId
                // A HashMap keeps no insertion order, so the key order in the JSON is not fixed.
                val newJsonFormBody = AdHttp.gson.toJson(newFormValue)

                val requestBody: RequestBody = newJsonFormBody.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull());
                // The builder keeps the URL and headers; post swaps in the JSON body together with
                // its media type.
                val requestBodyBuilder = original.newBuilder().post(requestBody)
                original = requestBodyBuilder.build()
            }
        }
        return chain.proceed(original)
    }

}
