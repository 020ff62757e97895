/*
 * Dispatches actions for the mine screen by a fixed index chosen at construction. The Any?
 * overload treats index 6 as a font size value and casts the argument to View for every other
 * index. The View overload opens the account page, settings or favorites, shows a clear-traces
 * dialog, toggles private browsing, shows a font size dialog, or requests media or storage
 * permission, with MinePermissionCallback handling the result. The font size dialog wires its seek
 * bar to a new handler with index 6, so picking a size comes back through invoke(Any?).
 */
package prirenor

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.explainAgain
import app.ui.explainDialog
import com.welveno.android.rocketbrowser.databinding.LayoutMenuFontSizeBinding
import com.welveno.android.rocketbrowser.dialog.ClearTracesDialog
import com.welveno.android.rocketbrowser.ui.BaseDialogFragment
import com.welveno.android.rocketbrowser.ui.mine.MineFragment
import com.welveno.android.rocketbrowser.ui.setting.SettingActivity
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog
import com.ytkj.ytkjbrowser.R
import app.ui.actions.ClickAction
import dialogs.FontSizeRangeListener
import dialogs.FontSizeSheetAction
import e0.CoroutineLaunchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import launcher.FavoritesLauncher
import permission.PermissionRequester
import toast.ToastUtil

class MineClickHandler(private val fragment: MineFragment, private val index: Int) :
    Function1<Any?, Unit> {

    /**
     * Index 6 expects a Number and any other index expects a View; a mismatched argument throws
     * ClassCastException.
     */
    override fun invoke(obj: Any?) {
        when (index) {
            6 -> {
                // Font size picked in the font size menu
                MineFragment.browserViewModelOf(fragment).setFontSize((obj as Number).toInt())
            }
            else -> {
                invoke(obj as View)
            }
        }
    }

    fun invoke(view: View) {
        when (index) {
            // Indexes 0 and 1 do the same thing. A null userInfo counts as not a guest.
            0 -> {
                val info = fragment.userInfo
                MineFragment.openAccountPage(fragment, info?.isGuest ?: false)
            }
            1 -> {
                val info = fragment.userInfo
                MineFragment.openAccountPage(fragment, info?.isGuest ?: false)
            }
            2 -> {
                fragment.startActivity(
                    Intent(fragment.activity, SettingActivity::class.java)
                )
            }
            3 -> {
                // From API 33 on, the three granular media permissions are requested; older
                // versions ask for WRITE_EXTERNAL_STORAGE. The mode passed to
                // MinePermissionCallback differs per branch, but once permission is granted, both
                // lead to MineDeferredAction opening the file manager.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    // The explanation dialog is stored on the fragment so that the permission
                    // callback can dismiss it.
                    fragment.permissionDialog = explainDialog(
                        fragment.requireContext(),
                        "媒体文件权限",
                        "获取读写权限是为了实现文件管理等功能"
                    )
                    fragment.permissionDialog!!.show()
                    val request = PermissionRequester(
                        fragment
                    )
                        .permissions(
                            "android.permission.READ_MEDIA_AUDIO",
                            "android.permission.READ_MEDIA_IMAGES",
                            "android.permission.READ_MEDIA_VIDEO"
                        )
                    request.explainReasonCallback = explainAgain
                    request.request(MinePermissionCallback(fragment, 1))
                } else {
                    fragment.permissionDialog = explainDialog(
                        fragment.requireContext(),
                        "文件读写权限",
                        "获取读写权限是为了实现文件管理等功能"
                    )
                    fragment.permissionDialog!!.show()
                    val request = PermissionRequester(fragment)
                        .permissions("android.permission.WRITE_EXTERNAL_STORAGE")
                    request.explainReasonCallback = explainAgain
                    request.request(MinePermissionCallback(fragment, 2))
                }
            }
            4 -> {
                FavoritesLauncher.launch(1, fragment.requireContext())
            }
            5 -> {
                // Reads the current flag through browserViewModelOf and writes its inverse; the
                // toast and both switch views then show the new state.
                val privacyMode = !MineFragment.browserViewModelOf(fragment).isPrivacyEnable.value
                fragment.browserViewModel.isPrivacyEnable.value = privacyMode
                if (privacyMode) {
                    ToastUtil.show(fragment.requireContext(), "已开启无痕浏览")
                } else {
                    ToastUtil.show(fragment.requireContext(), "已关闭无痕浏览")
                }
                fragment.binding.btnIncognito.setSelected(privacyMode)
                fragment.binding.ivIncognitoSwitch.setSelected(privacyMode)
            }
            7 -> {
                // Font size menu dialog
                val context = fragment.requireContext()
                val fontSizeCallback = MineClickHandler(fragment, 6)
                val viewModel = fragment.browserViewModel
                // Blocks the calling thread until the text zoom flow emits its first value, which
                // sets the starting position of the seek bar.
                val fontSize = runBlocking { viewModel.getBrowserSource().textZoomFlow().first() }.toFloat()
                // Uses the app's QMUI skin manager so that the dialog follows the active skin.
                val dialog = QMUIBaseDialog(context, R.style.MessageDialogStyle)
                dialog.setSkinManager(QMUISkinManager.defaultInstance(context))
                val binding = LayoutMenuFontSizeBinding.inflate(LayoutInflater.from(context))
                dialog.setContentView(binding.root)
                CoroutineLaunchers.onClick(binding.btnFontDecrease, FontSizeSheetAction(binding, 0))
                CoroutineLaunchers.onClick(binding.btnFontIncrease, FontSizeSheetAction(binding, 1))
                val seekBar = binding.fontSizeSeekBar
                seekBar.setOnRangeChangedListener(FontSizeRangeListener(fontSizeCallback, 0))
                seekBar.setProgress(fontSize)
                val window = dialog.window
                if (window != null) {
                    val attributes = window.attributes
                    // The dialog spans the full width and sits centered.
                    attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
                    attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    attributes.gravity = Gravity.CENTER
                    window.setBackgroundDrawableResource(R.color.transparent)
                    window.attributes = attributes
                }
                dialog.setCanceledOnTouchOutside(true)
                dialog.show()
            }
            else -> {
                // Any index not matched above ends up here. The clear listener is a ClickAction
                // with index 8 that holds this dialog.
                val dialog = ClearTracesDialog()
                dialog.onClearListener = ClickAction(8, fragment, dialog)
                BaseDialogFragment.showDialog(dialog, fragment.childFragmentManager)
            }
        }
    }
}
