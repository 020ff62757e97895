package dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Room's insert and upsert adapters that RoomDbTask writes through, each over its SQL and a row's
 * column values in the order of the SQL's placeholders. An upsert's update binds the row, then its
 * first column (the key) once more for the where clause.
 */
object RowAdapters {
    fun bind(statement: SupportSQLiteStatement, values: List<Any?>) = values.forEachIndexed { i, value ->
        when (value) {
            null -> statement.bindNull(i + 1)
            is String -> statement.bindString(i + 1, value)
            is Boolean -> statement.bindLong(i + 1, if (value) 1 else 0)
            else -> statement.bindLong(i + 1, (value as Number).toLong())
        }
    }

    fun <T> insert(db: RoomDatabase, sql: String, row: (T) -> List<Any?>) = object : EntityInsertionAdapter<T>(db) {
        override fun createQuery() = sql
        override fun bind(statement: SupportSQLiteStatement, entity: T) = bind(statement, row(entity))
    }

    fun <T> upsert(db: RoomDatabase, insertSql: String, updateSql: String, row: (T) -> List<Any?>) =
        EntityUpsertionAdapter(insert(db, insertSql, row), object : EntityDeletionOrUpdateAdapter<T>(db) {
            override fun createQuery() = updateSql
            override fun bind(statement: SupportSQLiteStatement, entity: T) = row(entity).let { bind(statement, it + it[0]) }
        })
}
