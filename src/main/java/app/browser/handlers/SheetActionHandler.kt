/*
 * Handles the two-argument callbacks of the browser's bottom sheets, choosing the behaviour by the
 * type fixed at construction. Each branch casts its untyped arguments to what that sheet supplies.
 * It then acts on the view model or the WebView stores and dismisses the sheet.
 */
package app.browser.handlers

import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.WebStorage
import android.webkit.WebViewDatabase
import androidx.lifecycle.viewModelScope
import com.welveno.android.rocketbrowser.dialog.CheckboxBottomSheet
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.ytkj.ytkjbrowser.R
import app.ui.actions.CheckboxItem
import kotlinx.coroutines.launch
import tasks.SheetOptionTask
import toast.ToastUtil

class SheetActionHandler(private val activity: BrowserActivity, private val type: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(param1: Any?, param2: Any?) {
        when (type) {
            0 -> {
                // Type 0 expects the QMUI sheet and the picked row index. Any other argument type
                // throws ClassCastException.
                val bottomSheet = param1 as QMUIBottomSheet
                val index = (param2 as Number).toInt()
                val model = activity.getBrowserViewModel()
                model.viewModelScope.launch(block = SheetOptionTask(model, index))
                // Dismissal does not wait for SheetOptionTask, which keeps running in the view
                // model's scope.
                bottomSheet.dismiss()
            }
            1 -> {
                val bottomSheet = param1 as QMUIBottomSheet
                val mode = (param2 as Number).toInt()
                // Type 1 passes the chosen row value straight to setNoImageMode before confirming
                // with a toast.
                activity.getBrowserViewModel().setNoImageMode(mode)
                ToastUtil.show(activity, "已开启无图模式")
                bottomSheet.dismiss()
            }
            else -> {
                val checkboxSheet = param1 as CheckboxBottomSheet
                val items = param2 as List<*>
                // With nothing ticked, the sheet stays open so the user can choose, and nothing is
                // cleared.
                if (items.isEmpty()) {
                    ToastUtil.show(activity, "请选择清理项")
                    return
                }
                for (item in items) {
                    // each checked entry carries the menu id of the data to clear
                    when ((item as CheckboxItem).tag) {
                        R.id.action_clear_history -> {
                            activity.getBrowserViewModel().clearHistory()
                        }
                        R.id.action_clear_storage -> {
                            WebStorage.getInstance().deleteAllData()
                        }
                        R.id.action_clear_account -> {
                            WebViewDatabase.getInstance(activity).clearHttpAuthUsernamePassword()
                            WebViewDatabase.getInstance(activity).clearUsernamePassword()
                        }
                        R.id.action_clear_cookie -> {
                            // A null callback means the removal runs without reporting when it
                            // finishes.
                            CookieManager.getInstance().removeAllCookies(null)
                        }
                        R.id.action_clear_form -> {
                            // Form data is held in two places, the WebView database and the view
                            // model's records, so both are cleared.
                            WebViewDatabase.getInstance(activity).clearFormData()
                            activity.getBrowserViewModel().clearFormRecords()
                        }
                        R.id.action_clear_geo_permission -> {
                            GeolocationPermissions.getInstance().clearAll()
                        }
                    }
                }
                // The confirmation and dismissal come only after every selected item has been
                // processed.
                ToastUtil.show(activity, "已清除")
                checkboxSheet.dismiss()
            }
        }
    }
}
