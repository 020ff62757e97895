/*
 * Suspending job that resolves the HistoryRepository from koinLazy, copies selectedIds into an
 * IntArray and deletes those rows through its DAO.
 */
package app.favorites

import com.welveno.android.rocketbrowser.ui.favorites.vm.BrowserHistoryViewModel
import app.history.HistoryRepository

class ClearHistoryBody(
    private val viewModel: BrowserHistoryViewModel,
) {
    suspend fun run() {
        val repo = viewModel.koinLazy.value as HistoryRepository
        val ids = viewModel.selectedIds.toIntArray()
        val dao = repo.service
        dao.deleteByIds(ids)
    }
}
