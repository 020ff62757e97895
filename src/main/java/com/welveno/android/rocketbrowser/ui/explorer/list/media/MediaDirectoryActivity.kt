/*
 * Lists the albums of one media type in a vertical list backed by DirectoryAdapter, a ListAdapter
 * that diffs MediaDirectory rows. The type and the view model's parameters come from
 * MediaTypeProvider. The loading coroutine is MediaDirectoryLauncher, launched once in
 * lifecycleScope after the adapter is attached. Row taps and the back button are handed to
 * DirectoryClickHandler with different first arguments.
 */
package com.welveno.android.rocketbrowser.ui.explorer.list.media

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.qmuiteam.qmui.kotlin.onClick
import com.welveno.android.rocketbrowser.databinding.ActivityMediaDirectoryBinding
import com.welveno.android.rocketbrowser.databinding.ItemMediaDirectoryBinding
import com.welveno.android.rocketbrowser.ui.BaseActivity
import explorer.media.DirectoryClickHandler
import explorer.media.MediaDirectoryLauncher
import kotlinx.coroutines.CoroutineScope
import explorer.media.MediaTypeProvider
import kotlinx.coroutines.launch
import model.MediaDirectory
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder

/**
 * The albums of images (mediaType 2) or videos (1); an album opens its files.
 */
class MediaDirectoryActivity : BaseActivity() {

    /**
     * Lazy, so the provider is first asked when onCreate reads the type for the title.
     */
    val mediaType: Int by lazy { MediaTypeProvider(0, this)() as Int }

    val viewModel: Lazy<MediaDirectoryViewModel> = viewModel { MediaTypeProvider(1, this)() as ParametersHolder }

    lateinit var binding: ActivityMediaDirectoryBinding

    /**
     * Built with the activity, before onCreate runs; a new handler is made on each click.
     */
    val adapter = DirectoryAdapter { DirectoryClickHandler(1, this)(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMediaDirectoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Type 2 picks the first title; any other value picks the second.
        binding.topBar.setTitle(if (mediaType == 2) "图片" else "视频")
        binding.topBar.addLeftBackImageButton().onClick { DirectoryClickHandler(0, this)(it) }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // The launcher object is the coroutine body, cast to the suspend-lambda type that launch
        // takes; the suppression covers that cast.
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(block = MediaDirectoryLauncher(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * An album row: cover, name and file count.
     */
    class DirectoryAdapter(private val onClick: (MediaDirectory) -> Unit) :
        ListAdapter<MediaDirectory, DirectoryAdapter.DirectoryViewHolder>(DIFF_CALLBACK) {

        class DirectoryViewHolder(val binding: ItemMediaDirectoryBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DirectoryViewHolder(
            ItemMediaDirectoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        override fun onBindViewHolder(holder: DirectoryViewHolder, position: Int) {
            val directory = getItem(position)
            val context = holder.itemView.context
            /**
             * Uses the cover's thumbnail, or its placeholder resource when the thumbnail is null.
             */
            holder.binding.cover.load(directory.cover.thumbnail(context) ?: directory.cover.placeholderRes)
            holder.binding.title.text = directory.name
            /**
             * The count is followed by a fixed suffix, so 12 files gives "12项".
             */
            holder.binding.textCount.text = "${directory.count}项"
            /**
             * Set on every bind, so a recycled row reports the directory it now shows.
             */
            holder.binding.root.onClick { onClick(directory) }
        }

        companion object {
            val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MediaDirectory>() {
                // Rows match by path; a matched row is rebound only when == finds a difference.
                override fun areItemsTheSame(oldItem: MediaDirectory, newItem: MediaDirectory) = oldItem.path == newItem.path
                override fun areContentsTheSame(oldItem: MediaDirectory, newItem: MediaDirectory) = oldItem == newItem
            }
        }
    }
}
