/*
 * Runs phone and WeChat sign-in and reports each outcome as a RegisterState on a shared flow that
 * the screens collect. Every request runs on viewModelScope through NetworkHelper.executeRequest.
 * A sign-in first emits Loading, then saves the response's data as the session in its success
 * callback. It then picks the final state by reading the stored user back: Error on failure,
 * Success for a stored non-guest user, otherwise NotLogin. Sending a code reports failures only,
 * and a separate countdown job clears isCodeSent after the wait.
 */
package com.welveno.android.rocketbrowser.ui.register

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.result.ErrorState
import app.network.result.NetworkHelper
import app.network.result.ResultState
import app.repository.UserRepository
import app.user.SettingsRepository
import app.user.wechatRegister
import com.welveno.android.ad.network.ApiResponse
import com.welveno.android.repository.network.api.model.LoginResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Sign-in by phone (verification code) or WeChat; a successful sign-in replaces the stored
 * session.
 */
class RegisterViewModel : ViewModel(), KoinComponent {
    private val settingsRepository: SettingsRepository by inject()
    private val userRepository: UserRepository by inject()

    val checkStatus = MutableStateFlow(false)
    val isCodeSent = MutableStateFlow(false)
    var countDownJob: Job? = null

    /**
     * With no replay, a state emitted while no one collects is dropped, so a screen that
     * subscribes late misses earlier outcomes; the four extra slots let emit return without
     * waiting on a slow collector.
     */
    private val states = MutableSharedFlow<RegisterState>(extraBufferCapacity = 4)
    val registerState: Flow<RegisterState> = states

    /** Counts down the seconds until another code may be sent. */
    suspend fun startCountdown(scope: CoroutineScope) {
        // The job lives in the caller's scope and dies with it; the field holds only the most
        // recent job, and launching again replaces the reference.
        countDownJob = scope.launch {
            // COUNTDOWN_SECONDS is 60, so this waits 60 * 1000 = 60000 ms before the send button's
            // flag drops.
            delay(COUNTDOWN_SECONDS * 1000L)
            isCodeSent.value = false
        }
    }

    fun sendVerifyCode(phone: String) {
        viewModelScope.launch {
            // A successful send emits nothing here; only an ErrorState reaches the state flow.
            val result = NetworkHelper.executeRequest({ settingsRepository.loginService.sendVerifyCode(phone) })
            if (result is ErrorState) states.emit(RegisterState.Error(result.error))
        }
    }

    fun register(phone: String, code: String) {
        signIn { settingsRepository.loginService.phoneRegister(phone, code) }
    }

    fun wechatRegister(code: String) {
        signIn { wechatRegister(settingsRepository, code) }
    }

    private fun signIn(block: suspend () -> ApiResponse<*>) {
        viewModelScope.launch {
            states.emit(RegisterState.Loading)
            // The second lambda stores the response's data as the session; the check below reads
            // the user back from that store after executeRequest returns.
            val result: ResultState = NetworkHelper.executeRequest(block, { response ->
                userRepository.dataSource().save(response.data as LoginResponse?)
            })
            states.emit(
                when {
                    // The order matters: an error wins even if an older non-guest session is still
                    // stored.
                    result is ErrorState -> RegisterState.Error(result.error)
                    isSignedIn() -> RegisterState.Success
                    else -> RegisterState.NotLogin
                }
            )
        }
    }

    /**
     * Emits only when a non-guest user is stored; otherwise the flow stays silent.
     */
    suspend fun checkRegisterStatus() {
        if (isSignedIn()) states.emit(RegisterState.LoggedIn)
    }

    suspend fun refreshRegisterState() {
        checkRegisterStatus()
    }

    /**
     * A missing user or a null isGuest gives null, and null == false is false, so both count as
     * not signed in.
     */
    private suspend fun isSignedIn(): Boolean =
        userRepository.dataSource().userInfo.first()?.isGuest == false

    companion object {
        const val COUNTDOWN_SECONDS = 60
    }
}
