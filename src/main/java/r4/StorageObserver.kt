package r4

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welveno.android.rocketbrowser.ui.explorer.StorageExplorerAdapter
import com.welveno.android.rocketbrowser.ui.explorer.StorageExplorerViewModel
import com.ytkj.ytkjbrowser.R

/**
 * Shows the storage browser's current directory in this fragment's list, with the host activity
 * as the row callback. Suspends while the items are collected.
 */
suspend fun Fragment.observeStorage(viewModel: StorageExplorerViewModel) {
    val root = requireView()
    val recyclerView = root.findViewById<RecyclerView>(R.id.recycler_view)
    val adapter = StorageExplorerAdapter(requireActivity() as ExplorerAdapterCallback)
    recyclerView.layoutManager = LinearLayoutManager(requireContext())
    recyclerView.adapter = adapter
    viewModel.items.collect { items ->
        root.findViewById<android.view.View>(R.id.empty_view).isVisible = items.isEmpty()
        adapter.submitList(items)
    }
}
