package permissioncallback

/**
 * Told whether the permissions just requested were all granted.
 */
interface PermissionCallback {
    fun onPermissionResult(granted: Boolean)
}
