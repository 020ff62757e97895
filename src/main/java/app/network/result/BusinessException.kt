/*
 * Exception that holds a numeric error code and a nullable message, which also becomes the
 * Exception message.
 */
package app.network.result

data class BusinessException(val errorCode: Int, val errorMessage: String?) : Exception(errorMessage)
