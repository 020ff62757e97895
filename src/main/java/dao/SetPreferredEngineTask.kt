package dao

import java.util.concurrent.Callable

/** Flags the search engine of the given id as the preferred one; kind 0 is the only kind. */
class SetPreferredEngineTask(private val id: Int, kind: Int, private val dao: SearchEngineDao) : Callable<Unit> {
    override fun call() = dao.setPreferredNow(id)
}
