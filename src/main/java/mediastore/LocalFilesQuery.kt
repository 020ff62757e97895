package mediastore

import app.file.FileUtils
import java.io.File

/**
 * Lists root on the file system: its whole tree when recursive, else only its direct
 * sub-directories, since MediaStore supplies the files of a directory.
 */
class LocalFilesQuery(private val recursive: Boolean, private val root: File) {
    fun query(): List<File> =
        if (recursive) FileUtils.listFilesRecursive(root, null, true)
        else FileUtils.listFilesRecursive(root, { it.isDirectory && !it.name.startsWith(".") }, false)
}
