package app.history

import dao.BrowseHistoryDao
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** Browse history, resolved lazily from Koin like di.BookmarkRepository. */
class HistoryRepository : KoinComponent {
    val service: BrowseHistoryDao by inject()
}
