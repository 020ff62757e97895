/*
 * Shows a toast and returns Unit when selector is 0; any other selector wraps the activity
 * intent's "Dirs" string array, which is null when that extra is absent, into Koin parameters.
 */
package app.explorer.apps

import com.welveno.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesActivity
import toast.ToastUtil
import org.koin.core.parameter.parametersOf

class AppFilesDirsLoader(
    val activity: ApplicationFilesActivity,
    val selector: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (selector) {
            0 -> {
                ToastUtil.show(activity, "无法打开该文件类型")
                return Unit
            }
            else -> {
                val dirs = activity.intent.getStringArrayExtra("Dirs")
                return parametersOf(dirs)
            }
        }
    }
}
