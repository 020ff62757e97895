package com.welveno.android.repository.network.api.model

/**
 * The profile that /center/mineInfo answers under "userInfo".
 */
data class UserInfoResponse(
    val nickname: String? = null,
    val avatar: String? = null,
    val mobile: String? = null,
    val gender: String? = null,
    val birth: String? = null,
    val isGuest: Boolean = true,
)
