/*
 * Maps a small integer to one object: a cache backend, a date formatter, a network API, a database
 * or DAO, or a fixed search engine list. resolveCache opens a store directly only for slots 8 and
 * 15. Every other slot gets the lazily held cache of AdLocalCache, AdLoopPlayCache or
 * ReportBehaviorCache, and the last two of those objects build their own cache by calling
 * resolveCache on slot 8 or 15. invoke reuses resolveCache for 0–23 and builds the other objects
 * itself. It returns Any, so callers must cast.
 */
package com.welveno.android.ad.repository.localcache

import admanager.AdManagerHolder
import androidx.room.Room
import api.AdApi
import com.welveno.android.repository.db.PlaceDataBase
import com.tencent.mmkv.MMKV
import kvcache.CacheBackend
import kvcache.MmkvCacheBackend
import kvcache.MmkvRegistry
import netservice.ServiceLocator
import placedb.PlaceDataBaseHolder
import entity.SearchEngine
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Each instance is a numbered factory, and index selects what invoke builds: 0–23 give cache
 * backends, 24, 25, 27, 28 and 29 give other objects, and any index above 29 falls to the search
 * engine list.
 */
class LocalCacheProvider(private val index: Int) : () -> Any {

    /**
     * Shared instances, one per slot, used as factories or lazy initializers elsewhere.
     */
    companion object {
        internal val adLocalCacheSlot0 = LocalCacheProvider(0)
        internal val adLocalCacheSlot1 = LocalCacheProvider(1)
        internal val adLocalCacheSlot2 = LocalCacheProvider(2)
        internal val adLocalCacheSlot3 = LocalCacheProvider(3)
        internal val adLocalCacheSlot4 = LocalCacheProvider(4)
        internal val adLocalCacheSlot5 = LocalCacheProvider(5)
        internal val adLocalCacheSlot6 = LocalCacheProvider(6)
        internal val adLocalCacheSlot7 = LocalCacheProvider(7)
        internal val loopPlayMmkvCache = LocalCacheProvider(8)
        internal val loopPlayCacheSlot9 = LocalCacheProvider(9)
        internal val loopPlayCacheSlot10 = LocalCacheProvider(10)
        internal val loopPlayCacheSlot11 = LocalCacheProvider(11)
        internal val loopPlayCacheSlot12 = LocalCacheProvider(12)
        internal val reportCacheSlot13 = LocalCacheProvider(13)
        internal val reportCacheSlot14 = LocalCacheProvider(14)
        internal val reportMmkvCache = LocalCacheProvider(15)
        internal val reportCacheSlot16 = LocalCacheProvider(16)
        internal val reportCacheSlot17 = LocalCacheProvider(17)
        internal val reportCacheSlot18 = LocalCacheProvider(18)
        internal val reportCacheSlot19 = LocalCacheProvider(19)
        internal val reportCacheSlot20 = LocalCacheProvider(20)
        internal val reportCacheSlot21 = LocalCacheProvider(21)
        internal val reportCacheSlot22 = LocalCacheProvider(22)
        internal val reportCacheSlot23 = LocalCacheProvider(23)
        internal val dateFormatProvider = LocalCacheProvider(24)
        internal val adConfigServiceProvider = LocalCacheProvider(25)
        internal val placeDaoProvider = LocalCacheProvider(27)
        internal val placeDataBaseProvider = LocalCacheProvider(28)
        internal val searchEngineListProvider = LocalCacheProvider(29)
    }

    /**
     * Slots 0–7 reuse AdLocalCache's backend and 9–12 reuse AdLoopPlayCache's. Slots 13–14, every
     * slot from 16 up and any negative slot reuse ReportBehaviorCache's.
     */
    fun resolveCache(): CacheBackend = when (index) {
        in 0..7 -> AdLocalCache.cache
        // MmkvRegistry.mmkvInit is read before MMKV.mmkvWithID, so whatever its getter sets up is
        // done first. Each call wraps the store in a new backend, which is why AdLoopPlayCache
        // holds its result in a lazy.
        8 -> {
            MmkvRegistry.mmkvInit
            MmkvCacheBackend(MMKV.mmkvWithID("adLoopPlayCache"))
        }
        in 9..12 -> AdLoopPlayCache.cache
        in 13..14 -> ReportBehaviorCache.cache
        // Same pattern as slot 8, for the store that ReportBehaviorCache lazily keeps.
        15 -> {
            MmkvRegistry.mmkvInit
            MmkvCacheBackend(MMKV.mmkvWithID("reportBehavior"))
        }
        else -> ReportBehaviorCache.cache
    }

    override fun invoke(): Any {
        return when (index) {
            in 0..23 -> resolveCache()
            // SimpleDateFormat is not thread-safe, and each call builds a fresh one, so separate
            // callers never share an instance.
            24 -> SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            // Looked up from ServiceLocator on each call; whether the same instance comes back
            // depends on the locator.
            25 -> ServiceLocator.instance().get(AdApi::class.java)
            // Taken from PlaceDataBaseHolder's database, not from the PlaceDataBase.instance that
            // slot 28 fills.
            27 -> PlaceDataBaseHolder.placeDataBase.areaDao()
            28 -> {
                // Double-checked locking: the outer check skips the lock once the database exists.
                // The inner check stops two threads that both saw null from each building one.
                if (PlaceDataBase.instance == null) {
                    synchronized(PlaceDataBase::class.java) {
                        if (PlaceDataBase.instance == null) {
                            // Room copies the bundled asset database into app storage when the
                            // named database file does not yet exist, then opens it.
                            PlaceDataBase.instance =
                                Room.databaseBuilder(
                                    AdManagerHolder.context(),
                                    PlaceDataBase::class.java,
                                    "database_city.db"
                                )
                                    .createFromAsset("database/city.db")
                                    .build()
                        }
                    }
                }
                // Non-null here, because either the outer check found it set or the block above
                // assigned it.
                PlaceDataBase.instance!!
            }

            else -> {
                // Reached for 26, for indexes above 29 and for negatives. A new list of six
                // entries with ids 1–6 is built on each call, and only id 1 is marked default.
                listOf(
                    *
                    arrayOf(
                        SearchEngine(
                            id = 1,
                            name = "百度",
                            searchUrl = "https://www.baidu.com/s?wd=",
                            isDefault = true
                        ),
                        SearchEngine(
                            id = 2,
                            name = "360搜索",
                            searchUrl = "https://m.so.com/s?q=",
                            isDefault = false
                        ),
                        SearchEngine(
                            id = 3,
                            name = "无追",
                            searchUrl = "https://www.wuzhuiso.com/s?q=",
                            isDefault = false
                        ),
                        SearchEngine(
                            id = 4,
                            name = "Bing",
                            searchUrl = "https://cn.bing.com/search?q=",
                            isDefault = false
                        ),
                        SearchEngine(
                            id = 5,
                            name = "夸克",
                            searchUrl = "https://quark.sm.cn/s?q=",
                            isDefault = false
                        ),
                        SearchEngine(
                            id = 6,
                            name = "Google",
                            searchUrl = "https://www.google.com.hk/search?q=",
                            isDefault = false
                        ),
                    )
                )
            }
        }
    }
}
