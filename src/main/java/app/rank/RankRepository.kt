/*
 * Keeps cached hot-search rank lists in Room and refreshes them from the network. Dependencies are
 * resolved lazily through RankInitializer, keyed by index. fetchRankResult loads one rank type
 * and, in one database transaction, replaces that type's stored items, which observeHotSearch then
 * emits by id.
 */
package app.rank

import androidx.room.CoroutinesRoom
import androidx.room.withTransaction
import com.welveno.android.repository.db.CacheDatabase
import app.network.result.NetworkHelper
import com.welveno.android.repository.network.api.model.rank.Rank
import com.welveno.android.repository.network.api.service.RankService
import dao.HotSearchDao
import entity.SearchItem
import initializer.RankInitializer
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent
import kotlinx.coroutines.Dispatchers
import ads.gdt.bridge.RoomDbTask

class RankRepository : KoinComponent {

    /**
     * Synchronized lazies build each dependency at most once, even when it is first read from
     * several threads.
     */
    val extraDependency = lazy(LazyThreadSafetyMode.SYNCHRONIZED, RankInitializer(this, 12))

    val rankCacheDao = lazy(LazyThreadSafetyMode.SYNCHRONIZED, RankInitializer(this, 13))

    val rankDao = lazy(LazyThreadSafetyMode.SYNCHRONIZED, RankInitializer(this, 14))

    val database = lazy(LazyThreadSafetyMode.SYNCHRONIZED, RankInitializer(this, 15))

    val resultTransformer = lazy(LazyThreadSafetyMode.SYNCHRONIZED, RankInitializer(this, 16))

    val rankApi = lazy(LazyThreadSafetyMode.SYNCHRONIZED, RankInitializer(this, 17))

    /**
     * Casts the rankDao value, and throws if its initializer yields another type.
     */
    fun hotSearchDao(): HotSearchDao = rankDao.value as HotSearchDao

    fun observeHotSearch(id: Int): Flow<List<SearchItem>> {
        return hotSearchDao().observe(id)
    }

    /**
     * Fetches the seven rank types one after another, and each fetch is awaited before the next
     * starts.
     */
    suspend fun refreshAll() {
        fetchRankResult(4)
        fetchRankResult(5)
        fetchRankResult(1)
        fetchRankResult(2)
        fetchRankResult(10)
        fetchRankResult(13)
        fetchRankResult(3)
    }

    suspend fun fetchRankResult(rankType: Int): Any? {
        return NetworkHelper.executeRequest(
            {
                (rankApi.value as RankService).loadRank(rankType, 10)
            },
            { response ->
                (database.value as CacheDatabase).withTransaction {
                    @Suppress("UNCHECKED_CAST")
                    val data = response.data as Iterable<Rank>
                    // Each Rank becomes a SearchItem tagged with rankType, so the rows stored for
                    // that source can be deleted together.
                    val entities = data.map { item ->
                        SearchItem(
                            item.id,
                            rankType,
                            item.title,
                            item.url,
                            item.sort,
                            item.tip,
                        )
                    }
                    // 清空旧数据
                    val deleteDao = hotSearchDao()
                    // Deleting before inserting inside the same transaction replaces this type's
                    // rows as one step, so observers do not see a half-replaced list.
                    deleteDao.deleteBySourceNow(rankType)
                    // 插入新数据
                    val insertDao = hotSearchDao()
                    CoroutinesRoom.execute(insertDao.db, true, RoomDbTask(6, insertDao, entities))
                }
            },
            Dispatchers.IO
        )
    }
}
