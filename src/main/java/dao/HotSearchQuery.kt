package dao

import androidx.room.RoomSQLiteQuery
import entity.SearchItem
import java.util.concurrent.Callable

/** Runs a hot_search select of the dao's database and reads each row as a SearchItem; the query is released after. */
class HotSearchQuery(private val dao: ListInsertDao, private val query: RoomSQLiteQuery, private val kind: Int) :
    Callable<List<SearchItem>> {
    override fun call(): List<SearchItem> {
        val cursor = dao.db.query(query)
        try {
            val items = ArrayList<SearchItem>(cursor.count)
            while (cursor.moveToNext()) {
                items.add(
                    SearchItem(
                        cursor.getInt(cursor.getColumnIndexOrThrow("id")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("sourceType")),
                        cursor.getString(cursor.getColumnIndexOrThrow("content")),
                        cursor.getString(cursor.getColumnIndexOrThrow("url")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("order")),
                        cursor.getString(cursor.getColumnIndexOrThrow("tip")),
                    )
                )
            }
            return items
        } finally {
            cursor.close()
        }
    }
}
