/*
 * Copies, moves and renames files and folders on device storage, first checking with canWriteFile
 * that both the source and the target folder may be written. A name clash in the target folder is
 * settled by nextAvailableName, which appends the next free copy number. moveFile uses
 * getStorageVolumeName to decide whether a move across volumes is allowed, and it falls back to
 * moveDirContents when a folder cannot simply be renamed. Operations that reach the disk pass the
 * affected folder and the caller's callback to SingleMediaScanner.
 */
package app.file

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.core.content.ContextCompat
import com.welveno.android.rocketbrowser.ui.BaseActivity
import java.io.File
import java.io.IOException
import kotlin.io.OnErrorAction

/**
 * Both patterns must match the whole name. The first fits an extensionless copy such as "notes
 * (2)", and the second fits a copy with a letters-and-digits extension such as "photo (3).jpg".
 */
val numberedFilePattern: Regex = Regex("(.*?) \\(\\d+\\)")
val numberedNamePattern: Regex = Regex("(.*?) \\(\\d+\\)\\.[a-zA-Z0-9]+")
/**
 * Built from the inner regex's pattern text, so it matches a path such as
 * "/storage/1A2B-3C4D/Music", where the first part after /storage/ is four capitals or digits, a
 * hyphen and four more.
 */
val storagePathPattern: Regex = Regex("/storage/" + Regex("[A-Z0-9]{4}-[A-Z0-9]{4}") + "(.*?)")

/**
 * A writable regular file passes at once. For anything else, three tests run in order: all-files
 * access on SDK above 29; both storage permissions for paths under shared external storage on SDK
 * below 29; and a plain string prefix test against the app's data directory, its OBB directories
 * and the parents of its external files directories. SDK 29 itself skips the first two tests.
 */
fun canWriteFile(context: Context, file: File): Boolean {
    if (!file.canWrite()) return false
    if (!file.isFile) {
        val sdkInt = Build.VERSION.SDK_INT
        if (!(sdkInt > 29 && Environment.isExternalStorageManager(file))) {
            if (sdkInt < 29) {
                val baseFilePath = file.path
                val emulatedPath = Environment.getExternalStorageDirectory().absolutePath
                if (baseFilePath.startsWith(emulatedPath)) {
                    // this might be the emulated storage
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        return true
                    }
                }
            }
            val validRoots = mutableSetOf(context.dataDir)
            validRoots.addAll(ContextCompat.getObbDirs(context))
            // A volume that is not available gives a null entry, which is dropped before its
            // parent is taken.
            validRoots.addAll(ContextCompat.getExternalFilesDirs(context, null).mapNotNull { it?.parentFile })
            if (validRoots.isNotEmpty()) {
                for (validRoot in validRoots) {
                    val parentPath = file.path
                    val rootPath = validRoot.path
                    if (parentPath.startsWith(rootPath)) {
                        return true
                    }
                }
            }
            return false
        }
    }
    return true
}

@Throws(IOException::class)
fun copyFileTo(source: File, context: Context, targetFolder: File, onScanCompleted: () -> Unit): Boolean {
    if (source.exists()) {
        if (canWriteFile(context, source)) {
            targetFolder.mkdirs()
            if (targetFolder.isDirectory && canWriteFile(context, targetFolder)) {
                var destFileName = source.getName()
                var destFile = resolveFile(targetFolder, destFileName)
                // If the plain name is taken, the copy gets the next numbered name, for example
                // "a.txt" becomes "a (1).txt" when no copies exist yet.
                if (destFile.exists()) {
                    destFileName = source.getName()
                    destFile = resolveFile(targetFolder, nextAvailableName(targetFolder, destFileName))
                }
                val res = if (source.isDirectory) {
                    // A failing entry is logged and skipped, so the rest is still copied.
                    source.copyRecursively(destFile, false) { existingFile, ex ->
                        Log.e("FileExt", "file copy ${source.path} to ${existingFile.path} failed.", ex)
                        OnErrorAction.SKIP
                    }
                } else {
                    // copyTo does not overwrite, so any exception, including an existing target,
                    // is logged and reported as false instead of being thrown.
                    try {
                        source.copyTo(destFile)
                        Log.d("FileExt", "file copy ${source.path} to ${destFile.path} success")
                        true
                    } catch (ex: Exception) {
                        Log.e(
                            "FileExt",
                            "file copy ${source.path} to ${destFile.path} failed",
                            ex
                        )
                        false
                    }
                }
                // The scan is requested whether or not the copy succeeded.
                SingleMediaScanner(context, targetFolder, onScanCompleted)
                return res
            }
        }
    }
    return false
}


fun resolveFile(
    parentFile: File,
    path: String
): File {
    return File(parentFile, path)
}

/**
 * A free name is returned unchanged. Otherwise each sibling that starts with "base (" and is
 * shaped like a numbered copy counts, whatever its extension, and the highest number plus one is
 * used. With "a.txt", "a (1).txt" and "a (3).png" present, "a.txt" gives "a (4).txt", and "notes"
 * gives "notes (1)" once trimEnd drops the trailing dot.
 */
fun nextAvailableName(folder: File, fileName: String): String {
    val destFile = resolveFile(folder, fileName)
    if (destFile.exists()) {
        val hasExtension = Regex("(.*?)\\.[a-zA-Z0-9]+").matches(fileName)
        val fileNameWithoutExt = if (hasExtension) fileName.substringBeforeLast('.') else fileName
        val fileExtension = if (hasExtension) fileName.substringAfterLast('.', "") else ""
        val folderFiles = folder.list() ?: arrayOf()

        //new file name numeric ending x
        //x = last copy num + 1

        val prefixPattern = "$fileNameWithoutExt ("
        val copies: List<String?> = folderFiles.filter<String?> { item: String? ->
            (item!!.startsWith(prefixPattern) && ((numberedNamePattern.matches(item)
                    || numberedFilePattern.matches(item)))) }

        // The number is read between the last "(" and the next ")". A part that does not parse
        // counts as 0, and so does an empty list of copies.
        val lastCopyNum: Int = copies.maxOfOrNull<String?, Int> { fileNameItem: String? ->
            fileNameItem!!.substringAfterLast('(', "")
                .substringBefore(')', "")
                .toIntOrNull() ?: 0
        } ?: 0

        return buildString {
            append(fileNameWithoutExt)
            append(" (")
            append(lastCopyNum + 1)
            append(").")
            append(fileExtension)
        }.trimEnd('.')
    }
    return fileName
}



/**
 * The checks run in order and the first match wins, so a path under shared external storage is
 * always "primary". "/storage/1A2B-3C4D/Music" yields "1A2B-3C4D", and a path matching no case
 * yields an empty string.
 */
fun getStorageVolumeName(context: Context, file: File): String {
    val filePath = file.path
    val emulatedPath = Environment.getExternalStorageDirectory().absolutePath
    if (filePath.startsWith(emulatedPath)) {
        return "primary"
    }
    if (file.path.startsWith(context.getDataDir().path)) {
        return "data"
    }
    if (file.path.startsWith("/storage/sdcard")) {
        return "sdcard"
    }
    if (storagePathPattern.matches(file.path)) {
        val pathResult = file.path
        val path = pathResult.substringAfter("/storage/", "")
        return path.substringBefore('/', path)
    }
    return ""
}

fun moveFile(sourceFile: File, context: Context, targetFolder: File, onScanCompleted: () -> Unit): File? {
    var resultFile: File? = null

    if (sourceFile.exists() && canWriteFile(context, sourceFile)) {
        targetFolder.mkdirs()
        if (targetFolder.isDirectory && canWriteFile(context, targetFolder)) {
            val fileName = sourceFile.getName()
            var destFile = resolveFile(targetFolder, fileName)
            // When the source already sits in targetFolder, destFile is its own path, so the
            // rename is tried in place with no volume check and no new name.
            if (sourceFile.getParent() == targetFolder.path) {
                if (sourceFile.renameTo(destFile)) {
                    SingleMediaScanner(context, targetFolder, onScanCompleted)
                    resultFile = destFile
                }
                return resultFile
            }
            val sourceVolumeName = getStorageVolumeName(context, sourceFile)
            val destVolumeName = getStorageVolumeName(context, targetFolder)
            val isSameVolume = sourceVolumeName == destVolumeName

            // A move between different volumes goes on only when both sides are "primary" or
            // "data". Any other mismatch returns null.
            if (!isSameVolume && ((!(sourceVolumeName == "primary") && !(sourceVolumeName == "data")) || ((!(destVolumeName == "primary") && !(destVolumeName == "data"))))) {
                // check for same source and target volume
                return null
            }

            var resultName: String

            // on case of duplicated filename, find the next available filename
            if (destFile.exists()) {
                resultName = nextAvailableName(targetFolder, fileName)
                destFile = resolveFile(targetFolder, resultName)
            }

            // If this rename fails for a plain file, the result stays null; only folders get the
            // entry-by-entry fallback below.
            if (sourceFile.renameTo(destFile)) {
                SingleMediaScanner(context, targetFolder, onScanCompleted)
                resultFile = destFile
            } else if (sourceFile.isDirectory) {
                destFile.mkdirs()
                moveDirContents(sourceFile, sourceFile.path, destFile.path)
                // Only emptied folders go: a file that could not be moved stays in the source.
                sourceFile.walkBottomUp().filter { it.isDirectory }.forEach { it.delete() }
                SingleMediaScanner(context, targetFolder, onScanCompleted)
                // check if moved ok
                val movedToRemove =
                    ((destFile.isFile && destFile.length() == 0L) || (destFile.isDirectory && destFile.list()
                        .isNullOrEmpty()))
                if (!movedToRemove) {
                    resultFile = destFile
                }
            }
        }
    }
    return resultFile
}

fun renameFile(
    file: File,
    context: BaseActivity,
    newName: String,
    onScanCompleted: () -> Unit
): Boolean {
    // This returns false when the new name is already taken in the same folder. The parent is
    // scanned after every rename attempt, whether it succeeded or not.
    if (file.exists() && canWriteFile(context, file)) {
        val parentFile = file.getParentFile()
        if (parentFile != null) {
            val destFile = resolveFile(parentFile, newName)
            if (destFile.exists()) {
                return false
            }
            val result = file.renameTo(destFile)
            val parentFile2 = file.getParentFile()
            if (parentFile2 != null) {
                SingleMediaScanner(context, parentFile2, onScanCompleted)
            }
            return result
        }
    }
    return false
}

/**
 * Every level keeps the top-level sourcePath and destPath, so an entry's place is its path
 * relative to the top source. With source "/a/src", "/a/src/x/y.txt" becomes destPath/x/y.txt. An
 * entry that neither renames nor copies stays where it is.
 */
fun moveDirContents(dir: File, sourcePath: String, destPath: String) {
    for (file in (dir.listFiles() ?: arrayOf())) {
        val filePath = file.path
        var relativePath = filePath.substringAfter(sourcePath, filePath)
        relativePath = relativePath.trim('/')
        val destObj = File(destPath, relativePath)
        if (file.isFile) {
            // Across file systems a rename fails: the file is copied, and removed once copied.
            if (!file.renameTo(destObj) && runCatching { file.copyTo(destObj) }.isSuccess) file.delete()
        } else {
            destObj.mkdirs()
            moveDirContents(file, sourcePath, destPath)
        }
    }
}
