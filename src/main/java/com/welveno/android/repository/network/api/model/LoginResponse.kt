package com.welveno.android.repository.network.api.model

/**
 * What the server answers to a registration or sign-in: the session token and its user.
 */
data class LoginResponse(val token: String? = null, val userInfo: UserInfo? = null)
