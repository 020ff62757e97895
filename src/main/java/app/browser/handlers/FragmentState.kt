package app.browser.handlers

import android.widget.TextView
import com.welveno.android.repository.network.api.service.LoginService
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import com.ytkj.ytkjbrowser.R
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import log.Logger
import org.koin.android.ext.android.get

/**
 * Follows the stores that the home page shows while it is started: dark mode, image mode and web
 * settings for the web view, the favorite state, the three hot lists, the shortcut grid and the
 * tab count on the activity's tabs button.
 */
suspend fun collectFragmentState(fragment: BrowserFragment) = coroutineScope {
    val model = fragment.browserViewModel
    launch { DarkModeObserver(fragment).invoke(this) }
    launch { model.imageModeFlow.collectLatest { BrowserImageModeJob(fragment).invoke(it) } }
    launch { BrowserWebCollectJob(fragment)(this) }
    launch { TabCountObserver(fragment)(this) }
    launch { FavoriteStateCollector(fragment).run() }
    launch { BaiduMarqueeStarter(fragment).run() }
    launch { ToutiaoMarqueeStarter(fragment).run() }
    launch { model.weiboHotNews.collectLatest { fragment.weiboMarqueeAdapter.setData(it) } }
    launch { ShortCutEntryLoadJob(fragment).run() }
}

/**
 * Asks the server for the weather at a place and shows its city (which the weather search then
 * names) and temperature; a failed request leaves the card as it is.
 */
suspend fun requestWeather(fragment: BrowserFragment, code: String, latitude: String, longitude: String) {
    val service = fragment.get<LoginService>()
    val params = hashMapOf("cityCode" to code, "lat" to latitude, "lon" to longitude)
    val weather = try {
        service.getHomeWeatherInfo(params).data
    } catch (e: Exception) {
        Logger.e("RocketBrowser", "weather request failed: $e")
        null
    } ?: return
    val root = fragment.view ?: return
    weather.city?.let {
        fragment.defaultCity = it
        root.findViewById<TextView>(R.id.tv_weather_location)?.text = it
    }
    root.findViewById<TextView>(R.id.tv_weather_temperature)?.text =
        listOfNotNull(weather.weather, weather.temperature?.let { "$it℃" }).joinToString(" ")
}
