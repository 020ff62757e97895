/*
 * Failure result that wraps the BusinessException NetworkHelper builds from a response or
 * throwable.
 */
package app.network.result

data class ErrorState(val error: BusinessException) : ResultState
