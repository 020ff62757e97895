/*
 * Drives the search screen of the browser activity under Robolectric, against a stub server
 * started once for the class. Each test boots BrowserActivity in start and opens a SearchFragment
 * by tapping a home search control. It then works through helpers that type a query, lay out lists
 * and collect their texts. Submitted queries come back as started intents, and tests that need the
 * page hand that intent back to the same activity and read the web view's last loaded URL. History
 * chips, the fold toggle, trending rows, the clipboard row and the engine sheet are found by
 * laying out RecyclerViews and searching their rows for ids or texts.
 */
package com.welveno.android.rocketbrowser.ui.search

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.welveno.android.ad.repository.localcache.AdLocalCache
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import com.welveno.android.rocketbrowser.views.FlexBoxMaxLinesLayout
import com.ytkj.ytkjbrowser.R
import host.StubServerProcess
import host.await
import host.idleUntil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Issue 7: the search screen, opened from the home page's search box. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = StubServerProcess.start()
    }

    /**
     * Kept so a started intent can be handed back to the same activity through newIntent, which is
     * how a search reaches the home fragment.
     */
    lateinit var controller: ActivityController<BrowserActivity>
    lateinit var activity: BrowserActivity
    /**
     * The BrowserFragment found after setup; its binding supplies the search controls and its web
     * view receives the loaded URLs.
     */
    lateinit var home: BrowserFragment

    @Before
    fun start() {
        // Set before the activity is built, so whatever BrowserActivity reads from AdLocalCache at
        // startup already sees the agreed value.
        AdLocalCache.isPrivacyAgree = true
        // setup() runs the activity through create, start, resume and visible, so its fragments
        // exist when the next line looks them up.
        controller = Robolectric.buildActivity(BrowserActivity::class.java).setup()
        activity = controller.get()
        // first() throws if no BrowserFragment is attached, which fails the test here rather than
        // later.
        home = activity.supportFragmentManager.fragments.filterIsInstance<BrowserFragment>().first()
        // Taps within the first half second after boot are ignored (single-click guard).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * Taps btnSearch by default or textSearch otherwise, then advances the looper one second so
     * the transaction commits. It returns whatever full_fragment_container then holds, and the
     * cast fails if that is not a SearchFragment.
     */
    private fun openSearch(fromHome: Boolean = true): SearchFragment {
        (if (fromHome) home.binding.btnSearch else home.binding.textSearch).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return activity.supportFragmentManager.findFragmentById(R.id.full_fragment_container) as SearchFragment
    }

    /** The rows of a list, laid out; nested lists are laid out with it. */
    private fun rows(list: RecyclerView): List<View> {
        // The children are only the rows that a layout pass attached, so the list is measured and
        // laid out at exactly 1000 by 3000 first. Rows beyond that height are not returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 3000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Depth-first, in child order, collecting every TextView's text including hidden ones; views
     * that are neither TextView nor ViewGroup add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Sets the text and fires the IME search action as the keyboard's search key would, then
     * advances one second so the resulting start or reset runs.
     */
    private fun type(search: SearchFragment, text: String) {
        search.binding.editSearch.setText(text)
        search.binding.editSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * The history section is taken to be the row containing btn_clear. This waits for such a row,
     * failing at idleUntil's limit, then returns that row's nested chip list.
     */
    private fun historyChips(search: SearchFragment): RecyclerView {
        idleUntil { rows(search.binding.recyclerView).any { it.findViewById<View?>(R.id.btn_clear) != null } }
        val section = rows(search.binding.recyclerView).first { it.findViewById<View?>(R.id.btn_clear) != null }
        return section.findViewById(R.id.recycler_view)
    }

    /**
     * Covers four things: a blank query empties the field, a real query starts an RBSearch intent
     * whose page loads the encoded URL, the query becomes the only chip, and back_any removes the
     * search fragment.
     */
    @Test
    fun aQueryOpensInTheBrowserAndJoinsTheHistory() {
        val search = openSearch()
        // Two spaces only: the field is expected to end up empty rather than a search starting.
        type(search, "  ")
        assertEquals("", search.binding.editSearch.text.toString())
        type(search, "天气预报")
        // nextStartedActivity removes and returns the intent the search screen started; its action
        // and query extra carry the search.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("RBSearch" to "天气预报", opened.action to opened.getStringExtra("query"))
        // hasWebView turns true once the home fragment has made a web view for the delivered
        // search.
        controller.newIntent(opened)
        idleUntil { home.hasWebView() }
        // The expected URL is the engine prefix followed by the query percent-encoded as UTF-8, so
        // non-ASCII characters arrive encoded.
        assertEquals("https://www.baidu.com/s?wd=" + java.net.URLEncoder.encode("天气预报", "UTF-8"), shadowOf(home.webView).lastLoadedUrl)

        val again = openSearch()
        // Blank texts are dropped so only chip labels remain. Exactly one chip is expected, which
        // also means the blank query above was not saved.
        assertEquals(listOf("天气预报"), texts(historyChips(again)).filter { it.isNotBlank() })
        again.binding.root.findViewById<View>(R.id.back_any).performClick()
        // idle() runs only the tasks due now, which is enough for the fragment to be removed.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, activity.supportFragmentManager.findFragmentById(R.id.full_fragment_container))
    }

    @Test
    fun historyChipsSearchRemoveAndClear() {
        // Each query is sent from a freshly opened screen, so history holds "one" and "two" when
        // the third screen opens.
        var search = openSearch()
        type(search, "one")
        search = openSearch()
        type(search, "two")
        search = openSearch()
        idleUntil { rows(historyChips(search)).size == 2 }
        // Tapping a chip searches its text, which is seen as the query extra of the next started
        // intent.
        rows(historyChips(search)).first { "one" in texts(it) }.performClick()
        assertEquals("one", shadowOf(activity).nextStartedActivity.getStringExtra("query"))

        search = openSearch()
        val chip = rows(historyChips(search)).first { "two" in texts(it) }
        // The long click comes before tapping the same chip's btn_close, and only that entry goes,
        // leaving one chip.
        chip.performLongClick()
        chip.findViewById<View>(R.id.btn_close).performClick()
        idleUntil { rows(historyChips(search)).size == 1 }

        // btn_clear opens a dialog, and history is cleared only after its btn_sure is tapped; the
        // section then leaves the list.
        rows(search.binding.recyclerView).first { it.findViewById<View?>(R.id.btn_clear) != null }.findViewById<View>(R.id.btn_clear).performClick()
        // getLatestDialog returns the dialog created most recently, so it is read right after the
        // click.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue("清空历史" in texts(dialog.window!!.decorView))
        dialog.findViewById<View>(R.id.btn_sure).performClick()
        idleUntil { rows(search.binding.recyclerView).none { it.findViewById<View?>(R.id.btn_clear) != null } }
    }

    /**
     * The w160dp qualifier gives a screen 160dp wide, narrow enough that twelve long chips take
     * more lines than are shown folded.
     */
    @Test
    @Config(qualifiers = "w160dp")
    fun historyBeyondTwoLinesFoldsBehindTheToggle() {
        // The twelve entries go straight through the view model rather than through twelve typed
        // queries, and the screen is reopened so its list shows them.
        var search = openSearch()
        (1..12).forEach { search.searchViewModel.addHistory("a longer query $it") }
        search = openSearch()
        // await keeps running the looper until btn_toggle exists in the list, then returns it.
        val toggle = await { search.binding.recyclerView.findViewById<View?>(R.id.btn_toggle) }
        // toggle.parent.parent is taken as the section row that holds both the toggle and its chip
        // list.
        val chips = (toggle.parent.parent as View).findViewById<RecyclerView>(R.id.recycler_view)
        // A lambda so that each call reads the current count, which changes as the toggle folds
        // and unfolds.
        val visible = { (chips.layoutManager as FlexBoxMaxLinesLayout).getVisibleItemCount() }
        // On a narrow screen the twelve chips take more than the two lines shown.
        idleUntil { toggle.visibility == View.VISIBLE }
        assertTrue(!toggle.isSelected && visible() < 12)

        // Selecting the toggle shows all twelve chips; a second tap folds them again while the
        // toggle stays visible.
        toggle.performClick()
        idleUntil { toggle.isSelected }
        assertEquals(12, visible())
        toggle.performClick()
        idleUntil { !toggle.isSelected }
        assertTrue(toggle.visibility == View.VISIBLE && visible() < 12)
    }

    @Test
    fun trendingItemsAndTheClipboardAddressAreSearched() {
        // The clip is set before the search screen opens, so the screen can offer the copied
        // address as its first row.
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("", "https://www.example.com/page"))
        val search = openSearch()
        // Waits for the trending row whose text ends in "汽车排行"; by then the clipboard row is
        // expected at the top.
        idleUntil { rows(search.binding.recyclerView).any { texts(it).any { t -> t.endsWith("汽车排行") } } }
        val list = rows(search.binding.recyclerView)
        // endsWith allows a label before the address within the row's first text.
        assertTrue(texts(list.first()).first().endsWith("https://www.example.com/page"))
        list.first().performClick()
        assertEquals("https://www.example.com/page", shadowOf(activity).nextStartedActivity.getStringExtra("query"))
        // Rows are looked up again after the first tap rather than reused from list.
        idleUntil { rows(search.binding.recyclerView).any { texts(it).any { t -> t.endsWith("汽车排行") } } }
        rows(search.binding.recyclerView).first { texts(it).any { t -> t.endsWith("汽车排行") } }.performClick()
        assertEquals("汽车排行", shadowOf(activity).nextStartedActivity.getStringExtra("query"))
    }

    /** The rows of the engine sheet, opened from the search screen's engine icon. */
    private fun engineSheet(search: SearchFragment): List<View> {
        // The default engines are inserted when the search screen is first used.
        idleUntil { runBlocking { search.searchViewModel.localDao.searchEngineDao.getAll().first().size == 6 } }
        // The wait above for six rows from searchEngineDao comes first, so the engines exist
        // before the icon opens the sheet.
        search.binding.imageSearchEngine.performClick()
        // The engines load off the UI thread before the sheet opens.
        idleUntil { ShadowDialog.getLatestDialog() is QMUIBottomSheet }
        val sheet = ShadowDialog.getLatestDialog() as QMUIBottomSheet
        // Depth-first search for the first RecyclerView under a view, or null if there is none;
        // the sheet's decor view is searched and its rows are laid out with rows().
        fun list(view: View): RecyclerView? = view as? RecyclerView
            ?: (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
        return rows(list(sheet.window!!.decorView)!!)
    }

    @Test
    fun thePickedEngineSearchesLaterKeywords() {
        val search = openSearch()
        val engines = engineSheet(search)
        // Eight rows are expected: six engines, the custom-engine entry and the cancel row, each
        // compared by its first text.
        assertEquals(listOf("百度", "360搜索", "无追", "Bing", "夸克", "Google", "自定义搜索引擎", "取消"), engines.map { texts(it).first() })
        // Index 3 is the fourth row, "Bing" in the list above.
        engines[3].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A wall-clock pause lets other threads work before the next query, which must already see
        // the chosen engine.
        Thread.sleep(300)
        type(search, "kotlin")
        controller.newIntent(shadowOf(activity).nextStartedActivity)
        idleUntil { home.hasWebView() }
        // The loaded URL carries the chosen engine's prefix, so the choice outlived the sheet.
        assertEquals("https://cn.bing.com/search?q=kotlin", shadowOf(home.webView).lastLoadedUrl)
    }

    @Test
    fun theCustomEngineItemOpensItsScreen() {
        // Row 6 is the custom-engine entry. The test checks that it starts
        // CustomSearchEngineActivity, then builds that activity from the same intent.
        engineSheet(openSearch())[6].performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(CustomSearchEngineActivity::class.java.name, started.component!!.className)
        val custom = Robolectric.buildActivity(CustomSearchEngineActivity::class.java, started).setup().get()
        custom.findViewById<View>(R.id.btn_add).performClick()
        // btn_add shows the toast "添加", and btn_back finishes the activity.
        assertEquals("添加", ShadowToast.getTextOfLatestToast())
        custom.findViewById<View>(R.id.btn_back).performClick()
        assertTrue(custom.isFinishing)
    }
}
