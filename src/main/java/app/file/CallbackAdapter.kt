/*
 * Routes two-argument callbacks from several screens through one class: kind picks the branch,
 * target is the object that branch acts on, and invoke casts its two arguments to the types that
 * branch expects. Kind 0 logs a failed copy entry, and kinds 1 and 2 record checkbox changes
 * through updateSelection. Kind 3 trims the explorer's path trail, kind 4 clears the chosen
 * browsing traces, and kind 5 starts adding a link shortcut. Only target and kind are stored, so
 * one adapter serves a single kind for its whole life.
 */
package app.file

import android.util.Log
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.WebStorage
import android.webkit.WebViewDatabase
import androidx.lifecycle.lifecycleScope
import model.ShortCutItem
import app.shortcut.LinkShortCutAddCollector
import app.ui.actions.CheckboxItem
import toast.ToastUtil
import com.welveno.android.rocketbrowser.dialog.CheckboxBottomSheet
import com.welveno.android.rocketbrowser.dialog.ClearTracesDialog
import com.welveno.android.rocketbrowser.ui.explorer.StorageExplorerActivity
import com.welveno.android.rocketbrowser.ui.setting.SettingActivity
import com.welveno.android.rocketbrowser.ui.shortcut.LinkShortCutNewFragment
import com.ytkj.ytkjbrowser.R
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.io.OnErrorAction
import java.io.File
import java.io.IOException

/** 按 kind 分派的双参数回调，target 为各场景捕获的对象。 */
class CallbackAdapter(val target: Any?, val kind: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Kind 1 treats target as a CheckboxBottomSheet, and every other kind treats it as a
     * ClearTracesDialog. Checking an item adds it to the owner's selectedItems, and unchecking it
     * removes it.
     */
    fun updateSelection(item: CheckboxItem, selected: Boolean) {
        when (kind) {
            1 -> {
                target as CheckboxBottomSheet
                if (selected) {
                    target.selectedItems.add(item)
                } else {
                    target.selectedItems.remove(item)
                }
            }
            else -> {
                target as ClearTracesDialog
                if (selected) {
                    target.selectedItems.add(item)
                } else {
                    target.selectedItems.remove(item)
                }
            }
        }
    }

    /**
     * Each kind expects fixed types for p1, p2 and target, and a wrong pairing fails with
     * ClassCastException. Kind 0 returns SKIP; every other kind returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // FileExt.kt：copyFileTo 的 onError 回调。
                val file = p1 as File
                val exception = p2 as IOException
                // Here target is the source being copied and p1 is the entry that failed. SKIP
                // lets the copy go on with the next entry.
                Log.e("FileExt", "file copy ${(target as File).path} to ${file.path} failed.", exception)
                return OnErrorAction.SKIP
            }
            1 -> {
                // CheckboxBottomSheet：保存选择项。
                updateSelection(p1 as CheckboxItem, p2 as Boolean)
            }
            2 -> {
                // ClearTracesDialog：保存选择项。
                updateSelection(p1 as CheckboxItem, p2 as Boolean)
            }
            3 -> {
                // StorageExplorerActivity：路径导航，截取到所点位置。
                p1 as String
                // Keeps the entries from index 0 through the tapped position: with four entries
                // and position 1, the first two remain. An empty trail is left as it is, and p1 is
                // only cast and never used.
                val position = p2 as Int
                val activity = target as StorageExplorerActivity
                activity.pageState().pathsState.update { if (it.isEmpty()) it else it.slice(0..position) }
            }
            4 -> {
                // SettingActivity：清除所选痕迹。
                val dialog = p1 as CheckboxBottomSheet
                val items = p2 as List<*>
                // With nothing chosen, only a hint is shown and the sheet stays open.
                if (items.isEmpty()) {
                    ToastUtil.showToast(target as SettingActivity, "请选择清理项")
                } else {
                    val settingActivity = target as SettingActivity
                    items.forEach { item ->
                        when ((item as CheckboxItem).tag) {
                            R.id.action_clear_history -> {
                                settingActivity.browserViewModel.value.let {
                                    it.clearHistory()
                                }
                            }
                            R.id.action_clear_storage -> {
                                WebStorage.getInstance().deleteAllData()
                            }
                            R.id.action_clear_account -> {
                                WebViewDatabase.getInstance(settingActivity).clearHttpAuthUsernamePassword()
                                WebViewDatabase.getInstance(settingActivity).clearUsernamePassword()
                            }
                            R.id.action_clear_cookie -> {
                                // Passing null means the result of the removal is not reported
                                // back.
                                CookieManager.getInstance().removeAllCookies(null)
                            }
                            R.id.action_clear_form -> {
                                val webViewDatabase = WebViewDatabase.getInstance(settingActivity)
                                webViewDatabase.clearFormData()
                                settingActivity.browserViewModel.value.let {
                                    it.clearFormRecords()
                                }
                            }
                            R.id.action_clear_geo_permission -> {
                                GeolocationPermissions.getInstance().clearAll()
                            }
                        }
                    }
                    // The success toast and the dismissal come only after every chosen item has
                    // been handled.
                    ToastUtil.showToast(settingActivity, "已清除")
                    dialog.dismiss()
                }
            }
            5 -> {
                // LinkShortCutNewFragment：创建快捷链接。
                val bean = p1 as ShortCutItem
                @Suppress("UNCHECKED_CAST")
                val back = p2 as () -> Unit
                // An item already marked selected does nothing, and back is not called for it.
                if (!bean.selected) {
                    val fragment = target as LinkShortCutNewFragment
                    // The work runs in the view's lifecycle scope, so it is cancelled if the
                    // fragment's view is destroyed first.
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        LinkShortCutAddCollector(fragment, bean, back)
                    }
                }
            }
        }
        return Unit
    }
}
