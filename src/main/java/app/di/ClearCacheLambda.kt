/*
 * Runs CacheTransactionLambda on the cache holder's database inside a Room transaction, so its
 * writes commit together or roll back together on failure.
 */
package app.di

import androidx.room.withTransaction
import app.data.CacheTransactionLambda
import kotlinx.coroutines.CoroutineScope

class ClearCacheLambda(private val module: AppRepository) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val holder = module.cacheHolder
        holder.database.withTransaction(CacheTransactionLambda(holder))
    }
}
