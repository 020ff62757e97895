/*
 * Serves MediaStore queries in Robolectric tests from a new in-memory SQLite table on every call,
 * so files a test writes to external storage are seen by the next query. Only query does any work:
 * getType and insert answer null, and delete and update answer 0 without changing anything.
 */
package mediastore

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import java.io.File

/**
 * Test stand-in for the platform's MediaStore provider (Robolectric has none): each query indexes
 * the device's external storage into a files table and runs the selection against it.
 */
class FakeMediaStore : ContentProvider() {
    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        // create(null) gives a fresh in-memory database each time, so no rows carry over from one
        // query to the next.
        val db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE files (_id INTEGER, _data TEXT, relative_path TEXT, _display_name TEXT, date_modified INTEGER, mime_type TEXT, _size INTEGER, duration INTEGER)")
        val root = Environment.getExternalStorageDirectory()
        // _id counts 1, 2, 3 in walk order, so an id stays the same only while the set of files
        // does.
        root.walkTopDown().filter { it.isFile }.forEachIndexed { index, file ->
            db.insert("files", null, ContentValues().apply {
                put("_id", index + 1)
                put("_data", file.path)
                // For root/DCIM/Camera/a.jpg this gives DCIM/Camera/, with the trailing slash
                // MediaStore paths carry; a file directly under root gives just /.
                put("relative_path", file.parentFile!!.relativeTo(root).path + "/")
                put("_display_name", file.name)
                // MediaStore keeps date_modified in seconds, while lastModified returns
                // milliseconds.
                put("date_modified", file.lastModified() / 1000)
                put("mime_type", MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension))
                put("_size", file.length())
            })
        }
        // The caller's projection, selection, arguments and sort order go to SQLite unchanged, so
        // any column they name must be one of those created above.
        return db.query("files", projection, selection, args, null, null, sort)
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
