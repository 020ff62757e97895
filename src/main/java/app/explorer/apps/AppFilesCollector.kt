/*
 * Runs each view-model file emission through ApplicationFilesLoader on the IO dispatcher and shows
 * the resulting list in the fragment's adapter, toggling the empty view.
 */
package app.explorer.apps

import com.welveno.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesFragment
import androidx.core.view.isVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest

suspend fun AppFilesCollector(fragment: ApplicationFilesFragment) {
    val viewModel = fragment.viewModel
    val category = fragment.loadType
    // 文件列表
    val files = viewModel.files
        .transformLatest { ApplicationFilesLoader(category, viewModel)(this, it) }
        .flowOn(Dispatchers.IO)
    files.collectLatest { list ->
        val emptyViewGroup = fragment.binding.emptyView.root
        emptyViewGroup.isVisible = list.isEmpty()
        fragment.adapter.submitList(list)
    }
}
