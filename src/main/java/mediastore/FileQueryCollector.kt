/*
 * Builds a FileItem list from LocalFilesQuery and, for non-recursive requests, also from
 * RelativePathQuery. Both queries run as async jobs in the caller's scope, and local entries
 * always come before repository entries in the result.
 */
package mediastore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import j3.FileItem
import java.io.File

class FileQueryCollector(
    private val recursive: Boolean,
    private val fullPath: Boolean,
    private val root: File,
    private val store: FileRepository,
) {
    suspend fun collect(scope: CoroutineScope): List<FileItem> {

        val deferredLocal = scope.async {
            LocalFilesQuery(fullPath, root).query()
        }

        val results = mutableListOf<FileItem>()

        // In recursive mode the relative-path query is never started, so only the converted local
        // results are returned.
        if (recursive) {
            val localFiles = deferredLocal.await()
            localFiles.mapTo(results) {
                FileItem.fromFile(
                    file = it,
                    fullPath = fullPath
                )
            }
            return results
        }

        // This job starts before the local job is awaited, so both queries can run at the same
        // time.
        val deferredInternal = scope.async {
            RelativePathQuery(
                root,
                store
            ).query()
        }


        val localFiles = deferredLocal.await()
        localFiles.mapTo(results) {
            FileItem.fromFile(
                file = it,
                fullPath = fullPath
            )
        }

        val internalResults = deferredInternal.await()
        results.addAll(internalResults)

        return results

    }
}
