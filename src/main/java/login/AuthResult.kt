package login

/**
 * The outcome of a WeChat sign-in, as WXEntryActivity reports it.
 */
sealed class AuthResult

data class AuthSuccess(val code: String) : AuthResult()

data class AuthError(val msg: String) : AuthResult()
