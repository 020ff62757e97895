package r4

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welveno.android.rocketbrowser.ui.explorer.BaseExplorerEditableActivity
import com.welveno.android.rocketbrowser.ui.explorer.StorageExplorerAdapter
import com.welveno.android.rocketbrowser.ui.explorer.StorageExplorerViewModel
import com.ytkj.ytkjbrowser.R
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Shows the storage browser's current directory in this fragment's list, with the host activity
 * as the row callback and its selection checked. Suspends while both are collected.
 */
suspend fun Fragment.observeStorage(viewModel: StorageExplorerViewModel): Unit = coroutineScope {
    val root = requireView()
    val recyclerView = root.findViewById<RecyclerView>(R.id.recycler_view)
    val adapter = StorageExplorerAdapter(requireActivity() as ExplorerAdapterCallback)
    recyclerView.layoutManager = LinearLayoutManager(requireContext())
    recyclerView.adapter = adapter
    (requireActivity() as? BaseExplorerEditableActivity<*>)?.let { host ->
        launch { host.editModeViewModel.selectionFlow.collect { adapter.setSelection(it.isNotEmpty(), it) } }
    }
    viewModel.items.collect { items ->
        root.findViewById<android.view.View>(R.id.empty_view).isVisible = items.isEmpty()
        adapter.submitList(items)
    }
}
