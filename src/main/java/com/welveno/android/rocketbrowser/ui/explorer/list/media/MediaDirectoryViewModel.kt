/*
 * Exposes the albums as a cold flow whose emitting is delegated to DirectoryStateEmitter, which is
 * given this view model.
 */
package com.welveno.android.rocketbrowser.ui.explorer.list.media

import androidx.lifecycle.ViewModel
import explorer.media.DirectoryStateEmitter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import mediastore.FileRepository
import model.MediaDirectory
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The albums of one media type: 2 images, anything else videos.
 */
class MediaDirectoryViewModel(val mediaType: Int) : ViewModel(), KoinComponent {

    val repository: Lazy<FileRepository> = inject()

    /**
     * Each collector restarts the emitter; flowOn moves its work onto the IO dispatcher while
     * collection stays on the caller's dispatcher.
     */
    val directories: Flow<List<MediaDirectory>> = flow { DirectoryStateEmitter(this@MediaDirectoryViewModel)(this) }
        .flowOn(Dispatchers.IO)
}
