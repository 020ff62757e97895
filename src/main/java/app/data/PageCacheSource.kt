package app.data

import com.welveno.android.repository.db.CacheDatabase

/** Holds the cache database that the start-up clean runs on. */
class PageCacheSource(val database: CacheDatabase)
