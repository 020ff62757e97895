package app.di

import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The HTTP client of the app's API: every request goes through the Koin Interceptor
 * (HeaderInterceptor). The weather request names a placeholder host; it is then sent to the Koin
 * property "weatherUrl" (host.properties).
 */
object OkHttpClientDefinition :
    Function2<Scope, ParametersHolder, OkHttpClient> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient =
        OkHttpClient.Builder().addInterceptor(scope.get<Interceptor>()).addInterceptor { chain ->
            val weatherUrl = scope.getPropertyOrNull<String>("weatherUrl")
            val request = chain.request()
            if (weatherUrl != null && request.url.host == "weather-api.example") {
                chain.proceed(request.newBuilder().url(weatherUrl).build())
            } else {
                chain.proceed(request)
            }
        }.build()
}

object GsonDefinition :
    Function2<Scope, ParametersHolder, Gson> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Gson = Gson()
}

/**
 * The services' base address is the Koin property "baseUrl" (host.properties).
 */
object RetrofitDefinition :
    Function2<Scope, ParametersHolder, Retrofit> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Retrofit =
        Retrofit.Builder()
            .baseUrl(scope.getProperty<String>("baseUrl"))
            .client(scope.get())
            .addConverterFactory(GsonConverterFactory.create(scope.get()))
            .build()
}
