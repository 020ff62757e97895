package com.welveno.android.repository.network.api.model.rank

/** One entry of a rank list as the server sends it. */
data class Rank(
    val id: Int,
    val title: String,
    val url: String?,
    val sort: Int,
    val tip: String?
)
