/*
 * Shows documents in tabs, one for each DocumentTypeRegistry.types entry, under a fixed top-bar
 * title. Tab labels and pages index the same registry list, so tab n and page n describe one type.
 * A click skips locked files and opens the others, showing a toast when none can be opened.
 * refreshFiles bumps refreshTrigger so the shared flow re-emits and the tabs query again.
 */
package com.welveno.android.rocketbrowser.ui.explorer.list.doc

import com.welveno.android.rocketbrowser.databinding.ActivityFileListBinding
import com.welveno.android.rocketbrowser.ui.explorer.BaseExplorerEditableActivity
import com.google.android.material.tabs.TabLayoutMediator
import documents.DocumentTypeRegistry
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.kotlin.skin
import j3.FileItem
import toast.ToastUtil
import kotlinx.coroutines.flow.update
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.explorer.apps.SkinStyler

class DocumentFilesActivity : BaseExplorerEditableActivity<ActivityFileListBinding>() {

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    private lateinit var pagerAdapter: DocumentFilesPagerAdapter

    private val viewModel: DocumentFilesViewModel by viewModel()

    override fun initViews() {
        binding.topBar.setTitle("文档")
        binding.topBar.addLeftBackImageButton().onClick { finish() }

        pagerAdapter = DocumentFilesPagerAdapter(this)
        binding.viewPager.adapter = pagerAdapter
        // Keeps up to three pages on each side of the current one alive, so nearby tabs keep their
        // lists and collectors instead of being recreated on a swipe.
        binding.viewPager.setOffscreenPageLimit(3)

        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position ->
            tab.text = DocumentTypeRegistry.types[position].name
        }.attach()
        binding.tabLayout.skin { SkinStyler.tabBackgroundSkinAlt(this) }
    }

    override fun createBinding(): ActivityFileListBinding {
        return ActivityFileListBinding.inflate(layoutInflater)
    }

    override fun onItemClicked(fileItem: FileItem) {
        if (fileItem.locked) return

        fileItem.open(this) { ToastUtil.show(this, "无法打开该文件类型") }
    }

    override fun refreshFiles() {
        viewModel.refreshTrigger.update { it + 1 }
    }
}
