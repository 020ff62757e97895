/*
 * Resolves the BookmarkRepository from koinLazy, copies selectedIds into an IntArray and deletes
 * those rows through its DAO, suspending until that finishes.
 */
package app.favorites

import di.BookmarkRepository
import com.welveno.android.rocketbrowser.ui.favorites.vm.FavoritesViewModel

class FavoritesLoadJob(
    private val viewModel: FavoritesViewModel
) {
    suspend fun run() {
        val repo = viewModel.koinLazy.value as BookmarkRepository
        val ids = viewModel.selectedIds.toIntArray()
        val dao = repo.service
        dao.deleteByIds(ids)
    }
}
