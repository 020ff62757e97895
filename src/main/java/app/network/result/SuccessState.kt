/*
 * Successful result that carries the data of an ApiResponse whose isSuccessful was true.
 */
package app.network.result

data class SuccessState(val data: Any?) : ResultState
