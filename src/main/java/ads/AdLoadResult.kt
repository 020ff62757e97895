/*
 * Outcome of one ad load: the loaded ad, or a failure code and message.
 */
package ads

sealed class AdLoadResult<out T>

class AdLoadSuccess<out T>(val value: T) : AdLoadResult<T>()

class AdLoadFailure(val code: Int, val msg: String) : AdLoadResult<Nothing>()
