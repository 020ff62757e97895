/*
 * Builds one scrolling list from two adapters joined by a ConcatAdapter: the category header
 * first, then the recent files. Data reaches them through LifecycleCollector, launched once in
 * lifecycleScope with this activity. File taps come back through the ExplorerAdapterCallback
 * methods. Images are previewed through ImagePreviewLoader in a coroutine and other files are
 * opened directly. Long-press and check are no-ops, so this screen has no edit mode.
 */
package com.welveno.android.rocketbrowser.ui.explorer.home

import android.os.Bundle
import toast.ToastUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.qmuiteam.qmui.kotlin.onClick
import com.welveno.android.rocketbrowser.databinding.ActivityExplorerMainBinding
import com.welveno.android.rocketbrowser.ui.BaseActivity
import com.welveno.android.rocketbrowser.ui.explorer.StorageExplorerAdapter
import com.welveno.android.rocketbrowser.ui.explorer.home.adapter.StorageHeaderAdapter
import com.welveno.android.rocketbrowser.ui.explorer.home.adapter.StorageStatisticsItemAdapter
import com.welveno.android.rocketbrowser.ui.explorer.home.viewmodel.FileStatisticsViewModel
import com.welveno.android.rocketbrowser.ui.explorer.home.viewmodel.RecentFileViewModel
import explorer.home.ImagePreviewLoader
import explorer.home.LifecycleCollector
import explorer.home.StorageItemClickHandler
import j3.FileItem
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import r4.ExplorerAdapterCallback

/**
 * The file manager's home: the category cards with their counts, then the recent files.
 */
class ExplorerMainActivity : BaseActivity(), ExplorerAdapterCallback {

    /**
     * Koin's lazy delegates: each view model is created on the first access of value, not here.
     */
    val fileStatisticsViewModel: Lazy<*> = viewModel<FileStatisticsViewModel>()

    val recentViewModel: Lazy<*> = viewModel<RecentFileViewModel>()

    /**
     * Both adapters are assigned in onCreate before the collector is launched.
     */
    lateinit var headerAdapter: StorageHeaderAdapter

    lateinit var recentItemAdapter: StorageExplorerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityExplorerMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.topBar.setTitle("文件管理")
        binding.topBar.addLeftBackImageButton().onClick(block = StorageItemClickHandler(this, 0))

        headerAdapter = StorageHeaderAdapter(StorageStatisticsItemAdapter(StorageItemClickHandler(this, 1)))
        recentItemAdapter = StorageExplorerAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Order matters: the header adapter's single row stays above the recent items.
        binding.recyclerView.adapter = ConcatAdapter(headerAdapter, recentItemAdapter)

        lifecycleScope.launch { LifecycleCollector(this@ExplorerMainActivity)(this) }
    }

    override fun onItemClick(item: FileItem) {
        if (item.isImage()) {
            lifecycleScope.launch { ImagePreviewLoader(this@ExplorerMainActivity, item)(this) }
        } else {
            item.open(this) { ToastUtil.show(this, "无法打开该文件类型") }
        }
    }

    override fun onItemLongClick(item: FileItem) = Unit

    override fun onItemChecked(item: FileItem, checked: Boolean) = Unit
}
