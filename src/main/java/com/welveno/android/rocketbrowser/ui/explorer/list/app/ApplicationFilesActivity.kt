package com.welveno.android.rocketbrowser.ui.explorer.list.app

import android.os.Bundle
import com.welveno.android.rocketbrowser.databinding.ActivityFileListBinding
import com.welveno.android.rocketbrowser.ui.explorer.BaseExplorerEditableActivity
import com.welveno.android.rocketbrowser.ui.explorer.ImagePreviewActivity
import com.google.android.material.tabs.TabLayoutMediator
import extensions.onClick
import files.FileItem
import kotlinx.coroutines.flow.update
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.explorer.apps.SkinStyler

class ApplicationFilesActivity : BaseExplorerEditableActivity<ActivityFileListBinding>() {

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    private lateinit var pagerAdapter: ApplicationFilesPagerAdapter

    /**
     * Passes the adapter's TITLES to the view model, so the tab labels and the page count come
     * from the same array.
     */
    private val viewModel: ApplicationFilesViewModel by viewModel {
        parametersOf(ApplicationFilesPagerAdapter.TITLES)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes sure the view model is created
        viewModel
    }

    override fun initViews() {

        // getStringExtra returns null when the launching intent has no "title" extra.
        val title = intent.getStringExtra("title")
        binding.topBar.setTitle(title)
        binding.topBar.getBackView().onClick { finish() }

        pagerAdapter = ApplicationFilesPagerAdapter(this)
        binding.viewPager.adapter = pagerAdapter

        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position ->
            tab.text = viewModel.titles[position]
        }.attach()
        com.bumptech.glide.c.R(
            binding.tabLayout,
            SkinStyler.tabBackgroundSkin
        )
    }

    override fun createBinding(): ActivityFileListBinding {
        return ActivityFileListBinding.inflate(this.layoutInflater)
    }

    override fun onFileClicked(fileItem: FileItem) {
        // A locked item does nothing when clicked: it is neither previewed nor opened.
        if (fileItem.locked) return

        // Images go to the preview with the view model's items list and the clicked file. Every
        // other type falls through to open.
        if (fileItem.isImage()) {
            ImagePreviewActivity.start(
                this,
                viewModel.items,
                fileItem
            )
            return
        }

        // The callback given to open calls refresh, which makes files emit again.
        fileItem.open(this) { refresh() }
    }

    override fun refresh() {
        // StateFlow drops a value equal to the current one. Incrementing always produces a new
        // value, so files emits even when the sort order is unchanged.
        viewModel.refreshTrigger.update { it + 1 }
    }
}
