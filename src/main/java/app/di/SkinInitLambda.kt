/*
 * Keeps collecting the dark-mode flow and applies each value through DarkModeLambda; collectLatest
 * abandons an unfinished apply when a newer mode is emitted.
 */
package app.di

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class SkinInitLambda(private val module: AppRepository, private val application: Application) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        module.configSource.darkModeFlow().collectLatest(DarkModeLambda(application))
    }
}
