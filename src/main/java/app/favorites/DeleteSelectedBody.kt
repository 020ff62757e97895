/*
 * Runs the same Room transaction as ClearHistoryBody, but over ids supplied by the caller rather
 * than selectedIds. The set is copied into an IntArray first, so an empty set passes an empty
 * array.
 */
package app.favorites

import androidx.room.CoroutinesRoom
import com.welveno.android.rocketbrowser.ui.favorites.vm.BrowserHistoryViewModel
import ads.gdt.bridge.RoomDbTask

class DeleteSelectedBody(
    private val viewModel: BrowserHistoryViewModel,
    private val ids: Set<Int>
) {
    suspend fun run() {
        val repo = viewModel.koinLazy.value
        val idArray = ids.toIntArray()
        val dao = repo.service
        CoroutinesRoom.execute(dao.db, true, RoomDbTask(1, dao, idArray))
    }
}
