/*
 * Runs one of several browser-activity actions, chosen by the integer type fixed at construction,
 * so a single Function0 can be passed to dialogs and callbacks. The branches open the ad-block
 * confirm dialog, open the file manager, check or request the all-files permission, or start
 * view-model and service coroutines for ad removal and interstitial ads.
 */
package app.browser.handlers

import app.ad.InterstitialAdLoader
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.lifecycle.viewModelScope
import callbacks.Callbacks
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.android.rocketbrowser.ui.explorer.home.ExplorerMainActivity
import com.ytkj.ytkjbrowser.R
import dialogs.DialogCallbacks
import app.ui.actions.DialogUtil
import kotlinx.coroutines.launch
import log.Logger
import service.AppServiceTask
import tasks.AdRemovalTask
import toast.ToastUtil

class BrowserActionLambda(private val activity: BrowserActivity, private val type: Int) : Function0<Unit> {
    override fun invoke() {
        when (type) {
            0 -> {
                // Confirming runs BrowserActivityActionHandler with kind 17, while cancel and dismiss go
                // to the shared callbacks.
                DialogUtil.show(
                    activity,
                    R.layout.dialog_ad_block_confirm,
                    BrowserActivityActionHandler(activity, 17),
                    DialogCallbacks.onCancel,
                    Callbacks.onDialogDismiss
                )
            }
            1 -> {
                // Types 1 and 2 both lead to the same file-manager call.
                BrowserActivity.openFileManager(activity)
            }
            2 -> {
                BrowserActivity.openFileManager(activity)
            }
            3 -> {
                Logger.debug("Splash", "Resume Activity after HotLauncher")
                // isExternalStorageManager exists only from API 30, so the version test must stay
                // first. Below 30 no such permission is needed; from 30 on, without it, the toast
                // is shown instead of opening the explorer.
                if (Build.VERSION.SDK_INT < 30 || Environment.isExternalStorageManager()) {
                    activity.startActivity(Intent(activity, ExplorerMainActivity::class.java))
                } else {
                    ToastUtil.show(activity, "需要开启管理所有文件权限，才能更好的使用文件管理")
                }
            }
            4 -> {
                val i = Intent().apply {
                    action = "android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION"
                    data = Uri.fromParts("package", activity.getPackageName(), null)
                }
                // The settings screen is started through manageFilesLauncher so that its result
                // comes back to the activity. The package URI names this app.
                activity.manageFilesLauncher.launch(i)
            }
            5 -> {
                // The success toast is shown before AdRemovalTask is launched, so it does not
                // depend on the task's outcome.
                ToastUtil.show(activity, "广告去除成功，次日生效")
                val model = activity.getBrowserViewModel()
                model.viewModelScope.launch(block = AdRemovalTask(model))
            }
            6 -> {
                val model = activity.getInterstitialAdViewModel()
                model.viewModelScope.launch(block = InterstitialAdLoader(model))
            }
            else -> {
                // Any type other than 0 to 6 refreshes the interstitial ad and also starts
                // AppServiceTask in the service's own scope.
                val model = activity.getInterstitialAdViewModel()
                model.viewModelScope.launch(block = InterstitialAdLoader(model))
                val appService = activity.appService
                appService.scope.launch(block = AppServiceTask(appService))
            }
        }
    }
}
