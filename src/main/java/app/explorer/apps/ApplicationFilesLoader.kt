/*
 * Builds a media-store selection from the view model's folder paths and a filter picked by the
 * category number, then queries the repository with the sort order's string form. It hands the
 * resulting rows to the flow collector.
 */
package app.explorer.apps

import com.welveno.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesViewModel
import explorer.ExplorerItem
import explorer.FileItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import mediastore.MediaStoreQueries
import mediastore.SortOrder

internal class ApplicationFilesLoader(
    private val category: Int,
    private val viewModel: ApplicationFilesViewModel
) {

    suspend operator fun invoke(
        collector: FlowCollector<List<ExplorerItem>>,
        query: SortOrder
    ) {
        // The paths are copied before being spread as varargs, so the array passed on is not the
        // view model's own.
        val folders = viewModel.paths.copyOf()
        // Categories 0 to 4 each pick their own filter; any other number, negative ones included,
        // falls to the text document filter.
        val filter = when (category) {
            0 -> MediaStoreQueries.combinedFilter
            1 -> MediaStoreQueries.imageFilter
            2 -> MediaStoreQueries.videoFilter
            3 -> MediaStoreQueries.audioFilter
            4 -> MediaStoreQueries.documentMimeFilter()
            else -> MediaStoreQueries.textDocumentFilter
        }
        val selection = MediaStoreQueries.relativePathFilter(filter, *folders)
        val files = viewModel.repository.queryFiles(selection, query.toString())
        // Results of category 1 are also kept in the view model.
        if (category == 1) {
            viewModel.imageFiles.clear()
            viewModel.imageFiles.addAll(files)
        }
        // The whole list is emitted as a single value, as list rows.
        collector.emitAll(flowOf(files.map { FileItem(it) }))
    }
}
