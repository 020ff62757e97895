/*
 * Runs one follow-up step for the mine screen, chosen by index. Indexes 0 and 1 open the file
 * manager. Index 2 opens the file explorer only when all-files access is granted on Android 11 or
 * later, and shows a toast otherwise. Any other index opens the system settings page for all-files
 * access through the fragment's activity launcher.
 */
package prirenor

import android.content.Intent
import android.net.Uri
import com.welveno.android.rocketbrowser.ui.explorer.home.ExplorerMainActivity
import com.welveno.android.rocketbrowser.ui.mine.MineFragment
import log.Logger
import toast.ToastUtil

class MineDeferredAction(private val fragment: MineFragment, private val index: Int) : Function0<Unit> {

    override fun invoke() {
        when (index) {
            0,1 -> {
                MineFragment.openFileManager(fragment)
            }
            2 -> {
                Logger.log("Splash","Resume Activity after HotLauncher")
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R && android.os.Environment.isExternalStorageManager()) {
                    fragment.startActivity(
                        Intent(fragment.activity, ExplorerMainActivity::class.java)
                    )
                } else {
                    ToastUtil.show(fragment.requireContext(), "需要开启管理所有文件权限，才能更好的使用文件管理")
                }
            }
            else -> {
                val intent = Intent()
                // The package URI points to this app's own entry on that settings screen.
                intent.setAction("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION")
                intent.setData(
                    Uri.fromParts(
                        "package",
                        fragment.requireContext().packageName,
                        null
                    )
                )
                fragment.activityLauncher.launch(intent)
            }
        }
    }
}
