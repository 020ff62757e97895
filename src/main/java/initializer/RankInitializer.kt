package initializer

import app.rank.RankRepository
import com.welveno.android.repository.db.CacheDatabase
import com.welveno.android.repository.network.api.service.RankService
import dao.SearchEngineDao
import dao.HotSearchDao

/** Lazy initializer of RankRepository's dependencies: each id resolves its type through Koin. */
class RankInitializer(private val repository: RankRepository, private val id: Int) : () -> Any {
    override fun invoke(): Any = repository.getKoin().get(
        when (id) {
            13 -> SearchEngineDao::class
            14 -> HotSearchDao::class
            15 -> CacheDatabase::class
            17 -> RankService::class
            else -> throw IllegalArgumentException("RankRepository resolves no dependency $id")
        }, null, null
    )
}
