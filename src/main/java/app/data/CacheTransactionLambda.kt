package app.data

import com.welveno.android.repository.db.CacheDatabase

/**
 * The start-up clean of the cache database: the cached rank lists go, the home page fetches them again.
 */
class CacheTransactionLambda(private val holder: PageCacheSource) : suspend () -> Unit {
    override suspend fun invoke() {
        val database: CacheDatabase = holder.database
        database.rankDao.clearNow()
    }
}
