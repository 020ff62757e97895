/*
 * Reads the external volume's files from MediaStore on the IO dispatcher and turns the rows into
 * FileItem values, per-category counts, recent lists and directory albums. queryFiles and
 * countFiles are the only two queries; the other methods build on them with the selections of
 * filterFor and singleTypeFilter, which draw on MediaStoreQueries. Every selection passes through
 * nonEmptyFilter before it reaches the resolver. Directory grouping is done in memory from each
 * file's path, not by MediaStore.
 */
package mediastore

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import com.ytkj.ytkjbrowser.R
import j3.FileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.MediaDirectory
import statistics.StatisticsDefaults
import statistics.StorageStatisticsItem
import java.io.File
import java.io.Serializable

/**
 * The files of the device's external volume, read from MediaStore.
 */
class FileRepository(private val context: Context) {

    /**
     * Files matching selection (wrapped in nonEmptyFilter), in sortOrder.
     */
    suspend fun queryFiles(selection: String?, sortOrder: String?): List<FileItem> = withContext(Dispatchers.IO) {
        // Rows are collected into this list, which stays empty when the resolver returns no
        // cursor.
        val result = mutableListOf<FileItem>()
        context.contentResolver.query(
            MediaStoreQueries.filesUri,
            MediaStoreQueries.projection,
            MediaStoreQueries.nonEmptyFilter(selection),
            null,
            sortOrder
        )?.use { cursor ->
            while (cursor.moveToNext()) result.add(cursor.toFileItem())
        }
        result
    }

    suspend fun countFiles(selection: String?): Int = withContext(Dispatchers.IO) {
        // Only the _ID column is projected, since only the row count is needed; a null cursor
        // counts as 0.
        context.contentResolver.query(
            MediaStoreQueries.filesUri,
            arrayOf(MediaStore.MediaColumns._ID),
            MediaStoreQueries.nonEmptyFilter(selection),
            null,
            null
        )?.use { it.count } ?: 0
    }

    /**
     * The categories of StatisticsDefaults.INITIAL with their file counts.
     */
    suspend fun getStatistics(): List<StorageStatisticsItem> = StatisticsDefaults.INITIAL.map { item ->
        val filter = filterFor(item.type)
        // Categories without a selection keep their initial count; the rest are counted one query
        // after another.
        if (filter == null) item else item.copy(count = countFiles(filter))
    }

    /**
     * Runs the full query over the combined filter, then keeps only the first RECENT_LIMIT (100)
     * rows in memory.
     */
    suspend fun getRecentFiles(): List<FileItem>? =
        queryFiles(MediaStoreQueries.combinedFilter, SortOrder.DEFAULT.toString()).take(RECENT_LIMIT)

    /**
     * The directories holding files that match filter, newest first, each with its newest file as cover.
     */
    suspend fun loadDirectories(filter: String): List<MediaDirectory> =
        queryFiles(filter, SortOrder.DEFAULT.toString())
            .groupBy { File(it.path).parent.orEmpty() }
            .map { (dir, files) -> MediaDirectory(dir, File(dir).name, files.size, files.first()) }

    /**
     * Re-runs the whole query and keeps files whose parent path equals dir exactly, so files in
     * sub-directories are excluded.
     */
    suspend fun queryDirectory(filter: String, dir: String): List<FileItem> =
        queryFiles(filter, SortOrder.DEFAULT.toString()).filter { File(it.path).parent == dir }

    private fun Cursor.toFileItem(): FileItem {
        val id = getLong(getColumnIndexOrThrow(MediaStore.MediaColumns._ID))
        // A missing DATA value becomes an empty path, and a missing display name then falls back
        // to File(path).name.
        val path = getString(getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)).orEmpty()
        return FileItem(
            id = id,
            name = getString(getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)) ?: File(path).name,
            path = path,
            uri = ContentUris.withAppendedId(MediaStoreQueries.filesUri, id),
            mimeType = getString(getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)).orEmpty(),
            size = getLong(getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)),
            lastModified = getLong(getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED)),
        )
    }

    /**
     * A group of documents shown on one tab.
     */
    class DocumentType(val name: String, val filter: String) : Serializable

    companion object {
        const val RECENT_LIMIT = 100

        val videoFilter: String = MediaStoreQueries.videoFilter
        val imageFilter: String = MediaStoreQueries.imageFilter

        /**
         * The selection of a category card (R.id.storage_type_*); null for the storage browser.
         */
        fun filterFor(type: Int): String? = when (type) {
            R.id.storage_type_video -> videoFilter
            R.id.storage_type_image -> imageFilter
            R.id.storage_type_document -> MediaStoreQueries.documentMimeFilter()
            // The WeChat and Tencent cards narrow the combined filter with relativePathFilter on a
            // directory name.
            R.id.storage_type_wechat -> MediaStoreQueries.relativePathFilter(MediaStoreQueries.combinedFilter, "WeiXin")
            R.id.storage_type_tencent -> MediaStoreQueries.relativePathFilter(MediaStoreQueries.combinedFilter, "Tencent")
            R.id.storage_type_audio -> singleTypeFilter(3)
            R.id.storage_type_apk -> singleTypeFilter(1)
            R.id.storage_type_zip -> singleTypeFilter(2)
            R.id.storage_type_download -> singleTypeFilter(4)
            R.id.storage_type_other -> singleTypeFilter(5)
            else -> null
        }

        /**
         * The selection of SingleTypeFilesActivity's types: 1 apk, 2 archive, 3 audio, 4 download, 5 other.
         */
        fun singleTypeFilter(type: Int): String = when (type) {
            // Codes 1 to 4 pick a filter; any other code, 5 included, selects files outside the
            // combined filter.
            1 -> MediaStoreQueries.apkFilter
            2 -> MediaStoreQueries.archiveMimeFilter()
            3 -> MediaStoreQueries.audioFilter
            // A null from relativePathsFilter becomes an empty selection.
            4 -> MediaStoreQueries.relativePathsFilter("Download").orEmpty()
            else -> "NOT (${MediaStoreQueries.combinedFilter})"
        }
    }
}
