/*
 * Maps a file to a MIME type by its extension through Android's MimeTypeMap, and lists a
 * directory's entries, optionally walking down into subdirectories. Both functions keep no state
 * between calls.
 */
package app.file

import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileFilter

object FileUtils {

  const val NONE = 0

  fun getMimeType(file: File): String {
    if (file.isDirectory) {
      return ""
    }

    val fileExtension = file.extension
    val mimeTypeFromExtension =
      MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.lowercase())

    return mimeTypeFromExtension ?: ""
  }


  fun listFilesRecursive(
    dir: File,
    filter: FileFilter?,
    includeDirectory: Boolean,
  ): ArrayList<File> {
    val result = ArrayList<File>()
    if (!dir.exists()) {
      return result
    }
    val files = dir.listFiles(filter)
    if (files.isNullOrEmpty()) {
      return result
    }

    for (file in files) {
      result.add(file)
      // Directories are always added to the result; includeDirectory only decides whether to
      // descend into them. The same filter applies at every level, so a rejected directory is
      // never entered.
      if (file.isDirectory && includeDirectory) {
        result.addAll(listFilesRecursive(file, filter, true))
      }
    }
    return result
  }
}
