/*
 * Queries one album through FileRepository and wraps each result as a list row.
 */
package com.welveno.android.rocketbrowser.ui.explorer.list.media

import androidx.lifecycle.ViewModel
import explorer.ExplorerItem
import explorer.FileItem as FileListItem
import j3.FileItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import mediastore.FileRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The images (mediaType 2) or videos of one album directory.
 */
class MediaFileViewModel(val mediaType: Int, val dir: String) : ViewModel(), KoinComponent {

    val repository: FileRepository by inject()

    val refreshTrigger = MutableStateFlow(0)

    /**
     * A StateFlow gives each new collector its current value, so collecting loads once immediately
     * and again on every bump.
     */
    val files: Flow<List<ExplorerItem>> = refreshTrigger.map { loadFiles().map { FileListItem(it) } }

    /**
     * Type 2 uses the image filter; anything else uses the video filter.
     */
    suspend fun loadFiles(): List<FileItem> = repository.queryDirectory(
        if (mediaType == 2) FileRepository.imageFilter else FileRepository.videoFilter,
        dir
    )
}
