package app.search

import androidx.room.CoroutinesRoom
import com.welveno.android.rocketbrowser.ui.search.SearchViewModel
import dao.HistoryInsertCallable
import entity.HistoryItem
import java.util.Date

suspend fun addHistorySuspend(viewModel: SearchViewModel, query: String) {
    val historyDao = viewModel.localDao.historyDao
    val item = HistoryItem(query, Date())
    CoroutinesRoom.execute(historyDao.db, true, HistoryInsertCallable(historyDao, item, 1))
}
