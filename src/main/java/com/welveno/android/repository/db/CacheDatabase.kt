package com.welveno.android.repository.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.dao.ConfigSource
import app.entity.UserAgentSource
import dao.BrowseHistoryDao
import dao.FavoriteDao
import dao.SearchHistoryDao
import dao.HotSearchDao
import dao.SearchEngineDao
import entity.BrowseHistoryEntity
import entity.FavoriteEntity
import entity.HistoryItem
import entity.SearchEngine
import entity.SearchItem
import util.DateConverter

/**
 * The app's local database: history, favorites, search history and engines, rank lists, user agents.
 * room-compiler 2.6.1 cannot read the Kotlin 2.2 stdlib's Continuation, so the DAOs declare plain
 * methods (…Now) and wrap each in a suspend function that runs it on Dispatchers.IO; their writes
 * through Room's adapters run as RoomDbTask, in CoroutinesRoom.execute.
 */
@Database(
    entities = [BrowseHistoryEntity::class, FavoriteEntity::class, HistoryItem::class, SearchEngine::class,
        SearchItem::class, UserAgentSource::class],
    version = 1,
    exportSchema = false
)
@TypeConverters(DateConverter::class)
abstract class CacheDatabase : RoomDatabase() {
    abstract val browseHistoryDao: BrowseHistoryDao
    abstract val favoriteDao: FavoriteDao
    abstract val searchHistoryDao: SearchHistoryDao
    abstract val rankDao: HotSearchDao
    abstract val searchEngineDao: SearchEngineDao
    abstract val userAgentDao: ConfigSource
}
