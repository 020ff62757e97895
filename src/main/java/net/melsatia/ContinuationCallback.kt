package net.melsatia

import java.lang.reflect.Method
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response

/**
 * Resumes [continuation] with the outcome of a call. Kind 0 requires a non-null body,
 * kind 1 accepts a null body, any other kind resumes with the whole response.
 */
class ContinuationCallback(
    continuation: CancellableContinuation<Any?>,
    @JvmField val kind: Int,
) : Callback<Any?> {
    @JvmField
    val continuation: CancellableContinuation<Any?> = continuation

    /**
     * A transport failure always resumes with the wrapped throwable, whatever the kind.
     */
    override fun onFailure(call: Call<Any?>, throwable: Throwable) {
        continuation.resumeWith(Result.failure(throwable))
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (kind) {
            0 -> {
                if (response.raw().isSuccessful) {
                    val body = response.body()
                    if (body == null) {
                        // The request must carry an Invocation tag; without one, !! throws here and the
                        // continuation is never resumed.
                        val invocation = call.request().tag(Invocation::class.java)!!
                        val method: Method = invocation.method()
                        val e = KotlinNullPointerException(
                            "Response from " +
                                    method.declaringClass.getName() +
                                    '.' +
                                    method.getName() +
                                    " was null but response body type was declared as non-null"
                        )
                        continuation.resumeWith(Result.failure(e))
                    } else {
                        continuation.resumeWith(Result.success(body))
                    }
                } else {
                    // An unsuccessful status resumes with a wrapped HttpException for kinds 0 and 1.
                    continuation.resumeWith(Result.failure(HttpException(response)))
                }
            }

            1 -> {
                if (response.raw().isSuccessful) {
                    continuation.resumeWith(Result.success(response.body()))
                } else {
                    continuation.resumeWith(Result.failure(HttpException(response)))
                }
            }

            else -> {
                // This kind never checks the status, so the caller gets error responses as values.
                continuation.resumeWith(Result.success(response))
            }
        }
    }
}
