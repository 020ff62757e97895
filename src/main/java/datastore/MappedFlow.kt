package datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * One stored value read from a preferences flow, chosen by kind: 1 all settings, 3 whether the
 * splash was shown, 8 layout mode, 9 ad blocking, 10 desktop mode, 11 privacy mode. Other kinds,
 * or a flow that is not of preferences, pass the values on as they are.
 */
class MappedFlow(private val upstream: Flow<Any?>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { value ->
            val prefs = value as? Preferences
            collector.emit(
                if (prefs == null) value else when (kind) {
                    1 -> prefs
                    3 -> prefs[AppDataStore.SPLASH_SHOWN] ?: false
                    8 -> prefs[AppDataStore.LAYOUT_MODE] ?: 0
                    9 -> prefs[AppDataStore.AD_BLOCK] ?: false
                    10 -> prefs[AppDataStore.DESKTOP_MODE] ?: false
                    11 -> prefs[AppDataStore.PRIVACY_MODE] ?: false
                    else -> prefs
                }
            )
        }
    }
}
