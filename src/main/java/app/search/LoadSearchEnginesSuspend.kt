package app.search

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.welveno.android.rocketbrowser.ui.search.SearchViewModel
import dao.SearchEngineQueryCallable
import entity.SearchEngine
import kotlinx.coroutines.flow.first

suspend fun loadSearchEnginesSuspend(viewModel: SearchViewModel): List<SearchEngine> {
    val searchEngineDao = viewModel.localDao.searchEngineDao
    val query = RoomSQLiteQuery.acquire("select * from search_engine order by id asc", 0)
    val flow = CoroutinesRoom.createFlow(
        searchEngineDao.db,
        false,
        arrayOf("search_engine"),
        SearchEngineQueryCallable(searchEngineDao, query, 1)
    )
    return flow.first()
}
