package com.welveno.android.rocketbrowser.ui.explorer

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.welveno.android.rocketbrowser.databinding.LayoutExplorerEditBottomBinding
import com.welveno.android.rocketbrowser.databinding.LayoutExplorerEditTopBinding
import com.welveno.android.rocketbrowser.ui.BaseActivity
import e0.onClick
import j3.FileItem
import kotlinx.coroutines.launch

/**
 * Base for file lists with a selection mode. Subclasses supply the binding, view setup, item
 * clicks and reloading.
 */
abstract class BaseExplorerEditableActivity<T : ViewBinding> : BaseActivity() {
    lateinit var binding: T

    lateinit var topBinding: LayoutExplorerEditTopBinding

    lateinit var bottomBinding: LayoutExplorerEditBottomBinding

    val editModeViewModel: EditModeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[EditModeViewModel::class.java]
    }

    /**
     * Registered while the activity is being constructed, since registration must happen before it
     * starts. Any result, including a cancel, reloads the files.
     */
    val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { refreshFiles() }

    val sendLauncher: (Intent) -> Unit = { launcher.launch(it) }

    val deleteLauncher: (Intent) -> Unit = { launcher.launch(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBinding()
        // Both bars bind against the subclass root, so its layout must contain their views; bind
        // throws if one is missing.
        topBinding = LayoutExplorerEditTopBinding.bind(binding.root)
        bottomBinding = LayoutExplorerEditBottomBinding.bind(binding.root)
        setContentView(binding.root)

        // Runs after all three bindings are set and the content view is attached, so subclasses
        // can use any of them.
        initViews()

        // Leaving edit mode means clearing the selection, because edit mode is derived from the
        // selection being non-empty.
        topBinding.btnEditModeClose.onClick { editModeViewModel.clearSelection() }
        bottomBinding.run {
            btnCopy.onClick { launcher.launch(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)) }
            btnMove.onClick { launcher.launch(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)) }
            btnSend.onClick { editModeViewModel.shareSelected(this@BaseExplorerEditableActivity) }
            btnDelete.onClick {
                editModeViewModel.deleteFiles(this@BaseExplorerEditableActivity, deleteLauncher) {
                    editModeViewModel.clearSelection()
                }
            }
            btnMore.onClick { refreshFiles() }
        }

        lifecycleScope.launch {
            // Runs in a child coroutine because collect never returns here. A second collect
            // placed after it would never start.
            launch { editModeViewModel.editModeFlow.collect { onDeleteMode(it) } }
            editModeViewModel.selectionFlow.collect { onSelectionChanged(it) }
        }
    }

    abstract fun initViews()

    open fun onDeleteMode(enable: Boolean) {}

    abstract fun onItemClicked(item: FileItem)

    open fun onSelectionChanged(files: Set<FileItem>) {}

    abstract fun refreshFiles()

    abstract fun createBinding(): T
}
