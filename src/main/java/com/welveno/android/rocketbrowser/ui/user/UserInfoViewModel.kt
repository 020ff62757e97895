/*
 * Holds the profile state as flows the activity collects: userInfo for the profile, errors for
 * messages and signedOut for the end of the session. Each network action runs in viewModelScope
 * through NetworkHelper.executeRequest, and its result goes to report, which turns an ErrorState
 * into an emitted message. A successful birth or gender edit calls load again to refresh userInfo.
 */
package com.welveno.android.rocketbrowser.ui.user

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.result.ErrorState
import app.network.result.NetworkHelper
import app.repository.UserRepository
import app.user.SettingsRepository
import app.user.updateBirth
import app.user.updateGender
import com.welveno.android.repository.network.api.model.LoginResponse
import com.welveno.android.repository.network.api.model.UserInfoResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The signed-in user's profile: shown, its birth date and gender edited, and the session ended by
 * logging out or by deleting the account; both leave the app to a new guest session.
 */
class UserInfoViewModel : ViewModel(), KoinComponent {
    private val settingsRepository: SettingsRepository by inject()
    private val userRepository: UserRepository by inject()

    val userInfo = MutableStateFlow<UserInfoResponse?>(null)
    /**
     * A buffer of one lets one message wait while the collector is busy, instead of suspending
     * emit.
     */
    val errors = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val signedOut = MutableStateFlow(false)

    fun load() {
        viewModelScope.launch {
            // The response data is cast to a map and the profile is read from its "userInfo"
            // entry; null data or a missing entry sets userInfo to null.
            report(NetworkHelper.executeRequest({ settingsRepository.loginService.getUserInfo(emptyMap()) }, { response ->
                @Suppress("UNCHECKED_CAST")
                userInfo.value = (response.data as Map<String, UserInfoResponse>?)?.get("userInfo")
            }))
        }
    }

    fun editBirth(birth: String) {
        viewModelScope.launch {
            report(NetworkHelper.executeRequest({ updateBirth(settingsRepository, birth) }, { load() }))
        }
    }

    fun editGender(gender: Int) {
        viewModelScope.launch {
            report(NetworkHelper.executeRequest({ updateGender(settingsRepository, gender) }, { load() }))
        }
    }

    fun logout() {
        viewModelScope.launch {
            // An empty session makes the app sign in as a guest again.
            userRepository.dataSource().save(null)
            // This is set only after the save returns, so the activity finishes after the session
            // has been cleared.
            signedOut.value = true
        }
    }

    fun unregister() {
        viewModelScope.launch {
            // On success, the response data is cast to LoginResponse and saved as the new session
            // before signedOut is raised; on failure neither happens and report emits the error.
            report(NetworkHelper.executeRequest({ settingsRepository.loginService.unregister(emptyMap()) }, { response ->
                userRepository.dataSource().save(response.data as LoginResponse?)
                signedOut.value = true
            }))
        }
    }

    /**
     * The parameter is typed Any so any executeRequest result can be passed in. Only an ErrorState
     * is reported, and a null message is sent as an empty string.
     */
    private suspend fun report(result: Any) {
        if (result is ErrorState) errors.emit(result.error.errorMessage.orEmpty())
    }
}
