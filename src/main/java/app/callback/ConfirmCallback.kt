package app.callback

/** Told whether the user granted or confirmed what was asked. */
fun interface ConfirmCallback {
    fun onResult(confirmed: Boolean)
}
