/*
 * Base for file-list screens with a selection mode. Subclasses supply the layout through
 * createBinding, then initViews, refreshFiles and onItemClicked. The base binds the edit bars from
 * the same root, wires their buttons to EditModeViewModel and follows its flows: a non-empty
 * selection shows the bars and retitles them. Copy, move, delete and rename end by clearing the
 * selection and calling refreshFiles. One result launcher serves the folder picker and the delete
 * and send intents, and moving tells copy from move.
 */
package com.welveno.android.rocketbrowser.ui.explorer

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import callbacks.SingleEditCallback
import com.welveno.android.rocketbrowser.databinding.LayoutExplorerEditBottomBinding
import com.welveno.android.rocketbrowser.databinding.LayoutExplorerEditTopBinding
import com.welveno.android.rocketbrowser.dialog.FileItemDetailBottomSheet
import com.welveno.android.rocketbrowser.dialog.SingleEditDialog
import com.welveno.android.rocketbrowser.ui.BaseActivity
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import explorer.AdapterCallback
import explorer.ExplorerItem
import j3.FileItem
import kotlinx.coroutines.launch
import java.io.File

abstract class BaseExplorerEditableActivity<T : ViewBinding> : BaseActivity() {
    lateinit var binding: T

    /**
     * Both bar bindings look inside binding.root, so every subclass layout must contain the edit
     * top and bottom bar views.
     */
    lateinit var topBinding: LayoutExplorerEditTopBinding

    lateinit var bottomBinding: LayoutExplorerEditBottomBinding

    /**
     * Created on first use and scoped to this activity. NONE skips locking, as each use shown runs
     * on the main thread.
     */
    val editModeViewModel: EditModeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[EditModeViewModel::class.java]
    }

    /**
     * Whether the folder being picked is the target of a move rather than of a copy.
     */
    private var moving = false

    /**
     * Registered while the activity is being constructed, since registration must happen before it
     * starts. A folder picked in the storage browser receives the selection (copied or moved); any
     * other result, including a cancel, reloads the files.
     */
    val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val target = result.data?.getStringExtra(StorageExplorerActivity.EXTRA_PATH)
            // moving is read when the result arrives, so it holds the choice of whichever button
            // launched the picker last.
            when {
                target == null -> refreshFiles()
                moving -> editModeViewModel.moveFiles(this, File(target), deleteLauncher) { refreshFiles() }
                else -> editModeViewModel.copyFiles(this, File(target), deleteLauncher) { refreshFiles() }
            }
        }

    /**
     * The rows' events: a tap opens the file, a long press or a checked box selects it.
     */
    val fileItemCallback: AdapterCallback = object : AdapterCallback {
        override fun onItemClicked(item: ExplorerItem) {
            // Only explorer.FileItem rows react, here and in the two handlers below. Other
            // ExplorerItem kinds and a null item fail the is-check and are ignored.
            if (item is explorer.FileItem) onItemClicked(item.file)
        }

        override fun onItemSelected(item: ExplorerItem?) {
            if (item is explorer.FileItem) editModeViewModel.addSelected(item.file)
        }

        override fun onItemChecked(item: ExplorerItem?, checked: Boolean) {
            if (item !is explorer.FileItem) return
            // Unchecking the last file empties the selection, and the bars then hide through
            // editModeFlow.
            if (checked) editModeViewModel.addSelected(item.file) else editModeViewModel.removeSelected(item.file)
        }
    }

    /**
     * Both lambdas forward to launcher, so their results pass through the same handler, which only
     * reloads the files when no EXTRA_PATH comes back.
     */
    val sendLauncher: (Intent) -> Unit = { launcher.launch(it) }

    val deleteLauncher: (Intent) -> Unit = { launcher.launch(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // createBinding must run before the bar bindings, which look up views in binding.root.
        // setContentView follows, so initViews works on the attached layout.
        binding = createBinding()
        topBinding = LayoutExplorerEditTopBinding.bind(binding.root)
        bottomBinding = LayoutExplorerEditBottomBinding.bind(binding.root)
        setContentView(binding.root)

        initViews()

        topBinding.btnEditModeClose.onClick { editModeViewModel.clearSelection() }
        bottomBinding.run {
            // moving is set before launching so the result handler knows whether to copy or move
            // into the picked folder.
            btnCopy.onClick { moving = false; launcher.launch(StorageExplorerActivity.pickFolder(this@BaseExplorerEditableActivity)) }
            btnMove.onClick { moving = true; launcher.launch(StorageExplorerActivity.pickFolder(this@BaseExplorerEditableActivity)) }
            btnSend.onClick { editModeViewModel.shareSelected(this@BaseExplorerEditableActivity) }
            btnDelete.onClick {
                // The message shows the count at the time of the tap. deleteFiles then clears the
                // selection but still deletes the files that were selected.
                QMUIDialog.MessageDialogBuilder(this@BaseExplorerEditableActivity)
                    .setMessage("确定删除所选的${editModeViewModel.selected.size}个文件？")
                    .addAction("取消") { dialog, _ -> dialog.dismiss() }
                    .addAction("删除") { dialog, _ ->
                        dialog.dismiss()
                        editModeViewModel.deleteFiles(this@BaseExplorerEditableActivity, deleteLauncher) { refreshFiles() }
                    }
                    .show()
            }
            btnMore.onClick { showMoreActions() }
        }

        // The edit-mode collector needs its own child coroutine because collect never returns on
        // these flows; run in sequence, selectionFlow would never be collected.
        lifecycleScope.launch {
            launch { editModeViewModel.editModeFlow.collect { onDeleteMode(it) } }
            editModeViewModel.selectionFlow.collect { onSelectionChanged(it) }
        }
    }

    abstract fun initViews()

    /**
     * Shows the edit bars while files are selected.
     */
    open fun onDeleteMode(enable: Boolean) {
        topBinding.editActionBarTop.isVisible = enable
        bottomBinding.editActionBarBottom.isVisible = enable
    }

    abstract fun onItemClicked(item: FileItem)

    open fun onSelectionChanged(files: Set<FileItem>) {
        topBinding.textEditTitle.text = "已选择${files.size}项"
    }

    /**
     * The further actions on the selection: select all, and rename or details when one file is selected.
     */
    private fun showMoreActions() {
        // Rename and details are offered only when exactly one file is selected, which guarantees
        // selected.first() below has an element.
        val actions = if (editModeViewModel.selected.size == 1) arrayOf("全选", "重命名", "详情") else arrayOf("全选")
        QMUIDialog.MenuDialogBuilder(this)
            .addItems(actions) { dialog, which ->
                dialog.dismiss()
                // Dispatches on the label rather than the index, so the two arrays may differ.
                // Select all adds files one by one, each add emitting a new selection, and it does
                // nothing with the default allFiles.
                when (actions[which]) {
                    "全选" -> allFiles().forEach { editModeViewModel.addSelected(it) }
                    "重命名" -> showRename(editModeViewModel.selected.first())
                    "详情" -> FileItemDetailBottomSheet(this, editModeViewModel.selected.first()).show()
                }
            }
            .show()
    }

    /**
     * Edits the file's name in a SingleEditDialog; after a rename the selection ends and the files reload.
     */
    private fun showRename(item: FileItem) {
        SingleEditDialog(this, SingleEditCallback(this, File(item.path)) {
            editModeViewModel.clearSelection()
            refreshFiles()
        }).apply {
            titleText = "重命名"
            contentText = item.name
        }.show()
    }

    /**
     * The files on screen, for select all.
     */
    open fun allFiles(): List<FileItem> = emptyList()

    abstract fun refreshFiles()

    abstract fun createBinding(): T
}
