package app.ad

import androidx.datastore.preferences.core.Preferences
import app.user.UserDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/**
 * One value read from the session store's preferences; kind 2 is the token.
 */
class DataWrapper(private val source: Flow<Preferences>, val kind: Int) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.map { it[UserDataSource.TOKEN] }.collect(collector)
    }
}
