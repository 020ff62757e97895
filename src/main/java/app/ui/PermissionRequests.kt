/*
 * Holds permission name lists and a fragment extension that requests coarse and fine location
 * behind an explanation dialog. The dialog stays open until the request reports back, when
 * PermissionExplainCallback dismisses it and runs the action on grant.
 */
package app.ui

import android.Manifest
import androidx.fragment.app.Fragment
import permission.PermissionRequester

object PermissionRequests {
  val writeStoragePermissionList =
  listOf(
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
  )
  val mediaPermissionList = listOf(
    Manifest.permission.READ_MEDIA_AUDIO,
    Manifest.permission.READ_MEDIA_IMAGES,
    Manifest.permission.READ_MEDIA_VIDEO,
  )
  val mediaPermissions = listOf(
    Manifest.permission.READ_MEDIA_AUDIO,
    Manifest.permission.READ_MEDIA_IMAGES,
    Manifest.permission.READ_MEDIA_VIDEO,
  )
  val storagePermissions = listOf(
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.READ_EXTERNAL_STORAGE
    )

  val locationPermissions = listOf(
    Manifest.permission.ACCESS_FINE_LOCATION,
    Manifest.permission.ACCESS_COARSE_LOCATION,
    )
}

fun Fragment.requestLocationPermission(onPermissionGranted: () -> Unit) {
  val dialog = explainDialog(requireContext(),
    "定位权限使用说明",
    "当前功能需要申请定位权限，用于为您提供精确的定位服务",
  )
  // The dialog is shown before the request starts, so it is open while the user decides.
  dialog.show()

  val request = PermissionRequester(this)
    .permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
  request.explainReasonCallback = explainAgain
  // The callback owns the dialog from here, so its dismissal waits for the request result.
  request.request(PermissionExplainCallback(dialog, onPermissionGranted,  0))
}
