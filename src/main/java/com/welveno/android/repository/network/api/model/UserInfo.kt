package com.welveno.android.repository.network.api.model

/**
 * The signed-in user (or the guest) as the mine page shows it.
 */
data class UserInfo(
    val isGuest: Boolean = true,
    val userName: String? = null,
    val nickname: String? = null,
    val avatar: String? = null,
)
