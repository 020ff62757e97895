/*
 * Checks the DAO rules of CacheDatabase on an in-memory Room database, closed after each test.
 * Each test runs suspend DAO calls inside runBlocking and reads Flow queries with first(). The
 * tests cover the search-history limit and ordering, a single preferred engine, and keyword search
 * and deletion of checked rows.
 */
package dao

import ads.gdt.bridge.RoomDbTask
import androidx.room.CoroutinesRoom
import androidx.room.Room
import com.welveno.android.repository.db.CacheDatabase
import entity.BrowseHistoryEntity
import entity.FavoriteEntity
import entity.SearchEngine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The table rules that search, favorites and history rest on. */
@RunWith(RobolectricTestRunner::class)
class CacheDatabaseTest {
    /**
     * In memory, and JUnit makes a new instance for each test, so each test starts with an empty
     * database.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CacheDatabase::class.java).build()

    @After
    fun close() = db.close()

    @Test
    fun searchHistoryKeepsOneRowPerQueryNewestFirstAndAtMostTwenty() = runBlocking {
        val dao = db.searchHistoryDao
        // Twenty-two distinct queries are saved. After q5 is saved again, the list holds twenty
        // rows with q5 first and only once, so a repeated query replaces its row instead of adding
        // one.
        for (i in 1..22) dao.save("q$i")
        Thread.sleep(5) // rows are ordered by their save time in milliseconds
        dao.save("q5")
        val keys = dao.getRecentHistory().first().map { it.key }
        assertEquals(20, keys.size)
        assertEquals("q5", keys.first())
        assertEquals(1, keys.count { it == "q5" })
        dao.clear()
        assertEquals(0, dao.getRecentHistory().first().size)
    }

    @Test
    fun choosingAnEngineLeavesItTheOnlyPreferredOne() = runBlocking {
        val dao = db.searchEngineDao
        dao.insertAll(listOf(SearchEngine(1, "百度", "https://www.baidu.com/s?wd=", true), SearchEngine(4, "Bing", "https://cn.bing.com/search?q=", false)))
        // Moves the preference from id 1 to id 4; the expected flags are false for id 1 and true
        // for id 4.
        dao.setPreferred(4)
        assertEquals(4, dao.getPreferredEngine().first()?.id)
        assertEquals(listOf(false, true), dao.getAll().first().map { it.isDefault })
    }

    @Test
    fun keywordFiltersAndCheckedRowsAreDeleted() = runBlocking {
        val history = db.browseHistoryDao
        history.insert(BrowseHistoryEntity(title = "新闻", url = "https://news.example"))
        history.insert(BrowseHistoryEntity(title = "Maps", url = "https://maps.example"))
        // The keyword "map" returns only the second row.
        assertEquals(listOf("Maps"), history.search("map").first().map { it.title })
        val favorites = db.favoriteDao
        favorites.insert(FavoriteEntity(title = "A", url = "https://a.example"))
        favorites.insert(FavoriteEntity(title = "B", url = "https://b.example"))
        // An empty keyword lists every favorite, and only A's id is picked.
        val ids = favorites.search("").first().filter { it.title == "A" }.map { it.id }
        // RoomDbTask runs with the picked ids inside a Room transaction through
        // CoroutinesRoom.execute, after which only B remains.
        CoroutinesRoom.execute(favorites.db, true, RoomDbTask(3, favorites, ids.toIntArray()))
        assertEquals(listOf("B"), favorites.search("").first().map { it.title })
    }
}
