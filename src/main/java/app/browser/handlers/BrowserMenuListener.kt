package app.browser.handlers

import android.content.pm.ActivityInfo
import androidx.lifecycle.lifecycleScope
import app.data.UserAgentRepository
import app.ui.actions.BottomSheetFactory
import app.ui.actions.CheckboxItem
import app.ui.actions.MenuItemHelper
import app.ui.actions.MenuItemSpec
import app.ui.actions.SkinMenuConfig
import com.welveno.android.rocketbrowser.dialog.CheckboxBottomSheet
import com.welveno.android.rocketbrowser.dialog.FontSizeBottomSheet
import com.welveno.android.rocketbrowser.dialog.MenuBottomSheet
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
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
        MENU_ITEMS.forEach { SkinMenuConfig(it).addMenuItems(helper) }
        val privacy = activity.browserViewModel().isPrivateMode()
        val portrait = activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        val items = helper.items.map {
            when (it.id) {
                R.id.menu_id_privacy_mode -> it.copy(checked = privacy)
                R.id.menu_id_lock_portrait -> it.copy(checked = portrait)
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
                val noImage = model.webSettings.value.imageMode != 0
                model.setNoImageMode(if (noImage) 0 else 1)
                if (!noImage) ToastUtil.show(activity, "已开启无图模式")
            }
            R.id.menu_id_favorites -> FavoritesLauncher.launch(0, activity)
            R.id.menu_id_history -> FavoritesLauncher.launch(1, activity)
            R.id.menu_id_font -> FontSizeBottomSheet(activity) { value, _, fromUser ->
                if (fromUser) BrowserActionHandler2(activity, 9).invoke(value)
            }.apply { binding.fontSizeSeekBar.setProgress(model.webSettings.value.textZoom.toFloat()) }.show()
            R.id.menu_id_windows -> BrowserActionHandler2(activity, 0).invoke(null)
            R.id.menu_id_clear_cache -> CheckboxBottomSheet(activity, "清理痕迹", CLEAR_ITEMS.map { CheckboxItem(it.second, tag = it.first) }).apply {
                onConfirm = SheetActionHandler(activity, 2)
            }.show()
            R.id.menu_id_ua_setting -> activity.lifecycleScope.launch {
                val current = model.webSettings.value.userAgent
                val items = activity.get<UserAgentRepository>().observeUserAgents().first().map {
                    UaItem(it.title, it.text1, if (current == null) it.guid else it.text1 == current)
                }
                BottomSheetFactory.createUaBottomSheet(activity, items, BrowserActionHandler2(activity, 16)).show()
            }
            R.id.menu_id_exit -> activity.finishAffinity()
            R.id.menu_id_refresh -> (activity.pageManager.current() as BrowserFragment?)?.reloadPage()
            R.id.menu_id_explorer -> BrowserActionLambda(activity, 1).invoke()
        }
    }

    override fun onMenuItemCheckedChange(dialog: MenuBottomSheet?, item: MenuItemSpec, checked: Boolean) {
        when (item.id) {
            R.id.menu_id_privacy_mode -> {
                activity.browserViewModel().isPrivacyEnable.value = checked
                ToastUtil.show(activity, if (checked) "已开启无痕浏览" else "已关闭无痕浏览")
            }
            R.id.menu_id_lock_portrait -> activity.requestedOrientation =
                if (checked) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    companion object {
        /** SkinMenuConfig numbers of the menu's items, in the order shown. */
        val MENU_ITEMS = listOf(0, 1, 10, 2, 3, 4, 5, 6, 7, 9, 12, 8)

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
