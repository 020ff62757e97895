/*
 * Turns API calls into ResultState values and gives failures a common form. executeRequest and
 * requestFlow run a suspend block that returns an ApiResponse on a dispatcher, IO by default. They
 * run onSuccess and give SuccessState when isSuccessful is true, give ErrorState otherwise, and
 * send every thrown error through toErrorState. The object is also a Retrofit converter that
 * buffers a response body in memory.
 */
package app.network.result

import com.welveno.android.ad.network.ApiResponse
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import okio.Buffer
import kotlinx.coroutines.Dispatchers
import retrofit2.Converter
import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException
import java.net.HttpURLConnection
import kotlin.coroutines.CoroutineContext

object NetworkHelper : Converter<ResponseBody, ResponseBody> {

    /**
     * HTTP 403 keeps its status code and the exception message. Other HTTP errors use the code and
     * msg parsed from the JSON error body. Any other throwable, a missing or unparseable body, or
     * a null parse result gives code -100.
     */
    fun toErrorState(e: Throwable): ErrorState {
        // The tag applies only to the next log call, the debug line below.
        Timber.tag("CJAdSdk.AdHttp")
        Timber.d(e)
        return when (e) {
            is HttpException -> {
                when (e.code()) {
                    HttpURLConnection.HTTP_FORBIDDEN -> {
                        ErrorState(BusinessException(e.code(), e.message))
                    }

                    else -> {
                        val okHttpRespBody = e.response()
                        val responseBody = okHttpRespBody?.errorBody()

                        if (responseBody != null) {
                            try {
                                // Reading the error body consumes it, so it is parsed once; any
                                // read or parse failure lands in the catch below with -100.
                                val errorInfo = AdHttp.gson.fromJson<ApiResponse<*>>(
                                    responseBody.charStream(),
                                    ApiResponse::class.java
                                )
                                if (errorInfo != null) {
                                    ErrorState(
                                        BusinessException(
                                            errorInfo.code,
                                            errorInfo.msg
                                        )
                                    )
                                } else {
                                    ErrorState(
                                        BusinessException(
                                            -100,
                                            e.message
                                        )
                                    )
                                }
                            } catch (jsonSyntaxException: Exception) {
                                ErrorState(
                                    BusinessException(
                                        -100,
                                        jsonSyntaxException.message
                                    )
                                )
                            }
                        } else {
                            ErrorState(BusinessException(-100, e.message))
                        }
                    }
                }
            }

            else -> {
                ErrorState(BusinessException(-100, e.message))
            }
        }
    }

    /**
     * Returns one result instead of a stream; errors thrown by block or onSuccess come back as an
     * ErrorState, not as an exception.
     */
    suspend fun executeRequest(
        block: suspend () -> ApiResponse<*>,
        onSuccess: suspend (ApiResponse<*>) -> Unit = { },
        dispatcher: CoroutineContext = Dispatchers.IO,
    ): ResultState {
        return withContext(dispatcher) {
            try {
                val response = block()
                if (response.isSuccessful) {
                    onSuccess.invoke(response)
                    SuccessState(response.data)
                } else {
                    ErrorState(BusinessException(response.code, response.msg))
                }
            } catch (throwable: Throwable) {
                NetworkHelper.toErrorState(throwable)
            }
        }
    }

    /**
     * Cold flow: each collection calls block again and emits LoadingState, then exactly one
     * SuccessState or ErrorState.
     */
    fun requestFlow(
        block: suspend () -> ApiResponse<*>,
        onSuccess: suspend (ApiResponse<*>) -> Unit,
        dispatcher: CoroutineContext = Dispatchers.IO,
    ) = flow<ResultState> {
        emit(LoadingState())
        val response = block()
        if (response.isSuccessful) {
            onSuccess(response)
            emit(SuccessState(response.data))
        } else {
            emit(ErrorState(BusinessException(response.code, response.msg)))
        }
    }
        .flowOn(dispatcher)
        .catch { emit(toErrorState(it)) }

    @Throws(IOException::class)
    override fun convert(body: ResponseBody): ResponseBody {
        try {
            val buffer = Buffer()
            body.source().readAll(buffer)
            return ResponseBody.create(body.contentType(), body.contentLength(), buffer)
        } finally {
            body.close()
        }
    }
}
