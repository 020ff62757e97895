/*
 * Exposes the shortcut entries from ShortCutEntryDatabase as a StateFlow and removes entries on
 * request. Construction launches ensureDefaults before shortCutEntries is built, so the defaults
 * arrive through the observed query once they are written, not in the initial empty list.
 */
package com.welveno.android.rocketbrowser.ui.browser.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.result.BusinessException
import com.welveno.android.repository.network.Result
import database.ShortCutEntryDatabase
import entity.SettingEntity
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 快捷方式列表 ViewModel：监听 short_cut_entry 表。
 */
class ShortCutEntryViewModel() : ViewModel(), KoinComponent {

    private val lazyShortCutDao: ShortCutEntryDatabase by inject()

    init {
        viewModelScope.launch { lazyShortCutDao.shortCutEntryDao().ensureDefaults() }
    }

    val shortCutEntries = run {
        val dao = lazyShortCutDao.shortCutEntryDao()
        dao.observeAll()
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5_000),
                initialValue = emptyList()
            )
    }

    /** Removes the entry (nothing when null); a failed removal comes back as Result.Error. */
    suspend fun removeEntry(entry: SettingEntity?): Result<Unit> = try {
        if (entry != null) lazyShortCutDao.shortCutEntryDao().delete(entry)
        Result.Success(Unit)
    } catch (e: Exception) {
        // Any exception from the delete is wrapped with code -1 and its message, which can be
        // null.
        Result.Error(BusinessException(-1, e.message))
    }
}
