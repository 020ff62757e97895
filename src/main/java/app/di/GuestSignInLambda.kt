/*
 * Watches the user repository's data store through DataWrapper and runs TokenCheckLambda on each
 * value; collectLatest cancels an unfinished check once a newer value arrives.
 */
package app.di

import app.ad.DataWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class GuestSignInLambda(private val module: AppRepository) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val data = module.userRepository.dataSource().dataStore.data
        DataWrapper(data, 2).collectLatest(TokenCheckLambda(module))
    }
}
