/*
 * Builds SQL selection strings for MediaStore file queries: the column projection, the files
 * content URI, and clauses for mime type, relative path, bucket and non-empty files. The
 * single-type helpers produce fragments that the vararg helpers join with OR. combinedFilter
 * concatenates the image, audio, video, archive, document, APK and text-document groups into one
 * selection. nonEmptyFilter places any clause in parentheses after the size and hidden-name
 * conditions, so OR groups stay scoped under its AND.
 */
package mediastore

import android.net.Uri
import android.os.Build
import android.provider.BaseColumns
import android.provider.MediaStore

/**
 * Helpers / templates for select queries
 */
object MediaStoreQueries {

    val projection: Array<String> = arrayOf(
        BaseColumns._ID,
        MediaStore.Files.FileColumns.DATA,
        MediaStore.Files.FileColumns.RELATIVE_PATH,
        MediaStore.Files.FileColumns.DISPLAY_NAME,
        MediaStore.Files.FileColumns.DATE_MODIFIED,
        MediaStore.Files.FileColumns.MIME_TYPE,
        MediaStore.Files.FileColumns.SIZE,
        MediaStore.Files.FileColumns.DURATION
    )

    /**
     * VOLUME_EXTERNAL only exists from Android Q, so older levels pass the volume name as a
     * literal.
     */
    val filesUri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL)
    } else {
        MediaStore.Files.getContentUri("external")
    }

    /**
     * Prefix filters match every subtype; for example "image" yields mime_type like 'image%' with
     * a trailing space.
     */
    val imageFilter: String = mimePrefixFilter("image")
    val audioFilter: String = mimePrefixFilter("audio")
    val videoFilter: String = mimePrefixFilter("video")
    val apkFilter: String = mimeTypeFilter("application/vnd.android.package-archive")
    val textFilter: String = mimeTypeFilter("text/plain")

    /**
     * The list is non-empty, so anyMimeFilter never returns null here, and orEmpty only satisfies
     * the nullable type.
     */
    val textDocumentFilter: String = anyMimeFilter(
        "text/csv",
        "application/rtf",
        "application/xml",
        "text/xml",
        "application/atom+xml",
        "text/html",
        "text/javascript",
        "application/json",
        "text/css"
    ).orEmpty()


    /**
     * MimeTypeTransform(1) builds prefix clauses for the three media groups, and the other groups
     * are appended with explicit OR separators. The result is one flat OR chain with no enclosing
     * parentheses, so it must be wrapped before it is combined with AND.
     */
    val combinedFilter: String = arrayOf("image", "audio", "video").joinToString(
        separator = " OR ",
        transform = MimeTypeTransform(1)
    ).plus(" OR ")
        .plus(archiveMimeFilter())
        .plus(" OR ")
        .plus(documentMimeFilter())
        .plus(" OR ")
        .plus(MediaStoreQueries.apkFilter)
        .plus(" OR ")
        .plus(textDocumentFilter)

    fun documentMimeFilter(): String {
        return anyMimeFilter(
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/pdf",
            "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "text/plain",
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
        ) ?: ""
    }

    fun archiveMimeFilter(): String {
        return anyMimeFilter(
            "application/zip",
            "application/x-7z-compressed",
            "application/vnd.rar",
            "application/gzip"
        ) ?: ""
    }

    /**
     * For example, "text/plain" gives mime_type='text/plain' with a trailing space, and isEqualTo
     * false gives != instead.
     */
    fun mimeTypeFilter(
        mimeType: String,
        isEqualTo: Boolean = true,
    ): String {
        var filterStr = ""
        filterStr += MediaStore.Files.FileColumns.MIME_TYPE
        filterStr += if (isEqualTo) {
            "="
        } else {
            "!="
        }
        filterStr += "'$mimeType' "

        return filterStr
    }

    /**
     * Returns null when no types are given; otherwise each type becomes an exact-match clause
     * joined with OR.
     */
    fun anyMimeFilter(vararg mimeTypes: String): String? {
        if (mimeTypes.isEmpty())
            return null

        return mimeTypes.joinToString(separator = " OR ", transform = MimeTypeTransform(0))
    }


    fun mimePrefixFilter(
        mimePrefix: String,
        isLikePrefix: Boolean = true,
    ): String {
        var filterStr = ""
        filterStr += MediaStore.Files.FileColumns.MIME_TYPE
        filterStr += if (isLikePrefix) {
            " like "
        } else {
            " not like"
        }
        filterStr += "'$mimePrefix%' "
        return filterStr
    }


    /**
     * Combines an optional clause with a relative path filter for the given directories.
     */
    fun relativePathFilter(
        bucketId: String?,
        vararg directoryNames: String,
    ): String? {
        // This is null when no names are given or every name is blank.
        val relLiteral = relativePathsFilter(*directoryNames)

        // Returns null only when there is neither a path clause nor a bucket clause.
        if (relLiteral == null) {
            if (bucketId.isNullOrEmpty())
                return null
        }

        val filterClause = StringBuilder()
        // bucketId is used as a complete clause and is parenthesized, not compared to a column.
        // For example, "x=1" with "DCIM" gives (x=1) AND (relative_path like '%DCIM%' ).
        if (!bucketId.isNullOrEmpty()) {
            filterClause.append("($bucketId)")
        }

        relLiteral?.let {
            if (filterClause.isNotEmpty()) {
                filterClause.append(" AND ")
            }
            filterClause.append(it)
        }
        return filterClause.toString()
    }

    /**
     * Single quotes are doubled so the name stays inside the SQL literal; for example, Kid's
     * becomes 'Kid''s'.
     */
    fun bucketFilter(bucketName: String): String {
        return MediaStore.Images.Media.BUCKET_DISPLAY_NAME +
                "='" +
                bucketName.replace("'", "''") + "'"
    }

    fun relativePathsFilter(vararg directoryNames: String): String? {
        // Separators are placed by index in this filtered list, so dropped blank names never leave
        // a dangling OR.
        val relativePaths = directoryNames.filterNot { it.isBlank() }
        if (relativePaths.isEmpty())
            return null

        // Each name is a substring match, so "DCIM" also matches any relative path that contains
        // it.
        val builder = StringBuilder("(")
        relativePaths.forEachIndexed { index, name ->
            builder.append(MediaStore.Files.FileColumns.RELATIVE_PATH)
            builder.append(" like '%")
            builder.append(name.replace("'", "''"))
            builder.append("%' ")

            if (index != relativePaths.size - 1) {
                builder.append(" OR ")
            }
        }
        builder.append(")")
        return builder.toString()
    }

    /**
     * Zero-size rows and names starting with a dot are always excluded. A non-empty clause is
     * parenthesized so its OR terms cannot escape the AND.
     */
    fun nonEmptyFilter(
        queryClause: String?,
    ): String {
        val length = "_size> 0"
        val fileNoDot = "_display_name not like '.%'"
        val clauseBuilder = StringBuilder()
        clauseBuilder.append(length)
        clauseBuilder.append(" AND ")
        clauseBuilder.append(fileNoDot)
        if (!queryClause.isNullOrEmpty()) {
            clauseBuilder.append(" AND ")
            clauseBuilder.append("(")
            clauseBuilder.append(queryClause)
            clauseBuilder.append(")")
        }

        return clauseBuilder.toString()
    }


}
