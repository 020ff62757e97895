package com.welveno.android.rocketbrowser.ui.favorites.vm

import app.favorites.ListRow

/** Mode of the history screen: the plain list, or the list with checkboxes and the edit bar. */
enum class HistoryScreenMode { DEFAULT, EDIT }

/** What the history screen shows: its mode and its rows. */
data class HistoryUiState(val mode: HistoryScreenMode, val items: List<ListRow>?)
