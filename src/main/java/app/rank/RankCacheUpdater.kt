package app.rank

import android.annotation.SuppressLint
import androidx.room.CoroutinesRoom
import dao.CacheClearTask
import dao.CacheInsertTask
import dao.CacheRepository

/**
 * CoroutinesRoom is restricted to Room's library group. Each execute runs its own transaction, so
 * the clear and the insert are not atomic together.
 */
@SuppressLint("RestrictedApi")
suspend fun RankRepository.RankCacheUpdater(sourceType: Int) {
    val clearDao = rankCacheDao.value as CacheRepository
    CoroutinesRoom.execute(clearDao.db, true, CacheClearTask(0, clearDao))
    val insertDao = rankCacheDao.value as CacheRepository
    CoroutinesRoom.execute(insertDao.db, true, CacheInsertTask(sourceType, 0, insertDao))
}
