/*
 * The tests check the home page as BrowserActivity builds it: hot news, quick links, the feed ad
 * slot, refresh as connectivity changes, the shortcut grid, weather with location, and QR
 * scanning. Before each test, start() clears StateMonitor's static instance by reflection, builds
 * a fresh activity and idles a second so that taps pass the click guard. The stub server started
 * once for the class answers the network requests. Shared helpers click by id, read the web view's
 * last loaded URL, collect the texts in a dialog and answer permission requests, so each test
 * reads as a sequence of taps and checks.
 */
package com.welveno.android.rocketbrowser.ui.browser

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.welveno.android.ad.repository.localcache.AdLocalCache
import com.welveno.android.rocketbrowser.ui.StubActivity
import com.welveno.android.rocketbrowser.ui.shortcut.LinkShortCutFragment
import com.ytkj.ytkjbrowser.R
import com.jeremyliao.liveeventbus.LiveEventBus
import com.welveno.android.rocketbrowser.ui.favorites.FavoritesActivity
import com.welveno.android.rocketbrowser.ui.shortcut.ShortCutActivity
import entity.SettingEntity
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.welveno.android.rocketbrowser.ui.CodeScanActivity
import host.StubServerProcess
import host.awaitRequests
import host.idleUntil
import java.io.File
import java.util.Locale
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import launcher.FavoritesLauncher
import monitor.StateMonitor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Issue 4: the home page's parts, from BrowserActivity as the app starts it. */
@RunWith(RobolectricTestRunner::class)
class HomePageTest {
    /**
     * The stub server starts once before the first test, and every test in the class shares it.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = StubServerProcess.start()
    }

    lateinit var activity: BrowserActivity
    lateinit var fragment: BrowserFragment

    @Before
    fun start() {
        AdLocalCache.isPrivacyAgree = true
        // A new process: the connectivity monitor watches this test's application.
        StateMonitor::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        activity = Robolectric.buildActivity(BrowserActivity::class.java).setup().get()
        fragment = activity.supportFragmentManager.fragments.filterIsInstance<BrowserFragment>().first()
        // Taps within the first half second after boot are ignored (single-click guard).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * Idling a full second after each tap runs the posted work and also keeps the next tap past
     * the half-second guard.
     */
    private fun click(id: Int) {
        fragment.binding.root.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * Reads the shadow's record of the last loadUrl call, not what a real page would show.
     */
    private fun lastLoadedUrl() = shadowOf(fragment.webView).lastLoadedUrl

    @Test
    fun hotNewsRotatesToTheNextSourceAndSearchesATappedItem() {
        // Both the adapter and the view model's toutiaoHotNews must hold data before the refresh
        // tap is made.
        idleUntil { fragment.hotNewsAdapter.data.isNotEmpty() && fragment.browserViewModel.toutiaoHotNews.value.isNotEmpty() }
        assertEquals("汽车排行", fragment.hotNewsAdapter.data.first().content)
        // One refresh moves the list from the first source's rows to the next source's three rows.
        click(R.id.btn_refresh)
        assertEquals(listOf("小说热榜", "完本推荐", "新书速递"), fragment.hotNewsAdapter.data.map { it.content })

        val list = fragment.binding.root.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_list)
        // The RecyclerView gets no layout pass from a window here, so it is measured and laid out
        // by hand before it has a child to click.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.getChildAt(0).performClick()
        val search = shadowOf(activity).nextStartedActivity
        assertEquals("RBSearch", search.action)
        assertEquals("小说热榜", search.getStringExtra("query"))
    }

    @Test
    fun quickLinksLoadTheirSitesOrOpenTheirCategoryPage() {
        click(R.id.btn_jingdong)
        assertEquals("https://www.jd.com", lastLoadedUrl())
        click(R.id.btn_tiyu)
        // A category link does not load in the web view; it starts StubActivity and names the
        // fragment class to host in the clazz extra.
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(StubActivity::class.java.name, page.component?.className)
        assertEquals(LinkShortCutFragment::class.java.name, page.getStringExtra("clazz"))
        assertEquals("体育", page.getStringExtra("title"))
    }

    @Test
    fun feedAdFillsItsSlot() {
        // The slot must be filled by the end of setup and the one-second idle in start(), with no
        // further wait.
        assertTrue(fragment.binding.feedAdContainer.childCount > 0)
    }

    @Test
    fun refreshReloadsOnlyWhenConnected() {
        click(R.id.btn_baidu)
        // While connected, the action button reloads the web view exactly once.
        click(R.id.btn_action)
        assertEquals(1, shadowOf(fragment.webView).reloadInvocations)

        val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The shadow reports a disconnected Wi-Fi network, and the broadcast lets the app see the
        // change; after that the action button only shows a toast and the reload count stays at 1.
        shadowOf(manager).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED)
        )
        activity.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        click(R.id.btn_action)
        assertEquals("网络不给力", ShadowToast.getTextOfLatestToast())
        assertEquals(1, shadowOf(fragment.webView).reloadInvocations)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun shortcutGridOpensEntriesAddsAndRemovesInEditMode() {
        val adapter = fragment.shortCutEntryAdapter
        // listSize 2 means two stored entries; the grid shows an extra add tile after them at
        // position 2.
        idleUntil { adapter.listSize == 2 }
        val grid = fragment.binding.recyclerView
        // Measures and lays out the grid at 1000 by 1000 on each call, because
        // findViewHolderForAdapterPosition returns null for positions that have not been laid out.
        fun tile(position: Int): View {
            grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
            grid.layout(0, 0, 1000, 1000)
            return grid.findViewHolderForAdapterPosition(position)!!.itemView
        }
        assertEquals("添加", tile(2).findViewById<TextView>(R.id.text).text.toString())
        // The add tile's icon arrives after the first layout, so the test waits for a drawable
        // before clicking.
        idleUntil { tile(2).findViewById<ImageView>(R.id.image).drawable != null }
        tile(2).performClick()
        assertEquals(ShortCutActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        tile(1).performClick()
        val history = shadowOf(activity).nextStartedActivity
        assertEquals(FavoritesActivity::class.java.name, history.component?.className)
        assertEquals(1, history.getIntExtra(FavoritesLauncher.EXTRA_PAGE, -1))

        // A long press enters edit mode, which shows or queues the snackbar and reveals each
        // tile's remove button.
        tile(0).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragment.editSnackbar.isShownOrQueued)
        val remove = tile(0).findViewById<View>(R.id.btn_remove)
        assertEquals(View.VISIBLE, remove.visibility)
        remove.performClick()
        // The list updates after the removal rather than during the click, hence the wait for one
        // entry.
        idleUntil { adapter.currentList.size == 1 }
        assertEquals("历史", adapter.currentList.single().title)

        // A list posted on the key_short_cut channel replaces the entries rather than adding to
        // them, as listSize stays 1.
        LiveEventBus.get<List<SettingEntity>>("key_short_cut").post(listOf(SettingEntity(id = 9, title = "京东", url = "https://www.jd.com")))
        idleUntil { adapter.currentList.firstOrNull()?.title == "京东" }
        assertEquals(1, adapter.listSize)
        // An entry whose address is a picture's data shows that picture.
        val png = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="
        // The second post replaces the first again, so the new entry's title reaches position 0
        // before its image is checked.
        LiveEventBus.get<List<SettingEntity>>("key_short_cut").post(listOf(SettingEntity(id = 10, title = "图", url = "data:image/png;base64,$png")))
        idleUntil { adapter.currentList.firstOrNull()?.title == "图" }
        idleUntil { tile(0).findViewById<ImageView>(R.id.image).drawable != null }
    }

    /** The device's geocoder names the located place. */
    @Implements(Geocoder::class)
    class CityGeocoder {
        /**
         * Returns one address in Shanghai for any coordinates and ignores maxResults.
         */
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            listOf(Address(Locale.CHINA).apply { locality = "上海市"; postalCode = "200000" })
    }

    /**
     * Collects the text of every TextView in the tree depth-first, so a dialog's contents can be
     * searched without knowing their ids.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Answers the permission request that the page has just made. */
    private fun grantRequestedPermissions() {
        // Grants the permissions the activity last asked for, then calls
        // onRequestPermissionsResult directly with an all-zero result array, where zero is
        // PERMISSION_GRANTED.
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    @Config(shadows = [CityGeocoder::class])
    fun weatherShowsTheDefaultCityThenTheLocatedOne() {
        val label = fragment.binding.root.findViewById<TextView>(R.id.tv_weather_location)
        val temperature = fragment.binding.root.findViewById<TextView>(R.id.tv_weather_temperature)
        // Before any location is known, the weather shows the default city.
        idleUntil { temperature.text.isNotEmpty() }
        assertEquals("北京市" to "晴 20℃", label.text.toString() to temperature.text.toString())

        val manager = activity.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // A GPS fix is put in place as the last known location; the CityGeocoder shadow turns it
        // into Shanghai whatever its coordinates.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.23; longitude = 121.47; time = 1 })
        click(R.id.tv_weather_location)
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).any { it.startsWith("定位权限使用说明") })
        // The tap asks for the default city's weather again; its answer must not land after the located one's.
        awaitRequests()
        grantRequestedPermissions()
        // Waiting for the located city's answer from the stub server shows that it arrived after
        // the default city's.
        idleUntil { temperature.text.toString() == "多云 18℃" }
        assertEquals("上海市", label.text.toString())

        // Once located, the weather section searches Baidu for the located city's weather, and the
        // date searches for the calendar.
        click(R.id.section_weather)
        assertEquals("https://www.baidu.com/s?wd=上海市天气", lastLoadedUrl())
        click(R.id.tv_date)
        assertEquals("https://www.baidu.com/s?wd=日历", lastLoadedUrl())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun scanAsksForTheCameraThenSearchesTheDecodedText() {
        // Draws a 300 by 300 QR code pixel by pixel, with true modules black, and saves it as a
        // PNG in the cache directory for the scan screen to read.
        val matrix = QRCodeWriter().encode("https://www.example.com/scan", BarcodeFormat.QR_CODE, 300, 300)
        val bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        for (x in 0 until 300) for (y in 0 until 300) bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        val picture = File(activity.cacheDir, "qr.png")
        picture.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        click(R.id.btn_scan)
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).any { it.startsWith("相机权限") })
        grantRequestedPermissions()
        // The scan screen is started for a result only after the camera permission has been
        // granted.
        val scan = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CodeScanActivity::class.java.name, scan.intent.component?.className)
        // No camera here: the scan screen is handed a picture from the device's images.
        val scanner = Robolectric.buildActivity(CodeScanActivity::class.java, scan.intent).setup().get()
        val pick = shadowOf(scanner).nextStartedActivityForResult
        // The image picker's result hands the scanner the PNG's file URI.
        shadowOf(scanner).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // The scanner's result code and intent are passed back to the home activity, which turns
        // the decoded text into a search.
        shadowOf(activity).receiveResult(scan.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        val search = shadowOf(activity).nextStartedActivity
        assertEquals("RBSearch", search.action)
        assertEquals("https://www.example.com/scan", search.getStringExtra("query"))
    }
}
