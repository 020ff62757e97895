package login

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Carries WeChat sign-in results from WXEntryActivity to the register screen.
 */
class AuthService {
    val authResults = AuthResults()

    class AuthResults {
        private val results = MutableSharedFlow<AuthResult>(extraBufferCapacity = 1)

        val flow: SharedFlow<AuthResult> = results

        fun post(result: AuthResult) {
            results.tryEmit(result)
        }
    }
}
