package com.welveno.android.repository.network

import app.network.result.BusinessException

/** What a repository call reports to the screens: the data, or the error with its message. */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()

    data class Error(val error: BusinessException) : Result<Nothing>()
}
