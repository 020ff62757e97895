package com.welveno.android.rocketbrowser.ui.browser

import android.app.Dialog
import android.graphics.Bitmap
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Patterns
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.drawToBitmap
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.browser.handlers.ActivityCreatedCollector
import app.browser.handlers.ActivityResultHandler
import app.browser.handlers.BrowserActivityActionHandler
import app.browser.handlers.BrowserActionLambda
import app.browser.handlers.BitmapCallback
import app.browser.handlers.BrowserMenuListener
import app.workflow.ActivityFinisher
import app.workflow.DialogCallback
import app.workflow.DialogNode
import app.workflow.InterstitialNode
import app.workflow.WorkFlow
import browsing.Tab
import browsing.TabListener
import com.welveno.android.rocketbrowser.databinding.ActivityBrowserBinding
import com.welveno.android.rocketbrowser.dialog.MenuBottomSheet
import com.welveno.android.rocketbrowser.dialog.MessageConfirmDialog
import com.welveno.android.rocketbrowser.ui.BaseActivity
import com.welveno.android.rocketbrowser.ui.InterstitialAdViewModel
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserTabViewModel
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.welveno.android.rocketbrowser.ui.explorer.home.ExplorerMainActivity
import com.welveno.android.rocketbrowser.ui.search.SearchFragment
import com.ytkj.ytkjbrowser.R
import dao.SearchEngineDao
import e0.CoroutineLaunchers
import java.net.URLEncoder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import link.BrowserDelegate
import link.TabController
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import service.AppService

/**
 * The browser screen: one BrowserFragment a tab above a bottom bar (back, forward, home, tabs,
 * menu), and a full-screen container for search, the tab list and the mine page. It opens the
 * pages that other screens send with action "RBSearch" or ACTION_VIEW.
 */
class BrowserActivity : BaseActivity(), BrowserDelegate, TabController, TabListener, DialogCallback {
    lateinit var binding: ActivityBrowserBinding

    private val browserModel: BrowserViewModel by koinViewModel()
    private val interstitialModel: InterstitialAdViewModel by koinViewModel()
    private val tabModel: BrowserTabViewModel by koinViewModel()

    val pageManager = PageManager()

    /** The permission explanation dialog on show, dismissed when the answer comes. */
    var dialog: Dialog? = null

    /** The main menu on show. */
    var menuSheet: MenuBottomSheet? = null

    /** The all-files access settings screen; on return the file manager opens if access was given. */
    val manageFilesLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 0))

    val appService = AppService

    /** The tab shown now. */
    inner class PageManager {
        fun current(): Fragment? = tabModel.currentTab
    }

    fun browserViewModel() = browserModel

    fun getBrowserViewModel() = browserModel

    fun getInterstitialAdViewModel() = interstitialModel

    fun interstitialViewModel() = interstitialModel

    fun getTabViewModel() = tabModel

    fun viewModel() = tabModel

    fun getViewModel() = tabModel

    fun collapseMenu() {
        menuSheet?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBrowserBinding.inflate(layoutInflater)
        setContentView(binding.root)

        CoroutineLaunchers.onClick(binding.backButton) { onBackPressed() }
        // Forward shows the page again after home, else goes forward; it waits for a first page.
        CoroutineLaunchers.onClick(binding.forwardButton) {
            if (currentPage()?.hasWebView() == true) BrowserActivityActionHandler(this, 2).invoke(null)
        }
        CoroutineLaunchers.onClick(binding.homeButton) { BrowserActivityActionHandler(this, 5).invoke(null) }
        CoroutineLaunchers.onClick(binding.tabsView) { showTabs() }
        CoroutineLaunchers.onClick(binding.menuButton) { BrowserMenuListener(this).show() }
        CoroutineLaunchers.onClick(binding.mineButton) { BrowserActivityActionHandler(this, 3).invoke(null) }
        CoroutineLaunchers.onClick(binding.adBlockButton) { BrowserActivityActionHandler(this, 6).invoke(null) }
        lifecycleScope.launch { ActivityCreatedCollector(this@BrowserActivity).invoke(this) }

        // Tabs do not outlive the activity: a recreated activity starts again with one tab.
        supportFragmentManager.fragments.forEach { supportFragmentManager.beginTransaction().remove(it).commitNow() }
        openNewTab("")
        handleIntent(intent)
        // The start-up workflow: privacy consent and the VIP gift until each is stored, then an interstitial.
        WorkFlow(listOf(DialogNode(this, this, 0), DialogNode(this, this, 1), InterstitialNode(this)), ActivityFinisher(this, 0))
            .runNext()
    }

    /** The start-up workflow has run all its nodes; the browser needs nothing more from it. */
    override fun onWorkFlowFinished() {}

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun currentPage(): BrowserFragment? = pageManager.current() as BrowserFragment?

    /**
     * "RBSearch" opens its query (an address, or words to search) in the current tab or a new
     * one; ACTION_VIEW opens its address.
     */
    private fun handleIntent(intent: Intent?) {
        when (intent?.action) {
            "RBSearch" -> {
                val query = intent.getStringExtra("query")
                if (query.isNullOrBlank()) return
                val newTab = intent.getBooleanExtra("RBOpenUrlInNewTab", false)
                val clearHistory = intent.getBooleanExtra("RBClearHistory", false)
                if (intent.getBooleanExtra("RBRequestLoadAd", false)) {
                    interstitialModel.setShowPending(true)
                }
                lifecycleScope.launch { open(toUrl(query), newTab, clearHistory) }
            }
            Intent.ACTION_VIEW -> {
                val url = intent.dataString
                if (!url.isNullOrBlank()) open(url, newTab = false, clearHistory = false)
            }
        }
    }

    private fun open(url: String, newTab: Boolean, clearHistory: Boolean) {
        supportFragmentManager.popBackStack()
        val page = currentPage()
        if (newTab || page == null) {
            openNewTab(url)
        } else {
            page.loadUrl(url, clearHistory)
        }
    }

    /** An address is opened as it is; other text is searched with the preferred engine. */
    private suspend fun toUrl(query: String): String {
        val text = query.trim()
        if (Uri.parse(text).scheme in setOf("http", "https", "file", "about")) return text
        if (!text.contains(' ') && Patterns.WEB_URL.matcher(text).matches()) return "https://$text"
        val engineUrl = runCatching { get<SearchEngineDao>().getPreferredEngine().first()?.searchUrl }
            .getOrNull() ?: DEFAULT_SEARCH_URL
        val words = URLEncoder.encode(text, "UTF-8")
        return if (engineUrl.contains("%s")) engineUrl.replace("%s", words) else engineUrl + words
    }

    /** Adds a tab that opens the address (the home page when blank) and shows it. */
    fun openNewTab(url: String) {
        val fragment = BrowserFragment().apply { arguments = bundleOf("mUrl" to url) }
        val transaction = supportFragmentManager.beginTransaction()
        tabModel.currentTab?.let { transaction.hide(it) }
        transaction.add(R.id.tab_container, fragment).commitNow()
        tabModel.tabs.add(fragment)
        tabModel.setCurrentTab(tabModel.tabs.size - 1)
    }

    override fun selectTab(tab: Tab) {
        val index = tabModel.tabs.indexOfFirst { System.identityHashCode(it) == tab.id }
        if (index < 0) return
        val transaction = supportFragmentManager.beginTransaction()
        tabModel.tabs.forEachIndexed { i, fragment ->
            if (i == index) transaction.show(fragment) else transaction.hide(fragment)
        }
        transaction.commitNow()
        tabModel.setCurrentTab(index)
        supportFragmentManager.popBackStack()
    }

    override fun closeTab(tab: Tab) {
        val index = tabModel.tabs.indexOfFirst { System.identityHashCode(it) == tab.id }
        if (index < 0) return
        val fragment = tabModel.tabs.removeAt(index)
        supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        when {
            tabModel.tabs.isEmpty() -> {
                tabModel.setCurrentTab(-1)
                openNewTab("")
            }
            index <= tabModel.currentIndex || tabModel.currentIndex >= tabModel.tabs.size -> {
                val current = (tabModel.currentIndex - 1).coerceAtLeast(0).coerceAtMost(tabModel.tabs.size - 1)
                supportFragmentManager.beginTransaction().show(tabModel.tabs[current]).commitNow()
                tabModel.setCurrentTab(current)
            }
            else -> tabModel.notifyTabsChanged()
        }
    }

    /** Keeps a picture of the tab on show for its preview, then opens the tab list. */
    private fun showTabs() {
        val open = { _: Bitmap ->
            tabModel.notifyTabsChanged()
            BrowserActivityActionHandler(this, 0).invoke(null)
        }
        val page = currentPage()
        val view = page?.view
        if (view != null && view.width > 0 && view.height > 0) {
            BitmapCallback(page, open, 0).invoke(view.drawToBitmap(Bitmap.Config.RGB_565))
        } else {
            BrowserActivityActionHandler(this, 0).invoke(null)
        }
    }

    /** Opens the search page over the browser; fromHome tells it the search started on the home page. */
    fun navigate(fromHome: Boolean) {
        val fragment = SearchFragment().apply {
            arguments = bundleOf("fromHome" to fromHome, "searchKeyword" to currentPage()?.takeIf { it.hasWebView() }?.webView?.url)
        }
        supportFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .addToBackStack(null)
            .replace(R.id.full_fragment_container, fragment)
            .commitAllowingStateLoss()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            // The tab list closed every tab: a blank tab shows the home page.
            if (tabModel.tabs.isEmpty()) openNewTab("")
            return
        }
        val page = currentPage()
        if (page == null) {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        } else {
            page.handleBack()
        }
    }

    companion object {
        const val DEFAULT_SEARCH_URL = "https://www.baidu.com/s?wd="

        /** Opens the file manager, first asking for all-files access where the system has it (API 30+). */
        fun openFileManager(activity: BrowserActivity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                MessageConfirmDialog(activity, BrowserActionLambda(activity, 4)).apply {
                    titleText = "权限申请"
                    messageText = "为了更好的使用文件管理，需要您授权管理所有文件的权限，是否要进行授权？"
                    updateTextsAndShow()
                }
            } else {
                activity.startActivity(Intent(activity, ExplorerMainActivity::class.java))
            }
        }
    }
}
