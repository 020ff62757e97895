/*
 * Shows a swipeable pager over images handed over through companion fields. start fills images and
 * currentImage, then launches the activity, which reads them in onCreate and feeds the list to
 * ImagePreviewAdapter. The fields are shared by the whole process, so a second start replaces the
 * list under a screen that is still open.
 */
package com.welveno.android.rocketbrowser.ui.explorer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import b0.StatusBars
import com.welveno.android.rocketbrowser.databinding.ActivityImagePreviewBinding
import com.welveno.android.rocketbrowser.ui.BaseActivity
import com.qmuiteam.qmui.kotlin.onClick
import j3.FileItem

class ImagePreviewActivity : BaseActivity() {
    private lateinit var binding: ActivityImagePreviewBinding

    private lateinit var adapter: ImagePreviewAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBars.setup(this)
        ActivityImagePreviewBinding.inflate(layoutInflater).also { binding = it }.run {
            setContentView(root)
            // The start image is found by name, so with two images of the same name the first one
            // is shown; no match gives index -1.
            val index = images.indexOfFirst { file -> file.name == currentImage?.name }

            topBar.addLeftBackImageButton().onClick { finish() }
            adapter = ImagePreviewAdapter()
            viewPager.adapter = adapter
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Titles are one-based: the third of ten images shows 3/10.
                    val title = "${position + 1}/${images.size}"
                    binding.topBar.setTitle(title)
                }
            })
            // Posted so the jump runs after submitList below has given the pager its pages. It is
            // done without animation so the preview opens directly on that image.
            viewPager.post { viewPager.setCurrentItem(index, false) }
            adapter.submitList(images)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the shared list so that it is not kept after this screen closes; a rotation's new
        // screen still shows it.
        if (!isChangingConfigurations) {
            images.clear()
            currentImage = null
        }
    }

    companion object {
        val images = ArrayList<FileItem>()
        var currentImage: FileItem? = null

        /**
         * The companion itself, under the name some callers use.
         */
        val helper: Companion get() = this

        /**
         * Shows images, starting at current.
         */
        fun start(context: Context, list: List<FileItem>, current: FileItem) {
            images.clear()
            images.addAll(list)
            currentImage = current
            context.startActivity(Intent(context, ImagePreviewActivity::class.java))
        }
    }
}
