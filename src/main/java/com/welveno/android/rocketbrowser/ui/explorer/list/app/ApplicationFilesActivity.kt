/*
 * Shows files limited to the directories handed to start, split into tabs. start packs a title and
 * a "Dirs" array into the intent. initViews puts the title on the top bar and attaches a pager
 * whose tabs are labelled from ApplicationFilesPagerAdapter.TITLES. The view model is shared with
 * the tab fragments. A click opens an image in the preview over viewModel.imageFiles and hands any
 * other file to FileItem.open, and refreshFiles bumps refreshTrigger so the file flow emits again.
 */
package com.welveno.android.rocketbrowser.ui.explorer.list.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.welveno.android.rocketbrowser.databinding.ActivityFileListBinding
import com.welveno.android.rocketbrowser.ui.explorer.BaseExplorerEditableActivity
import com.welveno.android.rocketbrowser.ui.explorer.ImagePreviewActivity
import com.google.android.material.tabs.TabLayoutMediator
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.kotlin.skin
import j3.FileItem
import kotlinx.coroutines.flow.update
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.explorer.apps.AppFilesDirsLoader
import app.explorer.apps.SkinStyler
import org.koin.core.parameter.ParametersHolder

class ApplicationFilesActivity : BaseExplorerEditableActivity<ActivityFileListBinding>() {

    companion object {
        private const val DEFAULT_INDEX = 0

        /**
         * Shows the files under the relative paths that contain one of dirs, e.g. "WeiXin".
         */
        fun start(context: Context, title: String, dirs: Array<String>) {
            val intent = Intent(context, ApplicationFilesActivity::class.java)
            // The key "title" must match the lookup in initViews; without this extra,
            // getStringExtra there returns null.
            intent.putExtra("title", title)
            intent.putExtra("Dirs", dirs)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in initViews; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var pagerAdapter: ApplicationFilesPagerAdapter

    /**
     * Passes the "Dirs" extra to the view model, whose queries keep to those directories.
     */
    private val viewModel: ApplicationFilesViewModel by viewModel {
        AppFilesDirsLoader(this, 1)() as ParametersHolder
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes sure the view model is created
        viewModel
    }

    override fun initViews() {

        val title = intent.getStringExtra("title")
        binding.topBar.setTitle(title)
        binding.topBar.addLeftBackImageButton().onClick { finish() }

        pagerAdapter = ApplicationFilesPagerAdapter(this)
        binding.viewPager.adapter = pagerAdapter

        // Tab n is labelled TITLES[n], and the tab count comes from the adapter's item count,
        // which is TITLES.size, so labels and pages stay in step.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position ->
            tab.text = ApplicationFilesPagerAdapter.TITLES[position]
        }.attach()
        binding.tabLayout.skin { SkinStyler.tabBackgroundSkin(this) }
    }

    override fun createBinding(): ActivityFileListBinding {
        return ActivityFileListBinding.inflate(layoutInflater)
    }

    override fun onItemClicked(fileItem: FileItem) {
        // Locked items ignore clicks before any preview or open is tried.
        if (fileItem.locked) return

        // The preview gets the whole imageFiles list plus the tapped item, so it can move to the
        // other images; the return skips the generic open below.
        if (fileItem.isImage()) {
            ImagePreviewActivity.start(
                this,
                viewModel.imageFiles,
                fileItem
            )
            return
        }

        // A file no app opens gets a toast.
        fileItem.open(this) { AppFilesDirsLoader(this, 0)() }
    }

    override fun refreshFiles() {
        // The counter only has to change value, for example from 0 to 1. A StateFlow drops an
        // equal value, so the change is what makes combine in the view model re-emit the current
        // sort order even when the order is unchanged.
        viewModel.refreshTrigger.update { it + 1 }
    }
}
