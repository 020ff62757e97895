package permissioncallback

import app.callback.ConfirmCallback

/**
 * Told whether the permissions just requested were all granted.
 */
interface PermissionCallback : ConfirmCallback {
    fun onPermissionResult(granted: Boolean)

    override fun onResult(confirmed: Boolean) = onPermissionResult(confirmed)
}
