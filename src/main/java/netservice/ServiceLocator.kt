/*
 * Creates the ad server's Retrofit services, on the address of the Koin property "baseUrl"; every form
 * POST carries the common device parameters (CommonParamsInterceptor).
 */
package netservice

import app.network.result.CommonParamsInterceptor
import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.koin.java.KoinJavaComponent
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ServiceLocator private constructor() {

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(KoinJavaComponent.getKoin().getProperty<String>("baseUrl")!!)
            .client(OkHttpClient.Builder().addInterceptor(CommonParamsInterceptor()).build())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
    }

    fun <T> get(service: Class<T>): T = retrofit.create(service)

    companion object {
        private val INSTANCE by lazy { ServiceLocator() }

        fun instance(): ServiceLocator = INSTANCE
    }
}
