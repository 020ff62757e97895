package app.shortcut

import app.network.result.BusinessException
import app.network.result.NetworkHelper
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.welveno.android.repository.db.CacheDatabase
import com.welveno.android.repository.network.Result
import com.welveno.android.repository.network.api.service.ShortCutService
import com.welveno.android.repository.uidata.ShortCutUIData
import database.ShortCutEntryDatabase
import entity.BrowseHistoryEntity
import entity.FavoriteEntity
import entity.SettingEntity
import j5.FavoriteItem
import j5.HistoryItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import prefs.PrefUtil
import recent.RecentlyNames

/**
 * The shortcut manager's data: the server's link categories, and the home grid's short_cut_entry
 * rows that links, visited pages, favorites and custom links are added to.
 */
class ShortcutRepository : KoinComponent {
    private val service: ShortCutService by inject()
    private val entryDatabase: ShortCutEntryDatabase by inject()
    private val cacheDatabase: CacheDatabase by inject()

    /** The categories last loaded, so a link can be added by its id. */
    private var categories: List<ShortCutUIData> = emptyList()

    private fun entryDao() = entryDatabase.shortCutEntryDao()

    /** The server's categories; links already on the home grid (same url) come marked selected. */
    suspend fun loadCategories(): Result<List<ShortCutUIData>> = withContext(Dispatchers.IO) {
        try {
            val response = service.loadCategories() as com.welveno.android.ad.network.ApiResponse<*>
            if (!response.isSuccessful) return@withContext Result.Error(BusinessException(response.code, response.msg))
            @Suppress("UNCHECKED_CAST")
            val data = (response.data as? List<ShortCutUIData>).orEmpty()
            val urls = entryDao().allNow().mapNotNull { it.url }.toSet()
            data.forEach { group -> group.shortCutList.forEach { it.selected = it.url in urls } }
            categories = data
            Result.Success(data)
        } catch (e: Throwable) {
            Result.Error(NetworkHelper.toErrorState(e).error)
        }
    }

    /** Adds the link of this id to the home grid and to the recently used names. */
    suspend fun addLink(id: Int): Result<SettingEntity> {
        val item = categories.asSequence().flatMap { it.shortCutList.asSequence() }.firstOrNull { it.id == id }
            ?: return Result.Error(BusinessException(-1, "no shortcut $id"))
        val result = addEntry(item.name, item.url)
        if (result is Result.Success) {
            val json = PrefUtil.get("", "RecentlyNames") as String
            val names = if (json.isNotEmpty()) Gson().fromJson(json, RecentlyNames::class.java).names else arrayListOf()
            names.remove(item.name)
            names.add(0, item.name)
            PrefUtil.put("RecentlyNames", Gson().toJson(RecentlyNames(names)))
        }
        return result
    }

    /** Adds a link to short_cut_entry (once per url) and sends the new list to the home grid. */
    suspend fun addEntry(title: String, url: String): Result<SettingEntity> = withContext(Dispatchers.IO) {
        try {
            val entry = SettingEntity(title = title, url = url)
            if (entryDao().allNow().none { it.url == url }) entryDao().insertNow(listOf(entry))
            LiveEventBus.get<List<SettingEntity>>("key_short_cut").post(entryDao().allNow())
            Result.Success(entry)
        } catch (e: Throwable) {
            Result.Error(BusinessException(-1, e.message))
        }
    }

    /** The visited pages, newest first, each marked added when its url is on the home grid. */
    fun historyItems(): Flow<List<HistoryItem>> =
        combine(cacheDatabase.browseHistoryDao.search(""), entryDao().observeAll()) { history, entries ->
            val urls = entries.mapNotNull { it.url }.toSet()
            history.map { HistoryItem(it, it.url in urls) }
        }

    /** The favorites, newest first, each marked added when its url is on the home grid. */
    fun favoriteItems(): Flow<List<FavoriteItem>> =
        combine(cacheDatabase.favoriteDao.search(""), entryDao().observeAll()) { favorites, entries ->
            val urls = entries.mapNotNull { it.url }.toSet()
            favorites.map { FavoriteItem(it, it.url in urls) }
        }

    suspend fun addHistory(history: BrowseHistoryEntity) = addEntry(history.title, history.url)

    suspend fun addFavorite(favorite: FavoriteEntity) = addEntry(favorite.title, favorite.url)
}
