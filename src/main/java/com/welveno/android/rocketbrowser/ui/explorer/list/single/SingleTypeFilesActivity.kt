/*
 * Lists the files of one type through FileItemAdapter in a single column, with edit mode from the
 * base class. The type, read from the launching intent, picks the title and is passed to
 * SingleTypeFileViewModel. The list is collected while the screen is started, and the empty view
 * is toggled on each emission. Selection state is mirrored onto the adapter after the base class
 * handles it, and taps open the file directly with no image preview.
 */
package com.welveno.android.rocketbrowser.ui.explorer.list.single

import android.content.Context
import android.content.Intent
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.qmuiteam.qmui.kotlin.onClick
import com.welveno.android.rocketbrowser.databinding.ActivityEditableRecyclerViewBinding
import com.welveno.android.rocketbrowser.ui.explorer.BaseExplorerEditableActivity
import com.welveno.android.rocketbrowser.ui.explorer.list.FileItemAdapter
import j3.FileItem
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import toast.ToastUtil

/**
 * The files of one type as a list, with edit mode.
 */
class SingleTypeFilesActivity : BaseExplorerEditableActivity<ActivityEditableRecyclerViewBinding>() {

    /**
     * A missing extra gives 5, so the screen falls back to the last title.
     */
    private val type: Int get() = intent.getIntExtra(EXTRA_TYPE, 5)

    private val viewModel: SingleTypeFileViewModel by viewModel { parametersOf(type) }

    private val adapter by lazy { FileItemAdapter(fileItemCallback, false) }

    override fun createBinding() = ActivityEditableRecyclerViewBinding.inflate(layoutInflater)

    override fun initViews() {
        // Types 0 to 5 index TITLES; any other value uses the fallback, which matches TITLES[5].
        binding.topBar.setTitle(TITLES.getOrElse(type) { "其他" })
        binding.topBar.addLeftBackImageButton().onClick { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        lifecycleScope.launch {
            // Collection stops when the screen is stopped; on restart the mapped flow runs its
            // query again for the current trigger.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.files.collect {
                    // The empty view is shown when the list is empty, before the adapter receives
                    // it.
                    binding.emptyView.root.isVisible = it.isEmpty()
                    adapter.submitList(it)
                }
            }
        }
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
        item.open(this) { ToastUtil.show(this, "无法打开该文件类型") }
    }

    /**
     * Incrementing changes the trigger's value, which makes the view model query again.
     */
    override fun refreshFiles() = viewModel.refreshTrigger.update { it + 1 }

    override fun allFiles(): List<FileItem> =
        adapter.currentList.filterIsInstance<explorer.FileItem>().map { it.file }

    companion object {
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_PATH = "path"
        private val TITLES = arrayOf("", "安装包", "压缩包", "音频", "下载", "其他")

        fun start(context: Context, type: Int, path: String) {
            context.startActivity(
                Intent(context, SingleTypeFilesActivity::class.java).putExtra(EXTRA_TYPE, type).putExtra(EXTRA_PATH, path)
            )
        }
    }
}
