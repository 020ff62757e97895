/*
 * Offers WeChat and phone sign-in. WeChat sign-in sends an OpenSDK auth request once the agreement
 * checkbox is ticked, or after the confirm dialog ticks it. The code returned through
 * AuthService.authResults is passed to the activity-shared RegisterViewModel. Its registerState
 * closes the activity on success or when already logged in, and shows errors as toasts.
 */
package com.welveno.android.rocketbrowser.ui.register

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.explorer.apps.LocationClient
import com.qmuiteam.qmui.arch.QMUIFragment
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.welveno.android.rocketbrowser.dialog.LoginConfirmDialog
import com.ytkj.ytkjbrowser.R
import ext.clicks
import kotlinx.coroutines.launch
import login.AuthService
import login.AuthError
import login.AuthSuccess
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The sign-in choice: WeChat, or phone number; both need the agreement accepted.
 */
class RegisterMainFragment : QMUIFragment() {
    /**
     * Owned by the activity, so fragments started from here in the same activity share this
     * instance.
     */
    val viewModel: RegisterViewModel by viewModel(ownerProducer = { requireActivity() })
    private val wxApi: IWXAPI by inject()
    private val authService: AuthService by inject()

    override fun onCreateView(): View =
        layoutInflater.inflate(R.layout.fragment_register_main, null, false)

    override fun onViewCreated(rootView: View) {
        val checkbox = rootView.findViewById<CheckBox>(R.id.checkbox)
        val privacyLink = rootView.findViewById<TextView>(R.id.privacy_link)
        privacyLink.movementMethod = LinkMovementMethod.getInstance()
        // LinkMovementMethod lets the links in the built text be tapped.
        privacyLink.text = LocationClient.buildPrivacyText(requireContext())
        rootView.findViewById<View>(R.id.btn_wechat_login).clicks {
            if (checkbox.isChecked) {
                sendAuth()
            } else {
                // The dialog's confirm action ticks the box before sending, so a later tap skips
                // the dialog.
                LoginConfirmDialog(requireContext()) {
                    checkbox.isChecked = true
                    sendAuth()
                }.show()
            }
        }
        rootView.findViewById<View>(R.id.btn_phone_login).clicks {
            startFragment(PhoneRegisterFragment())
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // AuthSuccess carries the code for wechatRegister; AuthError is shown as a toast.
            authService.authResults.flow.collect {
                when (it) {
                    is AuthSuccess -> viewModel.wechatRegister(it.code)
                    is AuthError -> toast(it.msg)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.registerState.collect {
                when (it) {
                    is RegisterState.Success, is RegisterState.LoggedIn -> requireActivity().finish()
                    is RegisterState.Error -> toast(it.error.message)
                    else -> {}
                }
            }
        }
        // Back from the phone sign-in, a session that is now signed in closes this screen.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.checkRegisterStatus() }
    }

    private fun sendAuth() {
        val request = SendAuth.Req()
        request.scope = "snsapi_userinfo"
        // WeChat echoes the state value back with the auth response.
        request.state = "rocketbrowser"
        // sendReq returns false when the request is not sent, and that case shows the
        // not-installed message.
        if (!wxApi.sendReq(request)) toast(getString(R.string.wechat_not_installed))
    }

    private fun toast(message: String?) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
