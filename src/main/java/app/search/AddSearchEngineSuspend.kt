package app.search

import androidx.room.CoroutinesRoom
import com.welveno.android.rocketbrowser.ui.search.SearchViewModel
import dao.HistoryInsertCallable
import entity.HistoryItem

suspend fun writeHistorySuspend(viewModel: SearchViewModel, item: HistoryItem) {
    val historyDao = viewModel.localDao.historyDao
    CoroutinesRoom.execute(historyDao.db, true, HistoryInsertCallable(historyDao, item, 0))
}
