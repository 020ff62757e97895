/*
 * Shows one album's files in a four-column grid through FileItemAdapter, with edit mode from the
 * base class. Delete-mode and selection changes are mirrored onto the adapter after the base class
 * handles them. The view model's parameters come from FileErrorProvider, and loading runs in
 * MediaFileLauncher, launched once in lifecycleScope. Images open via FileListLoader in a
 * coroutine, while other files open directly. Refresh bumps the view model's trigger so its query
 * runs again.
 */
package com.welveno.android.rocketbrowser.ui.explorer.list.media

import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.qmuiteam.qmui.kotlin.onClick
import com.welveno.android.rocketbrowser.databinding.ActivityEditableRecyclerViewBinding
import com.welveno.android.rocketbrowser.ui.explorer.BaseExplorerEditableActivity
import com.welveno.android.rocketbrowser.ui.explorer.list.FileItemAdapter
import com.welveno.android.rocketbrowser.ui.explorer.list.FileItemDecoration
import explorer.media.FileErrorProvider
import explorer.media.MediaFileLauncher
import kotlinx.coroutines.CoroutineScope
import explorer.media.FileListLoader
import j3.FileItem
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import java.io.File

/**
 * The images or videos of one album, four to a row, with edit mode.
 */
class MediaFileActivity : BaseExplorerEditableActivity<ActivityEditableRecyclerViewBinding>() {

    val viewModel: Lazy<MediaFileViewModel> = viewModel { FileErrorProvider(1, this)() as ParametersHolder }

    /**
     * Lazy because fileItemCallback belongs to the base class and the span lookup reads the
     * adapter.
     */
    val adapter by lazy { FileItemAdapter(fileItemCallback, true) }

    override fun createBinding() = ActivityEditableRecyclerViewBinding.inflate(layoutInflater)

    override fun initViews() {
        binding.topBar.setTitle(File(intent.getStringExtra("dir").orEmpty()).name)
        binding.topBar.addLeftBackImageButton().onClick { finish() }
        val layoutManager = GridLayoutManager(this, 4)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // View type 11 takes one of the four spans, so four such items share a row; any other
            // type fills the whole row.
            override fun getSpanSize(position: Int) = if (adapter.getItemViewType(position) == 11) 1 else 4
        }
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(FileItemDecoration(this, adapter))
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(block = MediaFileLauncher(this, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun onDeleteMode(enable: Boolean) {
        super.onDeleteMode(enable)
        if (enable) adapter.enableSelectionMode() else adapter.disableSelectionMode()
    }

    override fun onSelectionChanged(files: Set<FileItem>) {
        super.onSelectionChanged(files)
        adapter.setSelectedItems(files)
    }

    override fun onItemClicked(item: FileItem) {
        if (item.isImage()) {
            lifecycleScope.launch { FileListLoader(this@MediaFileActivity, item)() }
        } else {
            item.open(this) { FileErrorProvider(0, this)() }
        }
    }

    /**
     * Adding one always changes the value; a StateFlow does not re-emit an equal value, so the
     * increment is what makes files query again.
     */
    override fun refreshFiles() = viewModel.value.refreshTrigger.update { it + 1 }

    override fun allFiles(): List<FileItem> =
        adapter.currentList.filterIsInstance<explorer.FileItem>().map { it.file }

    companion object {
        fun start(context: Context, mediaType: Int, dir: String) {
            context.startActivity(
                Intent(context, MediaFileActivity::class.java).putExtra("mediaType", mediaType).putExtra("dir", dir)
            )
        }
    }
}
