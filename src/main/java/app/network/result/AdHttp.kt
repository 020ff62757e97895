package app.network.result

import com.google.gson.Gson

/**
 * The JSON codec shared by the request interceptors and the error-body parsing.
 */
object AdHttp {
    val gson = Gson()
}
