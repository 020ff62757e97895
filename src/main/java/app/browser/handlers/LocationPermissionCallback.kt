package app.browser.handlers

import app.explorer.apps.LocationClient
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment

/** Once location may be used, locates the device for the home page's weather. */
internal class LocationPermissionCallback(
    private val fragment: BrowserFragment,
    private val actionId: Int,
) : () -> Unit {
    override fun invoke() {
        LocationClient.locationManager().requestLocation(fragment.requireContext(), fragment, true)
        LocationClient.locationManager().refresh()
    }
}
