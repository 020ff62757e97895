/*
 * Drives BrowserActivity under Robolectric by opening the bottom-bar menu and tapping one item per
 * test, then checks toasts, dialogs, started intents, WebView settings and stored preferences. The
 * helpers build on each other: start() launches the screen, menuRow() opens the menu and lays out
 * its list so rows exist, tap() clicks a row and lets posted work run, and shown() waits for a
 * dialog of a given type. Tests that write the shared data store or config remove or reset what
 * they wrote, so later tests do not start from those values. Clicks on one screen are spaced by
 * idle(1000) because closer clicks are dropped.
 */
package com.welveno.android.rocketbrowser.ui.browser

import android.app.AppOpsManager
import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import androidx.recyclerview.widget.RecyclerView
import app.data.ConfigSource
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView
import com.welveno.android.ad.repository.localcache.AdLocalCache
import com.welveno.android.rocketbrowser.dialog.CheckboxBottomSheet
import com.welveno.android.rocketbrowser.dialog.CustomerQRCodeDialog
import com.welveno.android.rocketbrowser.dialog.DarkModeBottomSheet
import com.welveno.android.rocketbrowser.dialog.FontSizeBottomSheet
import com.welveno.android.rocketbrowser.dialog.MessageConfirmDialog
import com.welveno.android.rocketbrowser.dialog.UaBottomSheet
import com.welveno.android.rocketbrowser.ui.SimpleBrowserActivity
import com.welveno.android.rocketbrowser.ui.favorites.FavoritesActivity
import com.welveno.android.rocketbrowser.ui.setting.SettingActivity
import com.welveno.android.rocketbrowser.ui.setting.WebSettingActivity
import com.ytkj.ytkjbrowser.R
import dao.BrowseHistoryDao
import datastore.AppDataStore
import entity.BrowseHistoryEntity
import host.await
import host.idle
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

/** Issue 6: each item of the main menu, tapped as the user opens the menu in BrowserActivity. */
@RunWith(RobolectricTestRunner::class)
class MainMenuTest {
    /**
     * Sets the privacy-consent flag before the activity is built, then setup() takes it through
     * create, start, resume and visible before it is returned.
     */
    private fun start(): BrowserActivity {
        AdLocalCache.isPrivacyAgree = true
        return Robolectric.buildActivity(BrowserActivity::class.java).setup().get()
    }

    /**
     * A current page that is not a BrowserFragment fails here with a ClassCastException, not at a
     * later assertion.
     */
    private fun BrowserActivity.page() = pageManager.current() as BrowserFragment

    /** Opens the menu from the bottom bar and returns the row of the item. */
    private fun BrowserActivity.menuRow(id: Int): View {
        // Taps are ignored within half a second of the last one.
        idle(1000)
        // The click is what fills menuSheet; it is read with !! right after, so the sheet must
        // exist as soon as the click returns.
        binding.menuButton.performClick()
        val list = menuSheet!!.findViewById<RecyclerView>(R.id.recycler_view)!!
        // The list is measured and laid out by hand, since otherwise no view holders exist and
        // findViewHolderForAdapterPosition returns null; measure(0, 0) passes UNSPECIFIED specs,
        // and the 1000 by 2000 layout gives the rows room.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        // The position comes from the adapter's current list by item id; an id that is not in the
        // menu gives -1, and the !! on the next line then throws.
        val position = menuSheet!!.adapter.currentList.indexOfFirst { it.id == id }
        // Returns the row's text view, which is the view the tests click and check for isSelected
        // or isChecked.
        return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.text)
    }

    private fun BrowserActivity.tap(id: Int) {
        menuRow(id).performClick()
        // Lets the work the click posted run before the caller asserts on toasts, dialogs or view
        // state.
        idle()
    }

    /**
     * Takes the most recently shown dialog of type T from every dialog Robolectric has recorded;
     * lastOrNull gives null while none is up, which is what await is handed to wait on.
     */
    private inline fun <reified T> shown(): T = await { ShadowDialog.getShownDialogs().filterIsInstance<T>().lastOrNull() }

    /**
     * Depth-first search for the first view whose text equals the given string, or null when none
     * does. A QMUI list item is matched on its own text property, so the whole item rather than an
     * inner label is returned and clicked.
     */
    private fun View.withText(text: String): View? = when {
        (this as? QMUICommonListItemView)?.text?.toString() == text -> this
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /**
     * The same manual measure and layout as in menuRow(), used for the lists inside the bottom
     * sheets.
     */
    private fun RecyclerView.row(position: Int): View {
        measure(0, 0)
        layout(0, 0, 1000, 2000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Looked up from Koin on each access, so tests read and clear keys in the same AppDataStore
     * instance that the app writes to.
     */
    private val dataStore get() = GlobalContext.get().get<AppDataStore>().dataStore

    @Test
    fun noImageModeTurnsPageImagesOffAndIsKept() {
        val activity = start()
        // A page is loaded first so that the WebView whose image setting is checked exists.
        activity.page().loadUrl("https://example.com/", false)
        activity.tap(R.id.menu_id_no_image)
        assertEquals("已开启无图模式", ShadowToast.getTextOfLatestToast())
        // takeIf turns false into null, so await keeps waiting until blockNetworkImage becomes
        // true.
        await { activity.page().webView.settings.blockNetworkImage.takeIf { it } }
        // A new start reads the stored mode, and its menu shows the item on.
        val again = start()
        // The stored mode reaches the view model asynchronously, so the row is checked only after
        // imageMode reads 1.
        await { again.browserViewModel().webSettings.value.imageMode.takeIf { it == 1 } }
        assertTrue(again.menuRow(R.id.menu_id_no_image).isSelected)
        // The sheet opened by menuRow() is dismissed so that the next tap opens the menu afresh
        // from the bar.
        again.menuSheet!!.dismiss()
        // Tapping the item again turns the mode off; the wait for 0 also leaves the stored mode
        // off for later tests.
        again.tap(R.id.menu_id_no_image)
        await { again.browserViewModel().webSettings.value.imageMode.takeIf { it == 0 } }
    }

    @Test
    fun privateModeToggleTurnsItOnAndShowsChecked() {
        val activity = start()
        activity.tap(R.id.menu_id_privacy_mode)
        assertEquals("已开启无痕浏览", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.browserViewModel().isPrivateMode())
        // FLAG_SECURE is one bit of the window's flags, so it is tested with a bitwise and.
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
        assertTrue((activity.menuRow(R.id.menu_id_privacy_mode) as CompoundButton).isChecked)
    }

    @Test
    fun fontSizeStepsSetTheStoredTextZoom() {
        val activity = start()
        activity.tap(R.id.menu_id_font)
        val sheet = shown<FontSizeBottomSheet>()
        idle(1000)
        sheet.binding.btnFontIncrease.performClick()
        // Starting from a zoom of 100, one increase step gives 110 and the following decrease
        // returns to 100, so each step moves the zoom by 10.
        await { activity.browserViewModel().webSettings.value.textZoom.takeIf { it == 110 } }
        idle(1000)
        sheet.binding.btnFontDecrease.performClick()
        await { activity.browserViewModel().webSettings.value.textZoom.takeIf { it == 100 } }
    }

    @Test
    fun darkModeChoiceSwitchesTheSkinAndIsStored() {
        val activity = start()
        activity.tap(R.id.menu_id_dark_mode)
        // row(1) picks the second option in the dark-mode sheet; that choice maps to skin 2 and to
        // the stored dark-mode value 1.
        shown<DarkModeBottomSheet>().findViewById<RecyclerView>(R.id.recycler_view)!!.row(1).performClick()
        await { QMUISkinManager.defaultInstance(activity).currentSkin.takeIf { it == 2 } }
        assertEquals(1, runBlocking { GlobalContext.get().get<ConfigSource>().darkModeFlow().first() })
        // The stored dark mode is set back to 0 so later tests start in the default skin.
        runBlocking { GlobalContext.get().get<ConfigSource>().setDarkMode(0) }
    }

    @Test
    fun userAgentChoiceReloadsThePageWithIt() {
        val activity = start()
        activity.page().loadUrl("https://example.com/", false)
        activity.tap(R.id.menu_id_ua_setting)
        val sheet = shown<UaBottomSheet>()
        // The second user-agent entry is selected, and the choice is only applied when the sure
        // button is clicked.
        sheet.findViewById<RecyclerView>(R.id.recycler_view)!!.row(1).performClick()
        idle(1000)
        sheet.findViewById<View>(R.id.btn_sure)!!.performClick()
        // The selected item is read after confirming, and its name and agent string are the values
        // the toast and the WebView are compared with.
        val picked = sheet.selectedItem!!
        assertEquals("UA已切换到【${picked.name}】", ShadowToast.getTextOfLatestToast())
        val webView = activity.page().webView
        await { webView.settings.userAgentString.takeIf { it == picked.userAgent } }
        // Exactly one reload shows that the page was loaded again once with the new agent.
        assertEquals(1, shadowOf(webView).reloadInvocations)
        // The stored user agent is removed so later tests start with the default one.
        runBlocking { dataStore.edit { it.remove(AppDataStore.USER_AGENT) } }
    }

    @Test
    fun lockPortraitRefreshWindowsAndExit() {
        val activity = start()
        activity.page().loadUrl("https://example.com/", false)
        activity.tap(R.id.menu_id_lock_portrait)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        activity.tap(R.id.menu_id_refresh)
        // The refresh item reloads the current WebView once.
        assertEquals(1, shadowOf(activity.page().webView).reloadInvocations)
        activity.tap(R.id.menu_id_windows)
        // The windows item puts the tab manager into the full-screen container.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.full_fragment_container) is TabPreviewFragment)
        activity.tap(R.id.menu_id_exit)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun favoritesAndHistoryOpenTheirPages() {
        val activity = start()
        listOf(R.id.menu_id_favorites to 0, R.id.menu_id_history to 1).forEach { (id, page) ->
            while (shadowOf(activity).nextStartedActivity != null) continue
            activity.tap(id)
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(FavoritesActivity::class.java.name, started.component!!.className)
            // Both items open FavoritesActivity, told apart by the page extra: 0 for favorites, 1
            // for history. The default of -1 makes a missing extra fail.
            assertEquals(page, started.getIntExtra("page", -1))
        }
    }

    @Test
    fun clearTracesClearsWhatIsTicked() {
        val activity = start()
        val history = GlobalContext.get().get<BrowseHistoryDao>()
        // One history row is inserted so that the clear has something to remove.
        runBlocking { history.insert(BrowseHistoryEntity(title = "a", url = "https://a.example/")) }
        activity.tap(R.id.menu_id_clear_cache)
        val sheet = shown<CheckboxBottomSheet>()
        idle(1000)
        val sure = sheet.findViewById<View>(R.id.btn_sure)!!
        // With nothing ticked, the sure button only shows the prompt toast and clears nothing.
        sure.performClick()
        assertEquals("请选择清理项", ShadowToast.getTextOfLatestToast())
        // The history entry is ticked by finding its label anywhere in the sheet's window.
        sheet.window!!.decorView.withText("历史记录")!!.performClick()
        idle(1000)
        sure.performClick()
        assertEquals("已清除", ShadowToast.getTextOfLatestToast())
        // The wait ends once a search with an empty query returns no rows.
        await { runBlocking { history.search("").first() }.takeIf { it.isEmpty() } }
    }

    @Test
    fun collectAddsThePageAndFileManagerAsksForAccess() {
        val activity = start()
        activity.page().loadUrl("https://example.com/", false)
        // The page has finished loading, as the web client reports it.
        activity.page().onDataReceived("https://example.com/")
        activity.tap(R.id.menu_id_collect)
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast())
        await { activity.page().binding.btnCollect.isSelected.takeIf { it } }
        // The storage whose all-files access is asked for, not given yet.
        ShadowEnvironment.addExternalDir("sdcard")
        // MODE_ERRORED makes all-files access read as not granted, so the file-manager item shows
        // the permission dialog instead of opening.
        shadowOf(activity.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, activity.applicationInfo.uid, activity.packageName, AppOpsManager.MODE_ERRORED
        )
        activity.tap(R.id.menu_id_explorer)
        val dialog = shown<MessageConfirmDialog>()
        assertEquals("权限申请", dialog.binding.title.text.toString())
        idle(1000)
        dialog.binding.btnSure.performClick()
        // Confirming starts the system settings screen for all-files access, recognised by its
        // intent action.
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun settingsScreenEntriesWork() {
        val activity = start()
        activity.tap(R.id.menu_id_set)
        val intent = shadowOf(activity).nextStartedActivity
        // SettingActivity is built from the intent the menu started, so it receives the same
        // extras the app passed.
        val settings = Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()
        val root = settings.binding.root
        root.withText("联系客服")!!.performClick()
        shown<CustomerQRCodeDialog>()
        root.withText("隐私协议")!!.performClick()
        val page = shadowOf(settings).nextStartedActivity
        assertEquals(SimpleBrowserActivity::class.java.name, page.component!!.className)
        // The privacy page opens in SimpleBrowserActivity with a url extra that starts with the
        // policyUrl Koin property.
        assertTrue(page.getStringExtra("url")!!.startsWith(GlobalContext.get().getProperty<String>("policyUrl")!!))
        val history = GlobalContext.get().get<BrowseHistoryDao>()
        runBlocking { history.insert(BrowseHistoryEntity(title = "a", url = "https://a.example/")) }
        root.withText("清除痕迹")!!.performClick()
        val sheet = shown<CheckboxBottomSheet>()
        // The settings screen's clear sheet labels its history entry differently from the menu's
        // sheet, so it is found by that label.
        sheet.window!!.decorView.withText("浏览历史")!!.performClick()
        idle(1000)
        sheet.findViewById<View>(R.id.btn_sure)!!.performClick()
        assertEquals("已清除", ShadowToast.getTextOfLatestToast())
        await { runBlocking { history.search("").first() }.takeIf { it.isEmpty() } }
        root.withText("网页设置")!!.performClick()
        val web = Robolectric.buildActivity(WebSettingActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        idle(1000)
        val switch = web.findViewById<CompoundButton>(R.id.setting_switch)
        (switch.parent as View).performClick()
        assertTrue(switch.isChecked)
        // The key may be absent at first, hence the safe call, and await keeps waiting until it is
        // stored as true.
        await { runBlocking { dataStore.data.first()[AppDataStore.BLOCK_APP_LAUNCH] }?.takeIf { it } }
        // The stored app-launch choice is removed so later tests start without it.
        runBlocking { dataStore.edit { it.remove(AppDataStore.BLOCK_APP_LAUNCH) } }
    }
}
