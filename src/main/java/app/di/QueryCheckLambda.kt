/*
 * Starts a page request only when the incoming query is null or blank; any other query returns
 * without doing anything.
 */
package app.di

import app.network.result.NetworkHelper
import app.user.PageFetchLambda
import app.user.PageSaveLambda
import kotlinx.coroutines.Dispatchers

class QueryCheckLambda(private val module: AppRepository) : suspend (String?) -> Unit {
    override suspend fun invoke(query: String?) {
        if (query.isNullOrBlank()) {
            val value = module.pageRepository
            // The fetch and save handlers are bound to the same repository instance whose flow
            // they consume.
            NetworkHelper.executeRequest(PageFetchLambda(value), PageSaveLambda(value), Dispatchers.IO)
        }
    }
}
