/*
 * Keeps a stack of absolute directory paths in StorageExplorerViewModel and drives the screen from
 * it. The last entry is the directory listed by the StorageExplorerFragment in the container, and
 * every entry is shown as a breadcrumb. Opening a directory pushes its path, a tapped crumb
 * truncates the stack, and back pops one level before closing. Edit-mode selection comes from the
 * base class's editModeViewModel, and back clears it before anything else. In pick mode, file taps
 * and long-presses do nothing, and the confirm button returns the last path.
 */
package com.welveno.android.rocketbrowser.ui.explorer

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.view.Gravity
import android.widget.TextView
import toast.ToastUtil
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.qmuiteam.qmui.kotlin.onClick
import com.welveno.android.rocketbrowser.databinding.ActivityStorageExplorerBinding
import com.ytkj.ytkjbrowser.R
import j3.FileItem
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import r4.ExplorerAdapterCallback

/**
 * Browses the device storage: breadcrumbs of the opened directories above the current one's
 * entries. Started with EXTRA_PICK it returns the directory shown (EXTRA_PATH) instead.
 */
class StorageExplorerActivity : BaseExplorerEditableActivity<ActivityStorageExplorerBinding>(), ExplorerAdapterCallback {

    private val viewModel: StorageExplorerViewModel by viewModel()

    /**
     * A getter, so it reads the launching intent's flag on every use; it is false unless the
     * intent set it.
     */
    private val picking: Boolean get() = intent.getBooleanExtra(EXTRA_PICK, false)

    fun pageState(): StorageExplorerViewModel = viewModel

    override fun createBinding(): ActivityStorageExplorerBinding = ActivityStorageExplorerBinding.inflate(layoutInflater)

    override fun initViews() {
        // The view model survives a recreated activity, so a restored stack is kept and only an
        // empty one is seeded with the external storage root.
        if (viewModel.pathsState.value.isEmpty()) {
            viewModel.addPath(Environment.getExternalStorageDirectory().absolutePath)
        }
        binding.topBar.setTitle(if (picking) "选择文件夹" else "内部存储")
        binding.topBar.addLeftBackImageButton().onClick { finish() }
        if (picking) {
            val confirm = TextView(this).apply {
                text = "确定"
                gravity = Gravity.CENTER
                setPadding(48, 0, 48, 0)
            }
            binding.topBar.addRightView(confirm, R.id.explorer_pick_confirm)
            confirm.onClick {
                // last() is the directory on screen; the stack is seeded in initViews, and neither
                // back nor a crumb tap shrinks it below one entry.
                setResult(RESULT_OK, Intent().putExtra(EXTRA_PATH, viewModel.pathsState.value.last()))
                finish()
            }
        }

        // A crumb keeps the paths up to the one tapped.
        val crumbsAdapter = StorageBreadCrumbsAdapter { _, position ->
            if (position != null && position >= 0) {
                // slice keeps indices 0 through position: with three paths, tapping crumb 1 keeps
                // the first two, so the second directory is listed.
                viewModel.pathsState.update { if (it.isEmpty()) it else it.slice(0..position) }
            }
        }
        binding.breadCrumbs.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.breadCrumbs.adapter = crumbsAdapter
        lifecycleScope.launch {
            // Collected in lifecycleScope, so crumbs update until the activity is destroyed;
            // scrolling to the last index keeps the current directory's crumb in view.
            viewModel.pathsFlow.collect {
                crumbsAdapter.submitList(it)
                binding.breadCrumbs.scrollToPosition(it.size - 1)
            }
        }

        // After recreation the fragment manager restores the fragment itself; adding another would
        // put a second one in the container.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            supportFragmentManager.beginTransaction().add(R.id.container, StorageExplorerFragment()).commit()
        }

        // Back leaves the current directory first, then the screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (editModeViewModel.selected.isNotEmpty()) {
                    editModeViewModel.clearSelection()
                } else if (viewModel.pathsState.value.size > 1) {
                    viewModel.pathsState.update { it.dropLast(1) }
                } else {
                    finish()
                }
            }
        })
    }

    override fun onItemClick(item: FileItem) {
        if (item.isDirectory) {
            viewModel.addPath(item.path)
        } else if (!picking) {
            onItemClicked(item)
        }
    }

    override fun onItemLongClick(item: FileItem) {
        if (!picking) editModeViewModel.addSelected(item)
    }

    override fun onItemChecked(item: FileItem, checked: Boolean) {
        if (checked) editModeViewModel.addSelected(item) else editModeViewModel.removeSelected(item)
    }

    override fun onItemClicked(item: FileItem) {
        if (item.isImage()) {
            // The preview gets every image of the current listing, with the tapped one as its
            // starting item; other types go to open with a lambda that shows a toast.
            ImagePreviewActivity.start(this, viewModel.items.value.filter { it.isImage() }, item)
        } else {
            item.open(this) { ToastUtil.show(this, "无法打开该文件类型") }
        }
    }

    override fun refreshFiles() = viewModel.bumpReload()

    override fun allFiles(): List<FileItem> = viewModel.items.value

    companion object {
        const val EXTRA_PICK = "pick"
        const val EXTRA_PATH = "path"

        /**
         * The intent that picks a directory; its result carries EXTRA_PATH.
         */
        fun pickFolder(context: Context): Intent =
            Intent(context, StorageExplorerActivity::class.java).putExtra(EXTRA_PICK, true)
    }
}
