/*
 * Runs the same Room transaction as ClearHistoryBody, but over ids supplied by the caller rather
 * than selectedIds. The set is copied into an IntArray first, so an empty set passes an empty
 * array.
 */
package app.favorites

import com.welveno.android.rocketbrowser.ui.favorites.vm.BrowserHistoryViewModel
import app.history.HistoryRepository

class DeleteSelectedBody(
    private val viewModel: BrowserHistoryViewModel,
    private val ids: Set<Int>
) {
    suspend fun run() {
        val repo = viewModel.koinLazy.value as HistoryRepository
        val idArray = ids.toIntArray()
        val dao = repo.service
        dao.deleteByIds(idArray)
    }
}
