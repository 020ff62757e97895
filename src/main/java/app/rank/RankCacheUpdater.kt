/*
 * Runs ClearPreferredEngineTask and then SetPreferredEngineTask for sourceType as two separate
 * Room transactions on the DAO's database, and the second starts only after the first completes.
 */
package app.rank

import android.annotation.SuppressLint
import androidx.room.CoroutinesRoom
import dao.ClearPreferredEngineTask
import dao.SetPreferredEngineTask
import dao.SearchEngineDao

@SuppressLint("RestrictedApi")
suspend fun RankRepository.RankCacheUpdater(sourceType: Int) {
    val clearDao = rankCacheDao.value as SearchEngineDao
    CoroutinesRoom.execute(clearDao.db, true, ClearPreferredEngineTask(0, clearDao))
    val insertDao = rankCacheDao.value as SearchEngineDao
    CoroutinesRoom.execute(insertDao.db, true, SetPreferredEngineTask(sourceType, 0, insertDao))
}
