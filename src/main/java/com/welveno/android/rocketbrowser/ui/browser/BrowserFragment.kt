/*
 * Hosts the browser's home screen and the web page shown over it in one fragment. onCreateView
 * checks and binds the layout, and onViewCreated wires the click handlers, the three hot-news
 * marquees, a paged shortcut grid and the weather, then loads the address held in mUrl. The
 * RocketWebView is built lazily by loadUrl and lives in the coordinator layout; that layout's
 * visibility tells home from page for handleBack, showHomePage and updateInputBox. Page callbacks
 * feed the favorite view model, the history and the progress bar, while the MutableStateFlow
 * fields publish page-shown, forward and copy-url state. The web view survives view recreation and
 * is destroyed only in onDestroy, and the marquees and state listener run only between onStart and
 * onStop.
 */
package com.welveno.android.rocketbrowser.ui.browser

import advert.FeedAdLoader
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.browser.handlers.BrowserActionHandler as BrowserLazyFactory
import app.browser.handlers.BrowserClickHandler as PanelClickHandler
import app.browser.handlers.BrowserFragmentActionHandler as ToolbarClickHandler
import app.browser.handlers.BrowserFragmentLifecycleCollector
import app.browser.handlers.BrowserMenuListener
import app.browser.handlers.ScanResultCallback as BrowserResultCallback
import app.browser.handlers.ShortcutEntriesObserver
import app.browser.handlers.WeatherLocationLoader
import app.browser.handlers.requestWeather
import app.ui.actions.UrlBuilder
import browsing.EntryListener
import com.welveno.android.rocketbrowser.browser.web.RocketWebView
import com.welveno.android.rocketbrowser.browser.web.WebViewConfig
import entity.SearchItem
import com.welveno.android.rocketbrowser.databinding.FragmentBrowserBinding
import com.welveno.android.rocketbrowser.dialog.ConfirmWithCheckboxDialog
import com.welveno.android.rocketbrowser.ui.InterstitialAdViewModel
import com.welveno.android.rocketbrowser.ui.browser.adapter.HomeHotNewsAdapter
import com.welveno.android.rocketbrowser.ui.browser.adapter.ShortCutEntryAdapter
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.FavoriteStateViewModel
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.ShortCutEntryViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.widget.QMUIProgressBar
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager
import com.stx.xmarqueeview.XMarqueeView
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import com.ytkj.ytkjbrowser.R
import favoritetasks.AddFavoriteTask
import favoritetasks.RemoveFavoriteTask
import fragmentargs.FragmentArgumentDelegate
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.min
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import listeners.BrowserStateListener
import location.LocationListener
import log.Logger
import marquee.MarqueeAdapter
import marquee.MarqueeItemClickListener
import marquee.MarqueeListener
import monitor.StateMonitor
import org.koin.android.ext.android.getKoin
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.scope.Scope
import entity.SettingEntity
import shortcut.DotsPager
import toast.showToast
import viewext.dp2px
import viewext.onSingleClick
import link.BrowserDelegate
import webdelegate.WebPageListener
import link.WebViewCallback

class BrowserFragment : Fragment(), WebViewCallback, WebPageListener, AndroidScopeComponent,
    MarqueeItemClickListener, MarqueeListener, LocationListener, EntryListener {

    companion object {
        /** Adds the hot-list id and the app client to the hot-search page address. */
        val defaultSpec = UrlBuilder(0)
    }

    var confirmDialog: ConfirmWithCheckboxDialog? = null

    /**
     * Counter that rotateHotNews increments before each pick; its value modulo three selects which
     * source's list is shown.
     */
    var hotNewsIndex = 0

    lateinit var binding: FragmentBrowserBinding
    lateinit var webView: RocketWebView

    lateinit var browserDelegate: BrowserDelegate

    /**
     * Favicon of the last finished page, handed to AddFavoriteTask when favoriting; showHomePage
     * clears it.
     */
    var pageBitmap: Bitmap? = null

    var cachedBitmap: Bitmap? = null

    /**
     * Set to true whenever handleBack or showHomePage consumes a back step by going back in the
     * web view or hiding the page.
     */
    var handledBack = false

    lateinit var baiduMarqueeAdapter: MarqueeAdapter
    lateinit var toutiaoMarqueeAdapter: MarqueeAdapter
    lateinit var weiboMarqueeAdapter: MarqueeAdapter

    lateinit var pagerGridLayoutManager: PagerGridLayoutManager
    lateinit var shortCutEntryAdapter: ShortCutEntryAdapter
    lateinit var editSnackbar: Snackbar
    lateinit var loadingDialog: Dialog

    /**
     * Address loaded when the view is created; loadUrl writes each newly loaded address back into
     * it.
     */
    private var mUrl: String by FragmentArgumentDelegate

    // The activity's own models, shared by every tab: Koin keys a scoped fragment's activityViewModel by its scope.
    val browserViewModel: BrowserViewModel by lazy { (requireActivity() as BrowserActivity).browserViewModel() }

    val interstitialAdViewModel: InterstitialAdViewModel by lazy { (requireActivity() as BrowserActivity).getInterstitialAdViewModel() }

    /**
     * Obtained with viewModel() rather than from the activity, so these two belong to this
     * fragment and each fragment has its own favorite and shortcut state.
     */
    val favoriteStateViewModel: FavoriteStateViewModel by viewModel()

    val shortCutEntryViewModel: ShortCutEntryViewModel by viewModel()

    /** The page's view model that stores browser choices such as blocking app launches. */
    val viewModel: BrowserViewModel
        get() = browserViewModel

    /**
     * Read from the Koin properties while the fragment is constructed, with an empty string if the
     * property is not set.
     */
    val hotSearchUrl = getKoin().getProperty("hotSearchUrl", "")

    /**
     * Title handed to AddFavoriteTask; onDataReceived sets it to the page title, which may be
     * null, and showHomePage resets it.
     */
    var homeTitle: String? = "首页"

    /**
     * Keeps the shortcut grid's height in step with its item count; only inserts and removals
     * trigger it, so other adapter notifications leave the height unchanged.
     */
    val autoHeightObserver = object: RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            updateShortCutHeight()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            updateShortCutHeight()
        }
    }

    /**
     * Receives StateMonitor changes only between onStart and onStop, where it is added and
     * removed.
     */
    val statusListener = BrowserStateListener(this, 3)

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is created; results go to BrowserResultCallback.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), BrowserResultCallback(this))

    override val scope: Scope by fragmentScope()

    val itemListState = MutableStateFlow<List<Any>>(emptyList())
    /**
     * Written by loadUrl and showHomePage and read by isWebPageShown.
     */
    val webPageShownState = MutableStateFlow(false)
    val forwardEnabledState = MutableStateFlow(false)
    /**
     * Holds a label and the current address; loadUrl sets both.
     */
    val copyUrlState = MutableStateFlow(Pair("", ""))

    /**
     * Created on first use by the factory and cast; the rv_list setup in onViewCreated and
     * rotateHotNews share this one instance.
     */
    val hotNewsAdapter: HomeHotNewsAdapter by lazy { BrowserLazyFactory(this, 7)() as HomeHotNewsAdapter }

    /**
     * City used by onLocationReceived when the location comes without one.
     */
    var defaultCity = "北京市"

    /**
     * All flags default to false, so a call with one flag set selects that tab and deselects the
     * other two; tabs absent from the layout are skipped by the safe call.
     */
    fun setHotSearchTabSelected(hot: Boolean = false, toutiao: Boolean = false, zhihu: Boolean = false) {
        binding.root.findViewById<QMUIAlphaTextView?>(R.id.btn_hot)?.isSelected = hot
        binding.root.findViewById<QMUIAlphaTextView?>(R.id.btn_toutiao)?.isSelected = toutiao
        binding.root.findViewById<QMUIAlphaTextView?>(R.id.btn_zhihu)?.isSelected = zhihu
    }

    // Shows up to three rows of shortcut entries, five per row
    private fun updateShortCutHeight() {
        val row = 5
        val maxRow = 3
        val size = shortCutEntryAdapter.listSize
        // Integer division plus one: 7 entries give 7/5+1 = 2 rows, 12 give 3, and 20 give 5,
        // which the next line caps to 3.
        val rows = size / row + 1
        val targetRow = min(rows, maxRow)
        // Each row is 84dp, so two rows make the list 168dp tall once converted to pixels.
        val rowHeight = dp2px(84)
        binding.recyclerView.updateLayoutParams<ViewGroup.LayoutParams> {
            height = rowHeight * targetRow
        }
        // The observer can fire before onViewCreated assigns the manager, so the row count is
        // pushed only once it exists.
        if (::pagerGridLayoutManager.isInitialized) {
            pagerGridLayoutManager.setRows(targetRow)
        }
    }

    /**
     * Opens the entry's url through startSearch rather than loading it in this fragment.
     */
    fun onShortCutItemClick(entry: SettingEntity) {
        startSearch(entry.url)
    }

    fun reloadPage() {
        // Before the first loadUrl there is no web view, and the call does nothing.
        if (::webView.isInitialized) {
            webView.reload()
        }
    }

    fun loadWeather() {
        // Shows a default city first, then requests its weather with fixed arguments in the
        // fragment's lifecycle scope.
        binding.root.findViewById<TextView?>(R.id.tv_weather_location)?.text = "北京市"
        lifecycleScope.launch { requestWeather(this@BrowserFragment, "010", "118.11022", "24.490474") }
    }

    fun toggleFavorite() {
        // The collect button's selected state is taken as whether the current page is already a
        // favorite.
        val isSelected = binding.btnCollect.isSelected
        if (isSelected) {
            // The task runs in the view model's scope, so it keeps going if the fragment goes
            // away; the toast shows at once, before the task finishes.
            favoriteStateViewModel.viewModelScope.launch(block = RemoveFavoriteTask(favoriteStateViewModel))
            showToast("取消收藏")
        } else {
            // A null title is stored as an empty string.
            val title = homeTitle ?: ""
            favoriteStateViewModel.viewModelScope.launch(
                block = AddFavoriteTask(favoriteStateViewModel, title, pageBitmap)
            )
            showToast("收藏成功")
        }
    }

    override fun onLocationReceived(
        latitude: Double,
        longitude: Double,
        address: String?,
        city: String?,
        cityCode: String,
        adCode: String?
    ) {
        // A missing city falls back to defaultCity and a missing adCode to cityCode before the
        // weather lookup runs.
        WeatherLocationLoader(this, city ?: defaultCity, adCode ?: cityCode, latitude, longitude).run()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host that does not implement BrowserDelegate fails here with IllegalStateException,
        // before loadUrl can hand the delegate to the web view.
        browserDelegate = context as? BrowserDelegate ?: throw IllegalStateException("activity must implement BrowserDelegate")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflatedView = inflater.inflate(R.layout.fragment_browser, container, false)
        // Bind the inflated layout, failing on the first required view that is missing
        var missingId = R.id.btn_58
        // A labelled do-while(false) lets every failed lookup break out to the single throw below,
        // with missingId still holding the id that failed.
        bind@ do {
            if (ViewBindings.findChildViewById<TextView>(inflatedView, missingId) == null) break@bind
            missingId = R.id.btn_action
            val btnAction = ViewBindings.findChildViewById<QMUIAlphaImageButton>(inflatedView, missingId) ?: break@bind
            missingId = R.id.btn_baidu
            if (ViewBindings.findChildViewById<TextView>(inflatedView, missingId) == null) break@bind
            missingId = R.id.btn_car
            if (ViewBindings.findChildViewById<TextView>(inflatedView, missingId) == null) break@bind
            missingId = R.id.btn_collect
            val btnCollect = ViewBindings.findChildViewById<QMUIAlphaImageButton>(inflatedView, missingId) ?: break@bind
            missingId = R.id.btn_jingdong
            if (ViewBindings.findChildViewById<TextView>(inflatedView, missingId) == null) break@bind
            missingId = R.id.btn_keji
            if (ViewBindings.findChildViewById<TextView>(inflatedView, missingId) == null) break@bind
            missingId = R.id.btn_life
            if (ViewBindings.findChildViewById<TextView>(inflatedView, missingId) == null) break@bind
            missingId = R.id.btn_more1
            val btnMore1 = ViewBindings.findChildViewById<ImageView>(inflatedView, missingId) ?: break@bind
            missingId = R.id.btn_more2
            val btnMore2 = ViewBindings.findChildViewById<ImageView>(inflatedView, missingId) ?: break@bind
            missingId = R.id.btn_more3
            val btnMore3 = ViewBindings.findChildViewById<ImageView>(inflatedView, missingId) ?: break@bind
            missingId = R.id.btn_movie
            if (ViewBindings.findChildViewById<TextView>(inflatedView, missingId) == null) break@bind
            missingId = R.id.btn_news
            if (ViewBindings.findChildViewById<TextView>(inflatedView, missingId) == null) break@bind
            missingId = R.id.btn_refresh
            if (ViewBindings.findChildViewById<TextView>(inflatedView, missingId) == null) break@bind
            missingId = R.id.btn_scan
            val btnScan = ViewBindings.findChildViewById<QMUIAlphaImageButton>(inflatedView, missingId) ?: break@bind
            missingId = R.id.btn_search
            val btnSearch = ViewBindings.findChildViewById<AppCompatTextView>(inflatedView, missingId) ?: break@bind
            missingId = R.id.btn_taobao
            if (ViewBindings.findChildViewById<TextView>(inflatedView, missingId) == null) break@bind
            missingId = R.id.btn_tencentcaijing
            if (ViewBindings.findChildViewById<TextView>(inflatedView, missingId) == null) break@bind
            missingId = R.id.btn_tiyu
            if (ViewBindings.findChildViewById<TextView>(inflatedView, missingId) == null) break@bind
            missingId = R.id.btn_zhuiju
            if (ViewBindings.findChildViewById<TextView>(inflatedView, missingId) == null) break@bind
            missingId = R.id.cl_kuaijie
            if (ViewBindings.findChildViewById<ConstraintLayout>(inflatedView, missingId) == null) break@bind
            missingId = R.id.cl_redian
            if (ViewBindings.findChildViewById<ConstraintLayout>(inflatedView, missingId) == null) break@bind
            missingId = R.id.coordinator_layout
            val coordinatorLayout = ViewBindings.findChildViewById<CoordinatorLayout>(inflatedView, missingId) ?: break@bind
            missingId = R.id.dot_indicator
            val dotIndicator = ViewBindings.findChildViewById<DotsIndicator>(inflatedView, missingId) ?: break@bind
            missingId = R.id.feed_ad_container
            val feedAdContainer = ViewBindings.findChildViewById<FrameLayout>(inflatedView, missingId) ?: break@bind
            missingId = R.id.hot_search_container
            if (ViewBindings.findChildViewById<LinearLayout>(inflatedView, missingId) == null) break@bind
            missingId = R.id.hot_search_di
            if (ViewBindings.findChildViewById<LinearLayout>(inflatedView, missingId) == null) break@bind
            missingId = R.id.hot_search_vp
            if (ViewBindings.findChildViewById<ViewPager2>(inflatedView, missingId) == null) break@bind
            missingId = R.id.image_app_name
            if (ViewBindings.findChildViewById<FrameLayout>(inflatedView, missingId) == null) break@bind
            missingId = R.id.iv_weather
            if (ViewBindings.findChildViewById<ImageView>(inflatedView, missingId) == null) break@bind
            missingId = R.id.ll_top_lan
            if (ViewBindings.findChildViewById<LinearLayout>(inflatedView, missingId) == null) break@bind
            missingId = R.id.marquee_view_1
            val marqueeView1 = ViewBindings.findChildViewById<XMarqueeView>(inflatedView, missingId) ?: break@bind
            missingId = R.id.marquee_view_2
            val marqueeView2 = ViewBindings.findChildViewById<XMarqueeView>(inflatedView, missingId) ?: break@bind
            missingId = R.id.marquee_view_3
            val marqueeView3 = ViewBindings.findChildViewById<XMarqueeView>(inflatedView, missingId) ?: break@bind
            missingId = R.id.progress_bar
            val progressBar = ViewBindings.findChildViewById<QMUIProgressBar>(inflatedView, missingId) ?: break@bind
            missingId = R.id.recycler_view
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(inflatedView, missingId) ?: break@bind
            missingId = R.id.rv_list
            if (ViewBindings.findChildViewById<RecyclerView>(inflatedView, missingId) == null) break@bind
            missingId = R.id.search_bar
            if (ViewBindings.findChildViewById<ConstraintLayout>(inflatedView, missingId) == null) break@bind
            missingId = R.id.section_weather
            if (ViewBindings.findChildViewById<ConstraintLayout>(inflatedView, missingId) == null) break@bind
            missingId = R.id.text_search
            val textSearch = ViewBindings.findChildViewById<AppCompatTextView>(inflatedView, missingId) ?: break@bind
            missingId = R.id.text_source1
            val textSource1 = ViewBindings.findChildViewById<AppCompatTextView>(inflatedView, missingId) ?: break@bind
            missingId = R.id.text_source2
            val textSource2 = ViewBindings.findChildViewById<AppCompatTextView>(inflatedView, missingId) ?: break@bind
            missingId = R.id.text_source3
            val textSource3 = ViewBindings.findChildViewById<AppCompatTextView>(inflatedView, missingId) ?: break@bind
            missingId = R.id.tv_date
            if (ViewBindings.findChildViewById<TextView>(inflatedView, missingId) == null) break@bind
            missingId = R.id.tv_title_kuaijie
            if (ViewBindings.findChildViewById<TextView>(inflatedView, missingId) == null) break@bind
            missingId = R.id.tv_title_redian
            if (ViewBindings.findChildViewById<TextView>(inflatedView, missingId) == null) break@bind
            missingId = R.id.tv_weather_location
            if (ViewBindings.findChildViewById<TextView>(inflatedView, missingId) == null) break@bind
            missingId = R.id.tv_weather_temperature
            if (ViewBindings.findChildViewById<TextView>(inflatedView, missingId) == null) break@bind
            // Only the views kept as locals go into the binding; the rest are merely checked to
            // exist and are found again later with findViewById.
            binding = FragmentBrowserBinding(
                inflatedView as ConstraintLayout, btnAction, btnCollect, btnMore1, btnMore2, btnMore3,
                btnScan, btnSearch, coordinatorLayout, dotIndicator, feedAdContainer,
                marqueeView1, marqueeView2, marqueeView3, progressBar, recyclerView, textSearch,
                textSource1, textSource2, textSource3
            )
            return inflatedView
        } while (false)
        // Reached only by a break, so the message names the resource of the first missing view,
        // for example R.id.btn_scan's name if that lookup returned null.
        throw NullPointerException("Missing required view with ID: " + inflatedView.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        // The web view is torn down here rather than with the view, so it survives view
        // recreation; its delegate and callback are set to null before destroy().
        if (::webView.isInitialized) {
            webView.setBrowserDelegate(null)
            webView.setWebViewCallback(null)
            webView.destroy()
        }
        // The observer is registered only once onViewCreated has created the adapter, hence the
        // check.
        if (::shortCutEntryAdapter.isInitialized) {
            shortCutEntryAdapter.unregisterAdapterDataObserver(autoHeightObserver)
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        Logger.debug("RocketBrowser", "BrowserFragment onPause")
    }

    override fun onResume() {
        super.onResume()
        Logger.debug("RocketBrowser", "BrowserFragment onResume")
    }

    override fun onStart() {
        super.onStart()
        Logger.debug("RocketBrowser", "BrowserFragment onStart")
        // Marquee flipping runs only while the fragment is started; onStop stops it.
        startMarquees()
        val stateMonitor = StateMonitor.getInstance(requireContext())
        stateMonitor.addListener(statusListener)
        // The current state is pushed at once so the listener does not wait for the next change.
        statusListener.onStateChanged(stateMonitor.currentState)
    }

    override fun onStop() {
        super.onStop()
        Logger.debug("RocketBrowser", "BrowserFragment onStop")
        stopMarquees()
        // Pairs with the add in onStart, so repeated start and stop cycles do not leave the
        // listener registered twice.
        StateMonitor.getInstance(requireContext()).removeListener(statusListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each handler is given this fragment and a number that selects the action it runs.
        binding.btnSearch.onSingleClick(ToolbarClickHandler(this, 22))
        binding.textSearch.onSingleClick(ToolbarClickHandler(this, 23))
        binding.btnAction.onSingleClick(ToolbarClickHandler(this, 24))
        binding.btnCollect.onSingleClick(ToolbarClickHandler(this, 25))

        // One adapter per marquee, each given this fragment as its listener.
        baiduMarqueeAdapter = MarqueeAdapter(this)
        toutiaoMarqueeAdapter = MarqueeAdapter(this)
        weiboMarqueeAdapter = MarqueeAdapter(this)

        binding.marqueeView1.setAdapter(baiduMarqueeAdapter)
        binding.marqueeView2.setAdapter(toutiaoMarqueeAdapter)
        binding.marqueeView3.setAdapter(weiboMarqueeAdapter)

        binding.textSource1.onSingleClick(ToolbarClickHandler(this, 26))
        binding.btnMore1.onSingleClick(ToolbarClickHandler(this, 27))
        binding.textSource2.onSingleClick(ToolbarClickHandler(this, 28))
        binding.btnMore2.onSingleClick(ToolbarClickHandler(this, 29))
        binding.textSource3.onSingleClick(PanelClickHandler(this, 0))
        binding.btnMore3.onSingleClick(ToolbarClickHandler(this, 20))
        binding.btnScan.onSingleClick(ToolbarClickHandler(this, 21))

        shortCutEntryAdapter = ShortCutEntryAdapter(this)
        // Registered before the adapter is attached, so the first inserted entries already resize
        // the list.
        shortCutEntryAdapter.registerAdapterDataObserver(autoHeightObserver)
        binding.recyclerView.adapter = shortCutEntryAdapter
        PagerGridLayoutManager.setDebug(true)
        // Three rows of five columns, the same sizes updateShortCutHeight works with.
        val manager = PagerGridLayoutManager(3, 5)
        manager.isHandlingSlidingConflictsEnabled = true
        pagerGridLayoutManager = manager
        // DotsPager ties the dots indicator to the grid manager's pages.
        binding.dotIndicator.pager = DotsPager(manager, binding.dotIndicator)
        binding.recyclerView.layoutManager = pagerGridLayoutManager

        // A blank mUrl makes loadUrl return at once, leaving the home page showing.
        loadUrl(mUrl, false)

        // Runs in the view's lifecycle scope, so the collection is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { BrowserFragmentLifecycleCollector(this@BrowserFragment).run() }

        // These views are looked up by id again; the safe calls skip any that are absent.
        binding.root.findViewById<View?>(R.id.section_weather)?.run {
            onSingleClick(PanelClickHandler(this@BrowserFragment, 14))
        }

        binding.root.findViewById<TextView?>(R.id.tv_date)?.run {
            // Formats the current date as a two-digit month and a two-digit day joined by a
            // hyphen.
            val text = SimpleDateFormat("MM-dd", Locale.CHINESE).format(System.currentTimeMillis())
            setText(text)
            onSingleClick(PanelClickHandler(this@BrowserFragment, 15))
        }

        binding.root.findViewById<View?>(R.id.btn_58)?.run {
            onSingleClick(PanelClickHandler(this@BrowserFragment, 16))
        }
        binding.root.findViewById<View?>(R.id.btn_taobao)?.run {
            onSingleClick(PanelClickHandler(this@BrowserFragment, 17))
        }

        binding.root.findViewById<View?>(R.id.btn_jingdong)?.run{
            onSingleClick(PanelClickHandler(this@BrowserFragment, 18))
        }

        binding.root.findViewById<View?>(R.id.btn_tencentcaijing)?.run{
            onSingleClick(PanelClickHandler(this@BrowserFragment, 19))
        }
        binding.root.findViewById<View?>(R.id.btn_baidu)?.run{
            onSingleClick(PanelClickHandler(this@BrowserFragment, 2))
        }
        binding.root.findViewById<View?>(R.id.btn_news)?.run{
            onSingleClick(PanelClickHandler(this@BrowserFragment, 3))
        }
        binding.root.findViewById<View?>(R.id.btn_movie)?.run{
            onSingleClick(PanelClickHandler(this@BrowserFragment, 4))
        }
        binding.root.findViewById<View?>(R.id.btn_car)?.run{
            onSingleClick(PanelClickHandler(this@BrowserFragment, 5))
        }
        binding.root.findViewById<View?>(R.id.btn_tiyu)?.run{
            onSingleClick(PanelClickHandler(this@BrowserFragment, 6))
        }
        binding.root.findViewById<View?>(R.id.btn_life)?.run{
            onSingleClick(PanelClickHandler(this@BrowserFragment, 7))
        }
        binding.root.findViewById<View?>(R.id.btn_keji)?.run{
            onSingleClick(PanelClickHandler(this@BrowserFragment, 8))
        }
        binding.root.findViewById<View?>(R.id.btn_zhuiju)?.run{
            onSingleClick(PanelClickHandler(this@BrowserFragment, 9))
        }
        binding.root.findViewById<View?>(R.id.btn_refresh)?.run{
            onSingleClick(PanelClickHandler(this@BrowserFragment, 10))
        }
        binding.root.findViewById<View?>(R.id.tv_weather_location)?.run{
            onSingleClick(PanelClickHandler(this@BrowserFragment, 11))
        }
        binding.root.findViewById<View?>(R.id.iv_weather)?.run{
            onSingleClick(PanelClickHandler(this@BrowserFragment, 12))
        }
        // The hot-news list shows one source at a time; rotateHotNews chooses which.
        binding.root.findViewById<RecyclerView?>(R.id.rv_list)?.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = hotNewsAdapter
        }

        // Shortcut lists posted under this key are delivered only while the view is alive.
        LiveEventBus.get<List<SettingEntity>>("key_short_cut").observe(viewLifecycleOwner, ShortcutEntriesObserver(this))
        // The city chosen on the add-city screen: its weather from the server.
        LiveEventBus.get<String>("key_city_result").observe(viewLifecycleOwner) { code ->
            lifecycleScope.launch { requestWeather(this@BrowserFragment, code, "", "") }
        }

        // Weather is first requested for the default city; the key_city_result event and
        // onLocationReceived request it again later.
        loadWeather()

        // The feed ad is loaded into its container each time the view is created.
        FeedAdLoader.load(requireActivity(), binding.feedAdContainer)
    }

    fun handleBack() {
        // Leaving shortcut edit mode takes priority over any page navigation.
        if (::editSnackbar.isInitialized && editSnackbar.isShown) {
            shortCutEntryAdapter.setEditMode(false)
            editSnackbar.dismiss()
            return
        }

        if (::webView.isInitialized) {
            // The hidden web layer's history is not walked: back from home leaves.
            if (binding.coordinatorLayout.visibility == View.VISIBLE && webView.canGoBack()) {
                webView.goBack()
                handledBack = true
            } else if (binding.coordinatorLayout.visibility == View.VISIBLE) {
                // With no page history left, back hides the page and returns to the home screen.
                showHomePage()
                handledBack = true
            } else {
                // The home screen is showing, so back closes the activity.
                requireActivity().finish()
            }
        } else {
            // No web view exists yet, so nothing lies above home and the activity ends.
            requireActivity().finish()
        }
    }

    fun rotateHotNews() {
        // Each source contributes at most its first five items.
        val itemsPerSource = 5
        val lists = listOf(
            browserViewModel.baiduHotNews.value.take(itemsPerSource),
            browserViewModel.toutiaoHotNews.value.take(itemsPerSource),
            browserViewModel.weiboHotNews.value.take(itemsPerSource)
        )
        val isAllEmptyList = lists.all {
            it.isEmpty()
        }
        // With all three empty the list is cleared; this early return also keeps the recursion
        // below from looping forever.
        if (isAllEmptyList) {
            hotNewsAdapter.setList(emptyList())
            return
        }
        // Increment first, then modulo: with hotNewsIndex at 0 this picks index 1, the toutiao
        // list, and with it at 2 it picks index 0, baidu.
        val idx = ++hotNewsIndex % lists.size
        if (lists[idx].isEmpty()) {
            // An empty pick moves on to the next source; since at least one list has items, at
            // most two further calls are made.
            rotateHotNews()
        } else {
            hotNewsAdapter.setList(lists[idx])
        }
    }

    fun showHomePage() {
        // Title and picture are reset even when home is already showing.
        homeTitle = "首页"
        pageBitmap = null
        // Home is already showing, so nothing else changes and handledBack keeps its value.
        if (binding.coordinatorLayout.visibility == View.GONE) return
        handledBack = true
        binding.coordinatorLayout.visibility = View.GONE

        if (::webView.isInitialized) {
            // Loading stops, but the web view and its history stay for the next loadUrl.
            webView.stopLoading()
        }
        webPageShownState.value = false
        // True whenever the web view holds any history entry.
        forwardEnabledState.value = ::webView.isInitialized && webView.copyBackForwardList().size > 0
    }

    fun loadUrl(url: String, clearHistory: Boolean) {
        // Blank addresses are ignored and leave all state unchanged.
        if (url.isBlank()) return
        if (!::webView.isInitialized) {
            // The first load builds the web view with the settings currently in the shared view
            // model; later loads reuse that instance.
            val settings = browserViewModel.webSettings.value
            webView = RocketWebView(requireContext(), settings).also {
                wv -> wv.setWebViewCallback(this)
            }
            webView.setBrowserDelegate(browserDelegate)
        }
        // A view made anew (the fragment's view was recreated) takes the web view over from the old one.
        if (webView.parent !== binding.coordinatorLayout) {
            (webView.parent as? ViewGroup)?.removeView(webView)
            // The web view fills the layout. ScrollingViewBehavior makes the page
            // scroll beneath the app bar.
            val lp = CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            lp.setBehavior(AppBarLayout.ScrollingViewBehavior())
            binding.coordinatorLayout.addView(webView, lp)
        }
        // Stored so the next view creation loads this address again.
        mUrl = url
        // Publishes a label together with this address for the copy-url action.
        copyUrlState.value = Pair("复制当前网址", url)
        binding.coordinatorLayout.visibility = View.VISIBLE
        // Set before loadUrl, so it applies to this load.
        webView.setClearHistory(clearHistory)
        webView.loadUrl(url)
        // The collect button is hidden while this page loads.
        binding.btnCollect.visibility = View.INVISIBLE
        // The layout was just made visible, so this is always true here.
        webPageShownState.value = binding.coordinatorLayout.visibility == View.VISIBLE
        // Read right after the load starts, so it reflects the history as it stands at that
        // moment.
        forwardEnabledState.value = webView.canGoForward()
    }

    fun startSearch(query: String?) {
        // The query goes back to BrowserActivity as a new intent with action RBSearch, and the
        // activity reads the extras below; this fragment loads nothing itself.
        val intent = Intent(activity, BrowserActivity::class.java)
        intent.action = "RBSearch"
        intent.putExtra("query", query)
        intent.putExtra("RBOpenUrlInNewTab", false)
        intent.putExtra("RBClearHistory", true)
        intent.putExtra("RBRequestLoadAd", true)
        startActivity(intent)
    }

    fun startMarquees() {
        // Keeps the calls from touching binding before onCreateView has assigned it; stopMarquees
        // guards the same way.
        if (!::binding.isInitialized) return
        binding.marqueeView1.startFlipping()
        binding.marqueeView2.startFlipping()
        binding.marqueeView3.startFlipping()
    }

    fun stopMarquees() {
        if (!::binding.isInitialized) return
        binding.marqueeView1.stopFlipping()
        binding.marqueeView2.stopFlipping()
        binding.marqueeView3.stopFlipping()
    }

    /** Shows a tapped hot-search item's text as a search. */
    fun openSearchItem(item: SearchItem) {
        startSearch(item.content)
    }

    fun hasWebView() = ::webView.isInitialized

    /** Opens the browser's main menu. */
    fun expandMenu() {
        BrowserMenuListener(requireActivity() as BrowserActivity).show()
    }

    fun isWebPageShown() = webPageShownState.value

    /** Applies the stored web settings to the web view, once it exists. */
    fun applyWebSettings(config: WebViewConfig) {
        // Before the first loadUrl there is no web view to apply settings to.
        if (!hasWebView()) return
        webView.config = config
        webView.setTextZoom(config.textZoom)
        // A newly picked user agent reloads the page with it.
        val uaChanged = config.userAgent != null && config.userAgent != webView.settings.userAgentString
        webView.setUserAgent(config.userAgent)
        webView.setImageMode(config.imageMode)
        if (uaChanged) webView.reload()
    }

    /** Shows the address of the page on show in the search box, or the hint on the home page. */
    fun updateInputBox() {
        if (!::binding.isInitialized) return
        // A page counts as shown only if the web view exists and its layout is visible.
        val shown = hasWebView() && binding.coordinatorLayout.visibility == View.VISIBLE
        binding.textSearch.text = if (shown) webView.url else null
        // The home screen shows an empty progress bar.
        binding.progressBar.progress = if (shown) webView.progress else 0
    }

    /**
     * A long press enters edit mode: the remove buttons show and a snackbar offers to leave it.
     * Returns true, the long press being consumed.
     */
    override fun editModeChange(enable: Boolean): Boolean {
        // Disabling also leaves edit mode, and the snackbar from the last enable is dismissed.
        shortCutEntryAdapter.setEditMode(enable)
        if (enable) {
            // Each enable builds a new snackbar and replaces the field, which handleBack checks to
            // leave edit mode.
            editSnackbar = Snackbar.make(binding.root, "编辑快捷方式", Snackbar.LENGTH_INDEFINITE)
                .setAction("完成", app.ui.action.ClickAction(this, 3))
            editSnackbar.show()
        } else if (::editSnackbar.isInitialized) {
            editSnackbar.dismiss()
        }
        return true
    }

    /**
     * A page has finished loading: it becomes the page whose favorite state is shown, its title
     * and picture are kept for favorites and the tab list, and it is recorded in the history.
     */
    override fun onDataReceived(data: String?) {
        // Blank data or a missing web view leaves all state unchanged.
        if (data.isNullOrBlank() || !hasWebView()) return
        homeTitle = webView.title
        // The favorite view model now tracks this address as the current page.
        favoriteStateViewModel.currentUrl.value = data
        pageBitmap = webView.favicon
        // A null title falls back to the address as the history entry's title.
        browserViewModel.addHistory(webView.title ?: data, data)
        updateInputBox()
    }

    override fun onCompleted() { }

    override fun onProgressChanged(progress: Int) {
        // Progress that arrives before binding exists is dropped.
        if (::binding.isInitialized) binding.progressBar.setProgress(progress, false)
    }
}
