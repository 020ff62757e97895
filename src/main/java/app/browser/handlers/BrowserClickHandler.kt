/*
 * Turns a click into one browser action, chosen only by the actionId fixed at construction; the
 * clicked view itself is ignored. Most ids load a fixed page in the fragment with save = true;
 * others open the shortcut or city screen, rotate hot news, or start the location and weather flow.
 * Because the class is itself a (View) -> Unit, an instance can be passed directly as a click
 * listener, with one instance needed per action.
 */
package app.browser.handlers

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import android.content.pm.PackageManager
import app.ui.requestLocationPermission
import app.explorer.apps.LocationClient
import app.ui.PermissionRequests
import app.ui.actions.SkinMenuConfig
import app.ui.actions.UrlBuilder
import app.network.result.ScreenHelpers
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import com.welveno.android.rocketbrowser.ui.city.AddCityActivity
import com.welveno.android.rocketbrowser.ui.shortcut.LinkShortCutFragment

internal class BrowserClickHandler(
    private val fragment: BrowserFragment,
    private val actionId: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (actionId) {
            0 -> {
                // The hot-search URL is appended to BrowserFragment.defaultSpec by
                // UrlBuilder.appendParams, with 1 as the third argument. The result is loaded, and
                // then the interstitial ad view model is marked as shown.
                val discoveryTarget =
                    UrlBuilder.appendParams(BrowserFragment.defaultSpec, fragment.hotSearchUrl, 1)
                fragment.loadUrl(discoveryTarget, clearHistory = true)
                fragment.interstitialAdViewModel.setShowPending(true)
            }

            2 -> {
                fragment.loadUrl("https://www.baidu.com", clearHistory = true)
            }

            3 -> {
                fragment.loadUrl("http://www.news.cn", clearHistory = true)
            }

            4 -> {
                fragment.loadUrl("https://top.baidu.com/board?tab=movie", clearHistory = true)
            }

            5 -> {
                fragment.loadUrl("https://top.baidu.com/board?tab=car", clearHistory = true)
            }

            6 -> {
                // Ids 6 to 9 all open LinkShortCutFragment inside StubActivity. They differ only
                // in the SkinMenuConfig passed as the third argument, which sets the title
                // 体育, 生活, 科技 or 追剧.
                ScreenHelpers.startStubActivity(
                    fragment.requireContext(),
                    LinkShortCutFragment::class.java.name,
                    SkinMenuConfig.sportsTitle::putTitle,
                )
            }

            7 -> {
                ScreenHelpers.startStubActivity(
                    fragment.requireContext(),
                    LinkShortCutFragment::class.java.name,
                    SkinMenuConfig.lifeTitle::putTitle,
                )
            }

            8 -> {
                ScreenHelpers.startStubActivity(
                    fragment.requireContext(),
                    LinkShortCutFragment::class.java.name,
                    SkinMenuConfig.techTitle::putTitle,
                )
            }

            9 -> {
                ScreenHelpers.startStubActivity(
                    fragment.requireContext(),
                    LinkShortCutFragment::class.java.name,
                    SkinMenuConfig.dramaTitle::putTitle,
                )
            }

            10 -> {
                fragment.rotateHotNews()
            }

            11 -> {
                // Use the location helper only when every location permission is granted
                val context = fragment.requireContext()
                // all returns true for an empty list, so an empty locationPermissions list takes
                // the granted branch.
                val hasLocationPermissions = PermissionRequests.locationPermissions.all { perm ->
                    ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED
                }
                if (hasLocationPermissions) {
                    LocationClient.locationManager()
                        .requestLocation(fragment.requireContext(), fragment, true)
                    LocationClient.locationManager().refresh()
                } else {
                    // loadWeather runs before the permission request is sent, so it does not wait
                    // for the user's answer.
                    fragment.loadWeather()
                    fragment.requestLocationPermission(LocationPermissionCallback(fragment = fragment, actionId = 9))
                }
            }

            12 -> {
                // The chosen city comes back to the home page as key_city_result.
                fragment.startActivity(Intent(fragment.requireContext(), AddCityActivity::class.java))
            }

            14 -> {
                // defaultCity is placed into the query ahead of a fixed search term.
                // WeatherLocationLoader sets that value once a location resolves.
                fragment.loadUrl("https://www.baidu.com/s?wd=${fragment.defaultCity}天气", clearHistory = true)
            }

            15 -> {
                fragment.loadUrl("https://www.baidu.com/s?wd=日历", clearHistory = true)
            }

            16 -> {
                fragment.loadUrl("https://cs.58.com", clearHistory = true)
            }

            17 -> {
                fragment.loadUrl("https://main.m.taobao.com", clearHistory = true)
            }

            18 -> {
                fragment.loadUrl("https://www.jd.com", clearHistory = true)
            }

            else -> {
                // Any id without its own branch, such as 1, 13 or a negative value, loads this
                // fixed finance page.
                fragment.loadUrl("https://new.qq.com/ch/finance", clearHistory = true)
            }
        }
    }
}
