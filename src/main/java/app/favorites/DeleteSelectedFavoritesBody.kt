/*
 * Resolves the BookmarkRepository from koinLazy, copies selectedIds into an IntArray and runs
 * RoomDbTask with code 3 on its DAO inside a Room transaction, suspending until that finishes.
 */
package app.favorites

import androidx.room.CoroutinesRoom
import com.welveno.android.rocketbrowser.ui.favorites.vm.FavoritesViewModel
import ads.gdt.bridge.RoomDbTask

class DeleteSelectedFavoritesBody(
    private val viewModel: FavoritesViewModel
) {
    suspend fun run() {
        val repo = viewModel.koinLazy.value
        val ids = viewModel.selectedIds.toIntArray()
        val dao = repo.service
        CoroutinesRoom.execute(dao.db, true, RoomDbTask(3, dao, ids))
    }
}
