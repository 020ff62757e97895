/*
 * In-progress result; requestFlow emits it first, with data left at its null default.
 */
package app.network.result

data class LoadingState(val data: Any? = null) : ResultState
