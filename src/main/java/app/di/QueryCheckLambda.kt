/*
 * Starts a page request only when the incoming query is null or blank; any other query returns
 * without doing anything.
 */
package app.di

import app.callback.ResultCallbacks
import app.user.PageFetchLambda
import app.user.PageSaveLambda
import com.welveno.android.repository.network.asResult

class QueryCheckLambda(private val module: AppRepository) : suspend (String?) -> Unit {
    override suspend fun invoke(query: String?) {
        if (query.isNullOrBlank()) {
            val value = module.pageRepository
            // The fetch and save handlers are bound to the same repository instance whose flow
            // they consume.
            value.requestFlow().asResult(PageFetchLambda(value), PageSaveLambda(value), ResultCallbacks.DEFAULT)
        }
    }
}
