/*
 * Sends exactly one directory list to the collector, loaded from the view model's repository with
 * a filter picked by media type.
 */
package explorer.media

import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaDirectoryViewModel
import kotlinx.coroutines.flow.FlowCollector
import mediastore.FileRepository
import model.MediaDirectory

class DirectoryStateEmitter(private val viewModel: MediaDirectoryViewModel) {

    suspend operator fun invoke(collector: FlowCollector<List<MediaDirectory>>) {
        val mediaType = viewModel.mediaType
        collector.emit(
            if (mediaType != 2) {
                viewModel.repository.value.loadDirectories(FileRepository.videoFilter)
            } else {
                viewModel.repository.value.loadDirectories(FileRepository.imageFilter)
            },
        )
    }
}
