package net.melsatia

import java.lang.reflect.Method
import x9.d0_2
import x9.k_2
import x9.l_2
import net.melsatia.g
import net.melsatia.j_2
import net.melsatia.r_2
import net.melsatia.w0_2
import net.melsatia.w_2

/**
 * Resumes [continuation] with the outcome of a call. Kind 0 requires a non-null body,
 * kind 1 accepts a null body, any other kind resumes with the whole response.
 */
class ContinuationCallback(
    continuation: l_2,
    @JvmField val kind: Int,
) : j_2 {
    @JvmField
    val continuation: k_2 = continuation

    /**
     * A transport failure always resumes with the wrapped throwable, whatever the kind.
     */
    override fun a(call: g, throwable: Throwable) {
        continuation.resumeWith(d0_2.l(throwable))
    }

    override fun b(call: g, response: w0_2) {
        when (kind) {
            0 -> {
                if (response.a.isSuccessful) {
                    val body = response.b
                    if (body == null) {
                        // The request must carry a w_2 tag; without one, !! throws here and the
                        // continuation is never resumed.
                        val invocation = call.request().tag(w_2::class.java)!!
                        val method: Method = invocation.a
                        val e = a9.c(
                            "Response from " +
                                    method.declaringClass.getName() +
                                    '.' +
                                    method.getName() +
                                    " was null but response body type was declared as non-null"
                        )
                        continuation.resumeWith(d0_2.l(e))
                    } else {
                        continuation.resumeWith(body)
                    }
                } else {
                    // An unsuccessful status resumes with a wrapped r_2 for kinds 0 and 1.
                    continuation.resumeWith(d0_2.l(r_2(response)))
                }
            }

            1 -> {
                if (response.a.isSuccessful) {
                    continuation.resumeWith(response.b)
                } else {
                    continuation.resumeWith(d0_2.l(r_2(response)))
                }
            }

            else -> {
                // This kind never checks the status, so the caller gets error responses as values.
                continuation.resumeWith(response)
            }
        }
    }
}
