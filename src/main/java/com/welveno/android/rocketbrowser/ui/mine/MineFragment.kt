/*
 * Builds the profile tab. It passes each user value emitted by an activity-shared BrowserViewModel
 * to updateUserInfo. It binds each menu view to a MineClickHandler that gets this fragment and a
 * numeric code. It opens registration, user info or the file explorer. On Android 11 and later,
 * opening the explorer first needs all-files access; without it, a confirmation dialog holding a
 * MineDeferredAction is shown, and activityLauncher passes its results to MinePermissionCallback.
 */
package com.welveno.android.rocketbrowser.ui.mine

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.welveno.android.repository.network.api.model.UserInfo
import com.welveno.android.rocketbrowser.databinding.FragmentMineBinding
import com.welveno.android.rocketbrowser.dialog.MessageConfirmDialog
import com.welveno.android.rocketbrowser.ui.BaseFragment
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.welveno.android.rocketbrowser.ui.favorites.vm.BrowserHistoryViewModel
import com.welveno.android.rocketbrowser.ui.explorer.home.ExplorerMainActivity
import com.welveno.android.rocketbrowser.ui.register.RegisterActivity
import com.welveno.android.rocketbrowser.ui.user.UserInfoActivity
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog
import ext.clicks
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import prirenor.MineClickHandler
import prirenor.MineDeferredAction
import prirenor.MinePermissionCallback
import prirenor.updateUserInfo

class MineFragment : BaseFragment<FragmentMineBinding>() {
    /**
     * Read by setUserInfo, which copies its userName into the header text.
     */
    var userInfo: UserInfo? = null
    /**
     * The activity is the owner, so this BrowserViewModel is shared with whatever else in the same
     * activity requests it for that owner, while historyViewModel below lives only as long as this
     * fragment.
     */
    val browserViewModelLazy = viewModel<BrowserViewModel>(ownerProducer = { requireActivity() })
    val browserViewModel: BrowserViewModel by browserViewModelLazy
    private val historyViewModel: BrowserHistoryViewModel by viewModel()
    var permissionDialog: QMUIBaseDialog? = null

    /**
     * Set in a field initializer because result launchers must be registered before the fragment
     * reaches STARTED; results go to a MinePermissionCallback built with this fragment and code 0.
     */
    val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        MinePermissionCallback(this, 0)
    )

    /**
     * The collection runs in the fragment's lifecycleScope, so it ends when the fragment is
     * destroyed rather than when only its view goes away.
     */
    override fun observeUserInfo() {
        // 检查用户登录状态
        lifecycleScope.launch { loadUserInfo() }
    }

    override fun setupListeners() {
        with(binding) {
            // Each view gets its own handler, built with this fragment and a code that differs
            // from the other views' codes.
            userAvatar.clicks(MineClickHandler(this@MineFragment, 0))
            userName.clicks(MineClickHandler(this@MineFragment, 1))
            btnSetting.clicks(MineClickHandler(this@MineFragment, 2))
            btnFile.clicks(MineClickHandler(this@MineFragment, 3))
            btnHistory.clicks(MineClickHandler(this@MineFragment, 4))
            btnIncognito.clicks(MineClickHandler(this@MineFragment, 5))
            btnFontSetting.clicks(MineClickHandler(this@MineFragment, 7))
            btnClearTraces.clicks(MineClickHandler(this@MineFragment, 8))
        }
    }

    /**
     * Reached from outside through the companion's openAccountPage; isGuest alone picks which
     * screen starts.
     */
    private fun openAccountPage(isGuest: Boolean) {
        // 跳转到用户信息或登录注册页面
        if (isGuest) {
            // 游客用户，跳转到登录注册页面
            val intent = Intent(activity, RegisterActivity::class.java)
            startActivity(intent)
        } else {
            // 已登录用户，跳转到用户信息页面
            val intent = Intent(activity, UserInfoActivity::class.java)
            startActivity(intent)
        }
    }

    private fun openFileManager() {
        // All-files access (isExternalStorageManager) exists from Android 11 (R); older releases
        // start the explorer with no check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // 检查所有文件管理权限
            if (!Environment.isExternalStorageManager()) {
                // The dialog gets a MineDeferredAction built with this fragment and code 3; the
                // explorer is not started on this path.
                MessageConfirmDialog(requireContext(), MineDeferredAction(this, 3)).apply {
                    titleText = "权限申请"
                    messageText = "为了更好的使用文件管理，需要您授权管理所有文件的权限，是否要进行授权？"
                    updateTextsAndShow()
                }
            } else {
                startActivity(Intent(activity, ExplorerMainActivity::class.java))
            }
        } else {
            // Android 10 及以下直接打开文件管理
            startActivity(Intent(activity, ExplorerMainActivity::class.java))

        }
    }

    /**
     * Starts the explorer only on R or later with the grant present; in every other case,
     * including older Android, nothing happens.
     */
    private fun checkPermissionAndOpenFileManager() {
        // 检查权限是否授予
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
            startActivity(Intent(activity, ExplorerMainActivity::class.java))
        }
    }

    private suspend fun loadUserInfo() {
        // collect suspends while the flow stays active, so this call does not return between
        // emissions; each emitted user goes to updateUserInfo.
        browserViewModel.userInfo.collect { user ->
            // 显示头像和用户名
            updateUserInfo(user)
        }
    }

    /**
     * A null userInfo yields null text, which a TextView shows as empty.
     */
    private fun setUserInfo() {
        with(binding) {
            userName.text = userInfo?.userName
        }

    }

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        return FragmentMineBinding.inflate(inflater)
    }

    /**
     * Wrappers that let code outside the class reach the private view models and navigation
     * methods through a given fragment instance.
     */
    companion object {
        fun browserViewModelOf(fragment: MineFragment): BrowserViewModel = fragment.browserViewModel

        fun openAccountPage(fragment: MineFragment, isGuest: Boolean) = fragment.openAccountPage(isGuest)

        fun openFileManager(fragment: MineFragment) = fragment.openFileManager()

        fun historyModelOf(fragment: MineFragment): BrowserHistoryViewModel = fragment.historyViewModel
    }
}
