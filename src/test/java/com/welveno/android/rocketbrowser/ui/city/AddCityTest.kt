/*
 * Opens AddCityActivity from the home page's weather icon and checks its lists, location, search
 * and what a chosen city does to the home weather. A stub server process is started once for the
 * class, and the city lists and weather texts asserted here come from it; the located city comes
 * from a shadowed geocoder. openCityScreen() fills the four fields, each test calls it first, and
 * close() destroys the browser afterwards. Lists are laid out by hand before their rows are read,
 * and waits use idleUntil rather than fixed delays.
 */
package com.welveno.android.rocketbrowser.ui.city

import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welveno.android.ad.repository.localcache.AdLocalCache
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import com.welveno.android.rocketbrowser.ui.browser.HomePageTest
import com.ytkj.ytkjbrowser.R
import host.StubServerProcess
import host.idleUntil
import o2.AutoReleaseRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Issue 12: choosing the weather city, from the home page's weather widget. */
@RunWith(RobolectricTestRunner::class)
class AddCityTest {
    companion object {
        /**
         * Runs once before any test in the class, so all tests share one server.
         */
        @BeforeClass
        @JvmStatic
        fun server() = StubServerProcess.start()
    }

    /**
     * These fields are lateinit and set only by openCityScreen(), which every test must call
     * first.
     */
    lateinit var browser: ActivityController<BrowserActivity>
    lateinit var home: BrowserFragment
    lateinit var screenController: ActivityController<AddCityActivity>
    lateinit var screen: AddCityActivity

    /** The home page goes, and with it its city observer, which the next test's posts would reach. */
    @After
    fun close() {
        browser.pause().stop().destroy()
    }

    /** Taps the weather icon on the home page and starts the screen that it asks for. */
    private fun openCityScreen() {
        AdLocalCache.isPrivacyAgree = true
        browser = Robolectric.buildActivity(BrowserActivity::class.java).setup()
        home = browser.get().supportFragmentManager.fragments.filterIsInstance<BrowserFragment>().first()
        // A second of looper time lets the home page finish its posted start-up work before the
        // icon is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.requireView().findViewById<View>(R.id.iv_weather).performClick()
        val intent = shadowOf(browser.get()).nextStartedActivity
        assertEquals(AddCityActivity::class.java.name, intent.component?.className)
        // The screen is built from the intent the icon started, so it gets the same extras.
        screenController = Robolectric.buildActivity(AddCityActivity::class.java, intent).setup()
        screen = screenController.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * An exact 1000 by 5000 layout lets the rows become children; only laid-out children are
     * returned, not every adapter item.
     */
    private fun rows(id: Int): List<View> {
        val list = screen.findViewById<RecyclerView>(id)
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 5000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * A row's text is read from tv_city, or from tv_content when the row has no tv_city.
     */
    private fun cityTexts(id: Int) = rows(id).map {
        (it.findViewById<TextView>(R.id.tv_city) ?: it.findViewById(R.id.tv_content)).text.toString()
    }

    private fun search(query: String) {
        // Taps within half a second of the last one are ignored (single-click guard).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.findViewById<EditText>(R.id.edit_search).setText(query)
        screen.findViewById<View>(R.id.btn_search).performClick()
    }

    /**
     * Returns the home widget's location and temperature texts, in that order.
     */
    private fun weather() = listOf(R.id.tv_weather_location, R.id.tv_weather_temperature)
        .map { home.requireView().findViewById<TextView>(it).text.toString() }

    @Test
    fun weatherIconOpensTheScreenAndBackClosesIt() {
        openCityScreen()
        screen.findViewById<View>(R.id.btn_back).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    @Config(shadows = [HomePageTest.CityGeocoder::class])
    fun listShowsTheLocatedHotAndAllCitiesAndATapSelectsOne() {
        openCityScreen()
        // The full city list loads asynchronously, so the test waits until it has items.
        idleUntil { screen.findViewById<RecyclerView>(R.id.rv_city).adapter!!.itemCount > 0 }
        assertEquals(listOf("北京市", "上海市", "广州市", "深圳市", "杭州市", "南京市", "成都市", "武汉市"), cityTexts(R.id.rv_hot))
        // Letters, each over its cities in pinyin order.
        assertEquals(listOf("B", "北京市", "C", "长沙市", "成都市", "重庆市", "D", "大连市"), cityTexts(R.id.rv_city).take(8))

        val manager = screen.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // A last known GPS fix with a non-zero time is the location the screen is given to use.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.23; longitude = 121.47; time = 1 })
        screen.findViewById<View>(R.id.btn_location).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping locate first shows a dialog and asks for a permission.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        val request = shadowOf(screen).lastRequestedPermission
        shadowOf(screen.application).grantPermissions(*request.requestedPermissions)
        // An IntArray of zeros reports every requested permission as granted, since
        // PERMISSION_GRANTED is 0.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        shadowOf(Looper.getMainLooper()).idle()
        // Once granted, the located city is shown and the button text changes to the refresh
        // prompt.
        assertEquals("上海市" to "刷新定位", screen.findViewById<TextView>(R.id.tv_location_city).text.toString() to
            screen.findViewById<TextView>(R.id.btn_location).text.toString())

        // Index 3 of the hot list is the fourth city, which the weather wait below expects.
        rows(R.id.rv_hot)[3].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
        idleUntil { weather() == listOf("深圳市", "阴 21℃") }
    }

    @Test
    fun searchShowsMatchingCitiesOrTheEmptyViewWithAnAd() {
        openCityScreen()
        // Five cities match this character, and they are listed as the rows returned by the
        // search.
        search("州")
        idleUntil { screen.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount > 0 }
        assertTrue(screen.findViewById<View>(R.id.recycler_view).isShown)
        assertEquals(listOf("福州市", "广州市", "杭州市", "苏州市", "郑州市"), cityTexts(R.id.recycler_view))

        search("纽约")
        // A query with no match shows the empty view and hides the results list.
        idleUntil { screen.findViewById<View>(R.id.layout_empty).isShown }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.recycler_view).visibility)

        // The empty view carries a native ad, released with the screen.
        val ad = screen.findViewById<ViewGroup>(R.id.ad_container)
        idleUntil { ad.childCount > 0 }
        // Destroying the screen removes the ad views and its entry in AutoReleaseRegistry.
        screenController.pause().stop().destroy()
        assertEquals(0, ad.childCount)
        assertFalse(AutoReleaseRegistry.autoReleaseMap.containsKey(screen))
    }

    @Test
    fun aChosenResultClosesTheScreenAndTheHomeShowsItsWeather() {
        openCityScreen()
        // Before any choice the widget shows the default city's weather.
        idleUntil { weather() == listOf("北京市", "晴 20℃") }
        search("广州")
        // This query matches exactly one city, so the single laid-out row is that result.
        idleUntil { screen.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount == 1 }
        rows(R.id.recycler_view).single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
        idleUntil { weather() == listOf("广州市", "小雨 16℃") }
        home.requireView().findViewById<View>(R.id.section_weather).performClick()
        // Tapping the weather section loads a search for the chosen city's weather in the home
        // page's WebView.
        assertEquals("https://www.baidu.com/s?wd=广州市天气", shadowOf(home.webView).lastLoadedUrl)
    }
}
