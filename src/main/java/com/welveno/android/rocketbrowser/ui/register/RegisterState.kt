package com.welveno.android.rocketbrowser.ui.register

/**
 * What the sign-in screens show: a request under way, its error, a session that is signed in,
 * a sign-in that left the user a guest, or a sign-in that succeeded.
 */
sealed class RegisterState {
    object Loading : RegisterState()
    data class Error(val error: Throwable) : RegisterState()
    object LoggedIn : RegisterState()
    object NotLogin : RegisterState()
    object Success : RegisterState()
}
