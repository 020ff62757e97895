package app.network.result

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import androidx.core.content.MimeTypeFilter
import b3.s_2
import com.welveno.android.ad.network.ApiResponse
import com.welveno.android.rocketbrowser.ui.SimpleBrowserActivity
import com.welveno.android.rocketbrowser.ui.StubActivity
import com.welveno.android.rocketbrowser.ui.explorer.adapter.BaseFileItemAdapter
import com.welveno.android.rocketbrowser.ui.explorer.home.ExplorerMainActivity
import com.welveno.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesActivity
import com.ytkj.ytkjbrowser.R
import j3.FileItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import okio.Buffer
import x9.m0_2
import net.melsatia.r_2
import java.io.IOException
import java.net.HttpURLConnection
import kotlin.coroutines.CoroutineContext

object NetworkHelper : x.i, e9.g, xb.o_2<ResponseBody, ResponseBody>, y5.b {

    /**
     * Turns any throwable into an ErrorState; -100 marks failures that carry no server-supplied
     * code.
     */
    fun toErrorState(e: Throwable): ErrorState {
        s_2.a.k("CJAdSdk.AdHttp")
        s_2.a.d(e)
        return when (e) {
            is r_2 -> {
                when (e.a) {
                    // A 403 keeps the HTTP code and exception message, and its body is not parsed.
                    HttpURLConnection.HTTP_FORBIDDEN -> {
                        ErrorState(BusinessException(e.a, e.message))
                    }

                    else -> {
                        val okHttpRespBody = e.b
                        val responseBody = okHttpRespBody?.c

                        // For other HTTP codes the error body is parsed as ApiResponse, so the
                        // server's own code and msg reach the caller.
                        if (responseBody != null) {
                            try {
                                val errorInfo = AdHttp.gson.fromJson<ApiResponse>(
                                    responseBody.charStream(),
                                    ApiResponse::class.java
                                )
                                // Gson returns null for an empty body, which falls back to -100.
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
                                // Any exception while reading or parsing gives -100 with that
                                // exception's message.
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

    suspend fun executeRequest(
        block: suspend () -> ApiResponse,
        onSuccess: suspend (ApiResponse) -> Unit = { },
        dispatcher: CoroutineContext = m0_2.b,
    ): ResultState {
        // block and onSuccess both run on dispatcher, and an exception from either is returned as
        // an ErrorState instead of thrown.
        return withContext(dispatcher) {
            try {
                val response = block()
                if (response.isSuccessful()) {
                    // onSuccess runs before SuccessState is built, so if it throws, the result
                    // becomes an ErrorState.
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
     * flowOn moves the builder, including block and onSuccess, to dispatcher; catch comes after
     * it, so an upstream exception ends the flow with one ErrorState.
     */
    fun requestFlow(
        block: suspend () -> ApiResponse,
        onSuccess: suspend (ApiResponse) -> Unit,
        dispatcher: CoroutineContext = m0_2.b,
    ) = flow<ResultState> {
        // Loading is emitted first so collectors can show progress before the call returns.
        emit(LoadingState())
        val response = block()
        if (response.isSuccessful()) {
            onSuccess(response)
            emit(SuccessState(response.data))
        } else {
            emit(ErrorState(BusinessException(response.code, response.msg)))
        }
    }
        .flowOn(dispatcher)
        .catch { emit(toErrorState(it)) }

    fun iconForFile(file: FileItem): Int {
        val mimeType: String = file.mimeType
        val icon = if (MimeTypeFilter.matches(mimeType, "audio/*")) {
            R.drawable.icon_audio_default
        } else {
            R.drawable.icon_file_default
        }
        // An exact entry in mimeTypeIcons wins; otherwise audio types get the audio icon and
        // everything else gets the default.
        return BaseFileItemAdapter.mimeTypeIcons.getOrDefault(mimeType, icon)
    }

    fun startStubActivity(context: Context, clazz: String, config: (Bundle) -> Unit) {
        val intent = Intent(context, StubActivity::class.java)
        intent.putExtra("clazz", clazz)
        intent.putExtra("key_is_forbid_skin", false)
        val bundle = android.os.Bundle()
        // putExtras runs after the two putExtra calls, so keys set by config override "clazz" and
        // the skin flag.
        config(bundle)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    fun openBrowser(context: Context, url: String, title: String?) {
        val browserIntent = Intent(context, SimpleBrowserActivity::class.java)
        browserIntent.putExtra("url", url)
        browserIntent.putExtra("title", title)
        context.startActivity(browserIntent)
    }

    fun openApplicationFiles(context: ExplorerMainActivity, title: String, dirs: Array<String>) {
        val intent = Intent(context, ApplicationFilesActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("Dirs", dirs)
        context.startActivity(intent)
    }

    var cacheManager: l.m_2? = null

    suspend fun FlowCollector<Any>.emitFileListState(loading: Boolean) {
        val state: Flow<Any>
        if (loading) {
            state = flowOf(l4.ActiveState)
        } else {
            state = flowOf(l4.InactiveState)
        }
        emitAll(state)
    }

    val limiter = k3.k_2(2)

    @Throws(IOException::class)
    override fun convert(body: ResponseBody): ResponseBody {
        // The whole body is read into memory so the returned copy outlives closing the original;
        // content type and length are carried over.
        try {
            val buffer = Buffer()
            body.source().readAll(buffer)
            val finalBody = ResponseBody.create(body.contentType(), body.contentLength(), buffer)
            return finalBody
        } finally {
            // The original body is closed even when reading fails.
            body.close()
        }
    }

    // True only when both dimensions are larger than 100 (undefined dimensions count as unbounded)
    override fun a(sq: t.h_2): Boolean {
        val tV1 = sq.a
        val hash1 = if (tV1 is t.a_2) tV1.g else Int.MAX_VALUE
        // The comparison is strict, so a dimension of exactly 100 returns false.
        if (hash1 > 100) {
            val tV2 = sq.b_3
            val hash2 = if (tV2 is t.a_2) tV2.g else Int.MAX_VALUE
            if (hash2 > 100) {
                return true
            }
        }

        return false
    }

    // Re-counts the directory entries at most every 30 calls or every 30 seconds
    override fun b(): Boolean {
        // Counter, timestamp and cached result change under one lock, so concurrent callers never
        // re-list at the same time.
        synchronized(x.h_2.a) {
            // Post-increment: after a reset, calls 1–30 see counts 0–29 and reuse the cache; call
            // 31 re-counts, as does any call past 30000 ms.
            val count = x.h_2.c++
            if (count < 30 && SystemClock.uptimeMillis() <= x.h_2.d + 30000) {
                return x.h_2.e
            }

            x.h_2.c = 0
            x.h_2.d = SystemClock.uptimeMillis()
            // A null listing counts as zero entries, giving true; 800 or more entries gives false.
            x.h_2.e = (x.h_2.b.list() ?: arrayOf<String>()).size < 800
            return x.h_2.e
        }
    }

}
