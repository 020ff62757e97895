/*
 * Applies a resolved location: it stores the city on the fragment, then shows it in the weather
 * label if that view exists.
 */
package app.browser.handlers

import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import com.ytkj.ytkjbrowser.R
import kotlinx.coroutines.launch

internal class WeatherLocationLoader(
    private val fragment: BrowserFragment,
    private val city: String,
    private val address: String,
    private val latitude: Double,
    private val longitude: Double,
) {
    fun run() {
        fragment.defaultCity = city
        fragment.binding.root.findViewById<TextView>(R.id.tv_weather_location)?.text = city
        val latitudeText = latitude.toString()
        val longitudeText = longitude.toString()
        // The request is launched in the fragment's lifecycleScope, so run returns at once and the
        // request is cancelled if that lifecycle is destroyed.
        fragment.lifecycleScope.launch {
            requestWeather(fragment, address, latitudeText, longitudeText)
        }
    }
}
