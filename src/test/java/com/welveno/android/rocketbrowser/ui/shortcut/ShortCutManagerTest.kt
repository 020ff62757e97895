/*
 * Drives the shortcut manager, the custom-link screen and a category page under Robolectric. Each
 * screen is started from the intent the screen before it started. Each test boots BrowserActivity
 * and reaches the manager through the home grid's add tile. Rows are found by laying out the decor
 * view, searching for a shown TextView with a given text, and climbing to the ancestor that holds
 * the wanted button. Results are checked in the home grid's adapter list, in toasts and in started
 * intents. The Koin-provided CacheDatabase is seeded directly, and one test serves its own page
 * from a local HttpServer.
 */
package com.welveno.android.rocketbrowser.ui.shortcut

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sun.net.httpserver.HttpServer
import com.welveno.android.ad.repository.localcache.AdLocalCache
import com.welveno.android.repository.db.CacheDatabase
import com.welveno.android.rocketbrowser.ui.StubActivity
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import com.ytkj.ytkjbrowser.R
import entity.BrowseHistoryEntity
import entity.FavoriteEntity
import host.StubServerProcess
import host.idleUntil
import java.net.InetSocketAddress
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Issue 9: the shortcut manager and the category pages, opened from the home page as the app starts them. */
@RunWith(RobolectricTestRunner::class)
class ShortCutManagerTest {
    /**
     * Starts the stub server once per class, before any test runs.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = StubServerProcess.start()
    }

    /**
     * The launched BrowserActivity; the manager and the category page are built from the intents
     * it starts.
     */
    lateinit var home: BrowserActivity
    lateinit var fragment: BrowserFragment

    @Before
    fun start() {
        // Set before building the activity, so the startup code reads the agreed flag.
        AdLocalCache.isPrivacyAgree = true
        home = Robolectric.buildActivity(BrowserActivity::class.java).setup().get()
        fragment = home.supportFragmentManager.fragments.filterIsInstance<BrowserFragment>().first()
        // One second of looper time runs the work queued during setup before any tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * Lays out the whole decor view at exactly 1080 by 4000, so lists attach their rows and
     * isShown reflects the current tab or page.
     */
    private fun layout(activity: Activity): View {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 4000)
        return root
    }

    /** The shown text view that reads [text], laid out afresh. */
    private fun textView(activity: Activity, text: String): TextView? {
        // Depth-first, and the first match wins. isShown needs the view and every ancestor to be
        // visible, so texts on hidden tabs or folded sections are skipped.
        fun find(view: View): TextView? = when {
            view is TextView && view.text.toString() == text && view.isShown -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(layout(activity))
    }

    /** The button with [id] in the row that shows [name]. */
    private fun addButton(activity: Activity, name: String, id: Int = R.id.add): View {
        // Starts at the text's parent and climbs until an ancestor contains id. It throws if the
        // text is not shown.
        var row = textView(activity, name)!!.parent as View
        while (row.findViewById<View>(id) == null) row = row.parent as View
        return row.findViewById(id)
    }

    /** Taps the home grid's "添加" tile and starts the manager it asks for. */
    private fun openManager(): ShortCutActivity {
        // The add tile sits at adapter position listSize, right after the entries.
        val grid = fragment.binding.recyclerView
        // The tile follows the entries (which earlier tests of this run may have added) once the grid has them.
        idleUntil {
            // Each try scrolls to the tile's position and lays out the grid at 1000 by 1000 so its
            // view holder is created. At least two entries must also be loaded.
            grid.scrollToPosition(fragment.shortCutEntryAdapter.listSize)
            grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
            grid.layout(0, 0, 1000, 1000)
            fragment.shortCutEntryAdapter.listSize >= 2 && grid.findViewHolderForAdapterPosition(fragment.shortCutEntryAdapter.listSize) != null
        }
        grid.findViewHolderForAdapterPosition(fragment.shortCutEntryAdapter.listSize)!!.itemView.performClick()
        // The tile starts the manager, and ShortCutActivity is built from that intent just as the
        // app would start it.
        val intent = shadowOf(home).nextStartedActivity
        return Robolectric.buildActivity(ShortCutActivity::class.java, intent).setup().get()
    }

    /**
     * The home grid's titles as its adapter holds them now, used to see shortcuts that were added.
     */
    private fun homeTitles() = fragment.shortCutEntryAdapter.currentList.map { it.title }

    @Test
    fun categoriesAddALinkThatTheRecentTabAndTheHomeGridShow() {
        var manager = openManager()
        // The category page loads its groups asynchronously, so the test waits until
        // shortCutGroups has entries.
        var page = manager.supportFragmentManager.fragments.filterIsInstance<LinkShortCutNewFragment>().first()
        idleUntil { page.shortCutGroups.isNotEmpty() }
        val tabs = page.binding.tabLayout
        // Three tabs are expected on a first open. Tab 2 is then selected and laid out so that its
        // rows are shown.
        assertEquals(listOf("常用", "视频", "体育"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        tabs.getTabAt(2)!!.select()
        layout(manager)
        assertTrue(textView(manager, "虎扑") != null)

        // Adding "知乎" gives the toast "添加成功". After a further 300 ms its add button is selected,
        // and the home grid lists it.
        addButton(manager, "知乎").performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "添加成功" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(addButton(manager, "知乎").isSelected)
        idleUntil { "知乎" in homeTitles() }
        assertTrue("知乎" in homeTitles())

        // Setting urlInput filters the search adapter with no wait, leaving only the match for
        // "bili".
        page.binding.urlInput.setText("bili")
        assertEquals(listOf("哔哩哔哩"), (page.binding.searchRecyclerView.adapter as com.welveno.android.rocketbrowser.ui.shortcut.adapter.LinkShortCutSearchAdapter).data.map { it.name })

        // After the manager is finished and reopened, a "最近使用" tab comes first, and its group
        // holds only the link added above.
        manager.finish()
        manager = openManager()
        page = manager.supportFragmentManager.fragments.filterIsInstance<LinkShortCutNewFragment>().first()
        idleUntil { page.shortCutGroups.isNotEmpty() }
        assertEquals("最近使用", page.binding.tabLayout.getTabAt(0)!!.text.toString())
        assertEquals(listOf("知乎"), page.shortCutGroups[0].shortCutList.map { it.name })
    }

    @Test
    fun historyAndFavoritesPagesAddTheirRows() {
        // The database comes from Koin, the instance the app reads, so rows inserted here appear
        // on the manager's pages.
        val db = get<CacheDatabase>(CacheDatabase::class.java)
        runBlocking {
            db.browseHistoryDao.insert(BrowseHistoryEntity(title = "看过的页", url = "https://seen.example.com"))
            db.favoriteDao.insert(FavoriteEntity(title = "收藏的页", url = "https://kept.example.com"))
        }
        val manager = openManager()
        // Page 1 lists browse history and page 2 lists favorites. Each row's btn_add puts that
        // entry on the home grid.
        manager.binding.viewPager.setCurrentItem(1, false)
        idleUntil { textView(manager, "看过的页") != null }
        addButton(manager, "看过的页", R.id.btn_add).performClick()
        idleUntil { "看过的页" in homeTitles() }
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast())

        manager.binding.viewPager.setCurrentItem(2, false)
        idleUntil { textView(manager, "收藏的页") != null }
        addButton(manager, "收藏的页", R.id.btn_add).performClick()
        idleUntil { "收藏的页" in homeTitles() }
        assertTrue("收藏的页" in homeTitles())
    }

    @Test
    fun customLinkIsCheckedTitledAfterItsPageAndAdded() {
        // Port 0 lets the system pick a free port, read back through site.address.port.
        val site = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // A length of 0 makes the exchange send a chunked body of any length; the page's title is
        // what the custom screen fetches.
        site.createContext("/") { it.sendResponseHeaders(200, 0); it.responseBody.use { out -> out.write("<html><head><title>Local Test Page</title></head></html>".toByteArray()) } }
        site.start()
        try {
            val manager = openManager()
            manager.binding.btnCustom.performClick()
            val custom = Robolectric.buildActivity(AddCustomActivity::class.java, shadowOf(manager).nextStartedActivity).setup().get()
            // Text that is not an address is refused with the toast "请输入正确的网址".
            custom.binding.urlInput.setText("not a site")
            custom.binding.btnSubmit.performClick()
            idleUntil { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("请输入正确的网址", ShadowToast.getTextOfLatestToast())

            custom.binding.urlInput.setText("127.0.0.1:${site.address.port}/page")
            custom.binding.btnSubmit.performClick()
            idleUntil { custom.isFinishing }
            assertEquals("添加成功", ShadowToast.getTextOfLatestToast())
            // The expected title is "Local ", the first six characters of the served title
            // including the space, and the match is exact.
            idleUntil { "Local " in homeTitles() }
            assertEquals("http://127.0.0.1:${site.address.port}/page", fragment.shortCutEntryAdapter.currentList.first { it.title == "Local " }.url)
        } finally {
            // Inside finally, so the port is freed even when an assertion fails.
            site.stop(0)
        }
    }

    @Test
    fun categoryPageFoldsItsRowsAndOpensATappedLink() {
        // btn_tiyu starts a StubActivity, built here from that intent, which shows the category
        // page.
        fragment.binding.root.findViewById<View>(R.id.btn_tiyu).performClick()
        val stub = Robolectric.buildActivity(StubActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        idleUntil { textView(stub, "虎扑") != null }
        assertTrue(textView(stub, "体育") != null)

        // The "常用" row's toggle folds its section so "知乎" is no longer shown, and a second tap,
        // one second of looper time later, shows it again.
        val toggle = addButton(stub, "常用", R.id.btn_toggle)
        toggle.performClick()
        assertTrue(textView(stub, "知乎") == null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        toggle.performClick()
        assertTrue(textView(stub, "知乎") != null)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        (textView(stub, "虎扑")!!.parent as View).performClick()
        val open = shadowOf(stub).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, open.component?.className)
        assertEquals(Intent.ACTION_VIEW to "https://www.hupu.com", open.action to open.dataString)
    }
}
