package com.welveno.android.rocketbrowser.ui.setting

import androidx.lifecycle.ViewModel

/**
 * The settings screen's view model in the Koin graph; the settings themselves live in SettingsRepository.
 */
class BrowserSettingViewModel : ViewModel()
