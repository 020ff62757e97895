/*
 * Opens the registration flow by launching a status check on its RegisterViewModel and showing
 * RegisterMainFragment.
 */
package com.welveno.android.rocketbrowser.ui.register

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.welveno.android.rocketbrowser.ui.BaseFragmentActivity
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import login.AuthService

/**
 * 注册页面
 */
class RegisterActivity : BaseFragmentActivity(), KoinComponent {
    private val registerViewModel: RegisterViewModel by viewModel()
    val apiService: AuthService by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // launch returns at once, so the fragment appears while the status check is still running.
        lifecycleScope.launch { registerViewModel.checkRegisterStatus() }
        showFragment(RegisterMainFragment())
    }
}
