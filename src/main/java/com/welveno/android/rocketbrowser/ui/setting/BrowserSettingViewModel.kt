package com.welveno.android.rocketbrowser.ui.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import datastore.AppDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The web settings screen's view model: the stored web settings it shows and changes.
 */
class BrowserSettingViewModel : ViewModel(), KoinComponent {
    private val dataStore: AppDataStore by inject()

    /** Whether web pages are kept from opening other apps. */
    val blockAppLaunch: Flow<Boolean> get() = dataStore.dataStore.data.map { it[AppDataStore.BLOCK_APP_LAUNCH] ?: false }

    fun setBlockAppLaunch(block: Boolean) {
        viewModelScope.launch { dataStore.set(AppDataStore.BLOCK_APP_LAUNCH, block) }
    }
}
