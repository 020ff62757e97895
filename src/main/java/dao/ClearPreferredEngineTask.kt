package dao

import java.util.concurrent.Callable

/** Clears the preferred flag of every search engine; kind 0 is the only kind. */
class ClearPreferredEngineTask(kind: Int, private val dao: SearchEngineDao) : Callable<Unit> {
    override fun call() = dao.clearPreferredNow()
}
