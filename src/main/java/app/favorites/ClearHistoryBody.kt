/*
 * Suspending job that resolves the HistoryRepository from koinLazy, copies selectedIds into an
 * IntArray and runs RoomDbTask with code 1 on its DAO inside a Room transaction.
 */
package app.favorites

import androidx.room.CoroutinesRoom
import com.welveno.android.rocketbrowser.ui.favorites.vm.BrowserHistoryViewModel
import ads.gdt.bridge.RoomDbTask

class ClearHistoryBody(
    private val viewModel: BrowserHistoryViewModel,
) {
    suspend fun run() {
        val repo = viewModel.koinLazy.value
        val ids = viewModel.selectedIds.toIntArray()
        val dao = repo.service
        CoroutinesRoom.execute(dao.db, true, RoomDbTask(1, dao, ids))
    }
}
