/*
 * Asks the repository for entries whose RELATIVE_PATH equals the directory's path below external
 * storage plus a slash, for example DCIM/Camera/. A directory outside external storage, or the
 * storage root itself, yields just "/".
 */
package mediastore

import android.os.Environment
import android.provider.MediaStore
import j3.FileItem
import java.io.File

class RelativePathQuery(
    private val directory: File,
    private val store: FileRepository,
) {
    suspend fun query(): List<FileItem> {
        val sdcard = Environment.getExternalStorageDirectory()
        val relativePath = directory.relativeToOrNull(sdcard)

        val filter =
            "${MediaStore.MediaColumns.RELATIVE_PATH}='${relativePath?.path.orEmpty().replace("'", "''")}/'"
        return store.queryFiles(filter, null)
    }
}
