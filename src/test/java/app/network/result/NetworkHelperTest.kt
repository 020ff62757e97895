/*
 * Checks NetworkHelper.executeRequest. A code-200 response must become SuccessState with its data,
 * after the success callback has run. Other server codes must become ErrorState holding a
 * BusinessException with the server's code and message. Thrown errors are mapped by their kind.
 */
package app.network.result

import com.welveno.android.ad.network.ApiResponse
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response

/** How a request's outcome reaches the sign-in and profile screens: data, or the server's code and message. */
@RunWith(RobolectricTestRunner::class)
class NetworkHelperTest {
    private fun httpError(code: Int, body: String) =
        HttpException(Response.error<Any>(code, body.toResponseBody()))

    @Test
    fun successRunsOnSuccessFirstAndFailuresKeepTheServersCodeAndMessage() = runBlocking {
        var saved: Any? = null
        val ok = NetworkHelper.executeRequest({ ApiResponse(200, "success", "token") }, { saved = it.data })
        assertEquals(SuccessState("token"), ok)
        assertEquals("token", saved)

        val refused = NetworkHelper.executeRequest({ ApiResponse(400, "验证码错误", null) })
        assertEquals(ErrorState(BusinessException(400, "验证码错误")), refused)
    }

    @Test
    fun httpErrorsParseTheBodyExceptForbiddenAndUnreadableOnes() = runBlocking {
        // An HTTP 500 whose body parses as the JSON envelope must report the body's code 401 and
        // its message, not the HTTP status.
        val parsed = NetworkHelper.executeRequest({ throw httpError(500, """{"code":401,"msg":"请先登录","data":null}""") })
        assertEquals(ErrorState(BusinessException(401, "请先登录")), parsed)

        // A 403 keeps the HTTP status even though its body is readable.
        val forbidden = NetworkHelper.executeRequest({ throw httpError(403, """{"code":1,"msg":"x"}""") }) as ErrorState
        assertEquals(403, forbidden.error.errorCode)

        // A body that is not JSON falls back to code -100. So does an IOException, which keeps its
        // own message.
        val unreadable = NetworkHelper.executeRequest({ throw httpError(502, "<html>") }) as ErrorState
        assertEquals(-100, unreadable.error.errorCode)

        val offline = NetworkHelper.executeRequest({ throw java.io.IOException("offline") }) as ErrorState
        assertEquals(BusinessException(-100, "offline"), offline.error)
    }
}
