/*
 * Drives phone sign-in with a verification code. Its state lives in a RegisterViewModel owned by
 * the activity, so the code-sent flag, countdown job and register state are shared with the host
 * and outlive this fragment. Input and checkbox listeners refresh the submit button, the send-code
 * button sends a code and starts a countdown, and the register button calls register. A
 * registerState collector then shows errors, hides controls or closes the page, and onBackPressed
 * cancels the countdown and refreshes that state.
 */
package com.welveno.android.rocketbrowser.ui.register

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Toast
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.welveno.android.rocketbrowser.databinding.FragmentPhoneRegisterBinding
import com.qmuiteam.qmui.arch.QMUIFragment
import com.ytkj.ytkjbrowser.R
import ext.clicks
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.explorer.apps.LocationClient

class PhoneRegisterFragment : QMUIFragment() {
    private lateinit var binding: FragmentPhoneRegisterBinding
    val viewModel: RegisterViewModel by viewModel(ownerProducer = { requireActivity() })

    override fun onCreateView(): View {
        val root = layoutInflater.inflate(R.layout.fragment_phone_register, null, false)
        binding = FragmentPhoneRegisterBinding.bind(root)
        return root
    }

    override fun onViewCreated(rootView: View) {
        with(binding) {
            topBar.setTitle(R.string.phone_login)

            // The safe call skips the listener when the layout has no btn_back; a tap is forwarded
            // to the activity's back dispatcher.
            root.findViewById<View>(R.id.btn_back)?.clicks {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            editPhone.addTextChangedListener {
                // 更新提交按钮状态
                updateSubmitButton()
            }
            // LinkMovementMethod is what lets the spans in the privacy text respond to taps.
            privacyLink.movementMethod = LinkMovementMethod.getInstance()
            // 设置可点击的协议内容
            privacyLink.text = LocationClient.buildPrivacyText(requireContext())
            editCode.addTextChangedListener {
                updateSubmitButton()
            }
            // Changing isChecked here fires the checkbox listener below, so the view model and
            // button update exactly as for a direct tap.
            clickArea.clicks {
                checkbox.isChecked = !checkbox.isChecked
            }
            // Stores the agreement in checkStatus before the button state is refreshed.
            checkbox.setOnCheckedChangeListener { _, isChecked ->
                viewModel.checkStatus.value = isChecked
                updateSubmitButton()
            }
            btnSendCode.clicks {
                // While a sent code counts down, another tap sends nothing.
                if (viewModel.isCodeSent.value) return@clicks
                // Past the guard the flag is false, so this sets it to true and the branch below
                // always runs, sending the phone text exactly as typed.
                viewModel.isCodeSent.value = !viewModel.isCodeSent.value
                if (viewModel.isCodeSent.value) {
                    viewModel.sendVerifyCode(editPhone.text.toString())
                    // The countdown receives a scope tied to the view lifecycle, so destroying the
                    // view cancels it.
                    viewLifecycleOwner.lifecycleScope.launch { viewModel.startCountdown(this) }
                }
            }
            btnPhoneRegister.clicks {
                viewModel.register(editPhone.text.toString(), editCode.text.toString())
            }
            // QMUI dims the button while disabled and while pressed, which makes
            // updateSubmitButton's result visible.
            btnPhoneRegister.setChangeAlphaWhenDisable(true)
            btnPhoneRegister.setChangeAlphaWhenPress(true)



            // 初始化提交按钮状态
            updateSubmitButton()

            // Collected in the view lifecycle scope, so no Toast or binding access happens after
            // the view is destroyed; collectLatest would cancel a running branch when a newer
            // state arrives.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.registerState.collectLatest {
                    when (it) {
                        is RegisterState.Loading -> {
                        }

                        is RegisterState.Error -> {
                            Toast.makeText(requireContext(), it.error.message, Toast.LENGTH_SHORT).show()
                        }

                        is RegisterState.LoggedIn -> {
                            // LoggedIn removes the register button, checkbox and privacy text,
                            // leaving the inputs on screen.
                            binding.btnPhoneRegister.visibility = View.GONE
                            binding.checkbox.visibility = View.GONE
                            binding.privacyLink.visibility = View.GONE
                        }

                        is RegisterState.NotLogin -> {
                            Toast.makeText(requireContext(), "注册失败", Toast.LENGTH_SHORT).show()
                        }

                        is RegisterState.Success -> {
                            // Success closes the page through the activity's back dispatcher, the
                            // same route as a system back press.
                            requireActivity().onBackPressedDispatcher.onBackPressed()
                        }
                    }
                }
            }
        }
    }

    /**
     * Enables the button only when both fields hold at least one character, e.g. phone "138" with
     * an empty code gives 3 and 0, so it stays disabled; null text counts as 0.
     */
    fun updateSubmitButton() {
        val phoneCount = binding.editPhone.text?.length ?: 0
        val codeCount = binding.editCode.text?.length ?: 0

        val isEnable = phoneCount > 0 && codeCount > 0
        binding.btnPhoneRegister.isEnabled = isEnable
    }

    override fun onBackPressed() {
        // The fragment is popped first; the job is then nulled after cancelling, so a later back
        // press finds nothing active.
        popBackStack()
        val model = viewModel
        // 取消正在运行的任务
        if (model.countDownJob?.isActive == true) {
            model.countDownJob?.cancel()
            model.countDownJob = null
        }
        // Launched in viewModelScope rather than the view's scope, so the refresh still runs after
        // this fragment's view is gone.
        model.viewModelScope.launch { model.refreshRegisterState() }
    }
}
