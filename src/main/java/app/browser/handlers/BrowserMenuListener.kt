/*
 * Builds the browser's main menu sheet and answers its taps. show() gathers items from
 * SkinMenuConfig and ModuleDispatcher numbers into a MenuItemHelper, overlays the current privacy,
 * portrait-lock, no-image and favorite states on copies of them, then shows the sheet and keeps it
 * in activity.menuSheet. Taps reach onMenuItemClick, which dismisses the sheet first, then opens a
 * sheet, screen or launcher or hands off to BrowserActivityActionHandler, SheetActionHandler or
 * BrowserActionLambda. Toggles reach onMenuItemCheckedChange, which applies the change and leaves
 * the sheet open.
 */
package app.browser.handlers

import android.content.Intent
import android.content.pm.ActivityInfo
import androidx.lifecycle.lifecycleScope
import app.common.disablePrivacyMode
import app.common.enablePrivacyMode
import app.data.ConfigSource
import app.data.UserAgentRepository
import app.ui.actions.BottomSheetFactory
import app.ui.actions.CheckboxItem
import app.ui.actions.MenuItemHelper
import app.ui.actions.MenuItemSpec
import app.ui.actions.SkinMenuConfig
import app.user.ModuleDispatcher
import com.welveno.android.rocketbrowser.dialog.CheckboxBottomSheet
import com.welveno.android.rocketbrowser.dialog.DarkModeBottomSheet
import com.welveno.android.rocketbrowser.dialog.FontSizeBottomSheet
import com.welveno.android.rocketbrowser.dialog.MenuBottomSheet
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import com.welveno.android.rocketbrowser.ui.setting.SettingActivity
import com.ytkj.ytkjbrowser.R
import dialogs.MenuItemListener
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import launcher.FavoritesLauncher
import model.UaItem
import org.koin.android.ext.android.get
import toast.ToastUtil

/**
 * The browser's main menu: shows its items with their current toggle states, and carries out the
 * item tapped through the browser's handlers.
 */
class BrowserMenuListener(private val activity: BrowserActivity) : MenuItemListener {

    fun show() {
        val helper = MenuItemHelper()
        // Items are added in list order, all SkinMenuConfig ones before the ModuleDispatcher ones.
        MENU_ITEMS.forEach { SkinMenuConfig(it).addMenuItems(helper) }
        DISPATCHER_ITEMS.forEach { ModuleDispatcher(it).addMenuItems(helper) }
        val privacy = activity.browserViewModel().isPrivateMode()
        val portrait = activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Only imageMode 1 marks the item selected; any other value leaves it unselected.
        val noImage = activity.browserViewModel().webSettings.value.imageMode == 1
        // The cast is nullable, so no current page gives null, but a current page that is not a
        // BrowserFragment throws ClassCastException.
        val page = activity.pageManager.current() as BrowserFragment?
        val items = helper.items.map {
            when (it.id) {
                R.id.menu_id_privacy_mode -> it.copy(checked = privacy)
                R.id.menu_id_lock_portrait -> it.copy(checked = portrait)
                R.id.menu_id_no_image -> it.copy(selected = noImage)
                // Only a page on show can be collected; the check follows its favorite state.
                R.id.menu_id_collect -> it.copy(enabled = page?.isWebPageShown() == true, checked = page != null && page.binding.btnCollect.isSelected)
                else -> it
            }
        }
        activity.menuSheet = MenuBottomSheet(activity, items, this).also { it.show() }
    }

    override fun onMenuItemClick(dialog: MenuBottomSheet?, item: MenuItemSpec) {
        dialog?.dismiss()
        val model = activity.browserViewModel()
        when (item.id) {
            R.id.menu_id_no_image -> {
                // Any nonzero imageMode counts as on. For example, imageMode 2 gives noImage true,
                // so it is set to 0 with no toast, while 0 is set to 1 and shows the toast.
                val noImage = model.webSettings.value.imageMode != 0
                model.setNoImageMode(if (noImage) 0 else 1)
                if (!noImage) ToastUtil.show(activity, "已开启无图模式")
            }
            R.id.menu_id_favorites -> FavoritesLauncher.launch(0, activity)
            R.id.menu_id_history -> FavoritesLauncher.launch(1, activity)
            // Every change of the bar is the size, the − and + steps included; it opens at the current one.
            R.id.menu_id_font -> FontSizeBottomSheet(activity) { value, _, _ ->
                BrowserActivityActionHandler(activity, 9).invoke(value)
            }.apply { binding.fontSizeSeekBar.setProgress(model.webSettings.value.textZoom.toFloat()) }.show()
            R.id.menu_id_windows -> BrowserActivityActionHandler(activity, 0).invoke(null)
            R.id.menu_id_clear_cache -> CheckboxBottomSheet(activity, "清理痕迹", CLEAR_ITEMS.map { CheckboxItem(it.second, tag = it.first) }).apply {
                // Each checkbox has its action id as tag and its label as text; confirming runs
                // SheetActionHandler kind 2.
                onConfirm = SheetActionHandler(activity, 2)
            }.show()
            // The list is read once with first() in the activity's lifecycle scope, so the sheet
            // appears only after the repository's first emission.
            R.id.menu_id_ua_setting -> activity.lifecycleScope.launch {
                val current = model.webSettings.value.userAgent
                val items = activity.get<UserAgentRepository>().observeUserAgents().first().map {
                    // With no stored user agent, each entry's guid is used as its check; otherwise
                    // only entries whose text1 equals the current agent are checked.
                    UaItem(it.title, it.text1, if (current == null) it.guid else it.text1 == current)
                }
                BottomSheetFactory.createUaBottomSheet(activity, items, BrowserActivityActionHandler(activity, 16)).show()
            }
            // finishAffinity closes this activity and those below it in its task that share its
            // affinity.
            R.id.menu_id_exit -> activity.finishAffinity()
            R.id.menu_id_refresh -> (activity.pageManager.current() as BrowserFragment?)?.reloadPage()
            R.id.menu_id_explorer -> BrowserActionLambda(activity, 1).invoke()
            R.id.menu_id_set -> activity.startActivity(Intent(activity, SettingActivity::class.java))
            R.id.menu_id_dark_mode -> DarkModeBottomSheet(activity) { mode ->
                activity.lifecycleScope.launch { activity.get<ConfigSource>().setDarkMode(mode) }
            }.show()
        }
    }

    override fun onMenuItemCheckedChange(dialog: MenuBottomSheet?, item: MenuItemSpec, checked: Boolean) {
        when (item.id) {
            R.id.menu_id_privacy_mode -> {
                // The view model flag is set before the activity switches the mode, and the toast
                // names the new state.
                activity.browserViewModel().isPrivacyEnable.value = checked
                if (checked) activity.enablePrivacyMode() else activity.disablePrivacyMode()
                ToastUtil.show(activity, if (checked) "已开启无痕浏览" else "已关闭无痕浏览")
            }
            // Unlocking sets UNSPECIFIED, not whatever orientation was requested before locking.
            R.id.menu_id_lock_portrait -> activity.requestedOrientation =
                if (checked) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            // The checked value is not passed on; the page flips its own favorite state.
            R.id.menu_id_collect -> (activity.pageManager.current() as BrowserFragment?)?.toggleFavorite()
        }
    }

    companion object {
        /** SkinMenuConfig numbers of the menu's items, in the order shown. */
        val MENU_ITEMS = listOf(0, 1, 10, 2, 3, 4, 5, 6, 7, 9, 12, 8)

        /** ModuleDispatcher numbers of the items that follow them: collect, dark mode, settings. */
        val DISPATCHER_ITEMS = listOf(28, 27, 24)

        /**
         * Pairs of clear-action id and label, in the order the checkboxes appear.
         */
        val CLEAR_ITEMS = listOf(
            R.id.action_clear_history to "历史记录",
            R.id.action_clear_storage to "网页缓存",
            R.id.action_clear_account to "账号密码",
            R.id.action_clear_cookie to "Cookies",
            R.id.action_clear_form to "表单数据",
            R.id.action_clear_geo_permission to "位置权限",
        )
    }
}
