/*
 * Holds the file selection for explorer screens and runs the file actions on it. The set lives in
 * selectionStateFlow, and each change also stores the resulting set in selected, so callers can
 * read it without collecting. Copy, move and delete first call clearSelection, which empties the
 * flow and so hides the edit bars at once, yet leaves selected holding the files to act on. The
 * file work then runs on Dispatchers.IO, and exitMode runs afterwards back in viewModelScope.
 */
package com.welveno.android.rocketbrowser.ui.explorer

import android.content.Intent
import android.net.Uri
import app.file.SingleMediaScanner
import app.file.copyFileTo
import app.file.moveFile
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welveno.android.rocketbrowser.ui.BaseActivity
import j3.FileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class EditModeViewModel : ViewModel() {

    val selectionStateFlow = MutableStateFlow<Set<FileItem>>(emptySet())
    var selected: Set<FileItem> = emptySet()

    /**
     * Emits true on each change to a non-empty selection, not only on entering edit mode, so
     * onDeleteMode may be called with true repeatedly.
     */
    val editModeFlow = selectionStateFlow.map { it.isNotEmpty() }

    val selectionFlow = selectionStateFlow.asStateFlow()

    /**
     * Copies the selected files into destination (never overwriting), then leaves edit mode.
     */
    fun copyFiles(context: BaseActivity, destination: File, callback: (Intent) -> Unit, exitMode: () -> Unit) {
        viewModelScope.launch {
            // Must precede the loop: the loop iterates selected, which clearSelection has just set
            // to the set as it was before clearing.
            clearSelection()
            withContext(Dispatchers.IO) {
                selected.forEach { copyFileTo(File(it.path), context.applicationContext, destination) {} }
            }
            exitMode()
        }
    }

    /**
     * Deletes the selected files and their MediaStore rows, then leaves edit mode.
     */
    fun deleteFiles(context: BaseActivity, callback: (Intent) -> Unit, exitMode: () -> Unit) {
        viewModelScope.launch {
            clearSelection()
            withContext(Dispatchers.IO) {
                selected.forEach { item ->
                    val file = File(item.path)
                    // deleteRecursively also removes a folder's contents. A failing MediaStore
                    // delete is caught by runCatching, so the remaining files are still processed.
                    file.deleteRecursively()
                    if (item.uri.scheme == "content") {
                        runCatching { context.contentResolver.delete(item.uri, null, null) }
                    }
                    file.parentFile?.let { SingleMediaScanner(context.applicationContext, it) }
                }
            }
            exitMode()
        }
    }

    // 清空选择，并保留清空前的选择
    fun clearSelection() {
        selected = selectionStateFlow.getAndUpdate { emptySet() }
    }

    /**
     * Moves the selected files into destination, then leaves edit mode.
     */
    fun moveFiles(context: BaseActivity, destination: File, callback: (Intent) -> Unit, exitMode: () -> Unit) {
        viewModelScope.launch {
            clearSelection()
            withContext(Dispatchers.IO) {
                selected.forEach { moveFile(File(it.path), context.applicationContext, destination) {} }
            }
            exitMode()
        }
    }

    fun removeSelected(item: FileItem) {
        // A new set is built each time so the StateFlow sees a different value. Removing an absent
        // item, or adding a present one in addSelected, gives an equal set, and the StateFlow then
        // emits nothing.
        selected = selectionStateFlow.updateAndGet { it.toMutableSet().apply { remove(item) } }
    }

    fun addSelected(item: FileItem) {
        selected = selectionStateFlow.updateAndGet { it.toMutableSet().apply { add(item) } }
    }

    fun shareSelected(context: BaseActivity) {
        if (selected.isEmpty()) {
            return
        }
        val uris = ArrayList<Uri>().apply { addAll(selected.map { it.uri }) }
        val types = selected.map(FileItem::mimeType).filter { !it.isBlank() }.toSet()
        val type = if (types.size == 1) types.first() else "*/*"

        val intent = Intent().apply {
            action = Intent.ACTION_SEND_MULTIPLE
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            setType(type)
        }
        context.startActivity(Intent.createChooser(intent, null))
    }
}
