package impl

import androidx.datastore.preferences.core.Preferences
import datastore.AppDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import model.MainUiState

/** The browser screen's state read from the stored settings. */
class UiStateFlow(
    private val kind: Int,
    private val data: Flow<Preferences>,
    private val source: BrowserSourceRepositoryImpl,
) : Flow<MainUiState> {
    override suspend fun collect(collector: FlowCollector<MainUiState>) {
        data.collect { prefs ->
            collector.emit(
                MainUiState(
                    desktopMode = prefs[AppDataStore.DESKTOP_MODE] ?: false,
                    privacyMode = prefs[AppDataStore.PRIVACY_MODE] ?: false,
                    textZoom = prefs[AppDataStore.TEXT_ZOOM] ?: 100,
                )
            )
        }
    }
}
