package app.browser.handlers

import app.explorer.apps.PreferenceDelegate
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment

/** Once location may be used, locates the device for the home page's weather. */
internal class LocationPermissionCallback(
    private val fragment: BrowserFragment,
    private val actionId: Int,
) : () -> Unit {
    override fun invoke() {
        PreferenceDelegate.locationManager().requestLocation(fragment.requireContext(), fragment, true)
        PreferenceDelegate.locationManager().refresh()
    }
}
