/*
 * Lists the files of one document type and serves as its own adapter's callback. Select and check
 * events write into the activity-scoped EditModeViewModel. The selection flow then feeds back into
 * the adapter to switch selection mode, and a click opens the file. In onViewCreated the shared
 * files flow becomes a repository query filtered by documentType, which runs on IO and is
 * submitted to the adapter, with the empty view shown when the result is empty.
 */
package com.welveno.android.rocketbrowser.ui.explorer.list.doc

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welveno.android.rocketbrowser.databinding.FragmentRecyclerViewBinding
import com.welveno.android.rocketbrowser.ui.explorer.EditModeViewModel
import com.welveno.android.rocketbrowser.ui.explorer.list.FileItemAdapter
import androidx.core.view.isVisible
import com.qmuiteam.qmui.kotlin.dip
import delegates.DefaultDelegate
import explorer.AdapterCallback
import explorer.ExplorerItem
import explorer.FileItem as FileListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import toast.ToastUtil
import mediastore.FileRepository
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class DocumentFilesFragment : Fragment(), AdapterCallback {

    companion object {
        fun newInstance(docType: FileRepository.DocumentType): DocumentFilesFragment =
            DocumentFilesFragment().apply { documentType = docType }
    }

    private lateinit var binding: FragmentRecyclerViewBinding
    private lateinit var adapter: FileItemAdapter
    /**
     * Set by newInstance; each query reads documentType.filter, so this must be set before the
     * view is created.
     */
    var documentType: FileRepository.DocumentType by DefaultDelegate

    private val viewModel: DocumentFilesViewModel by activityViewModel()

    private val editModeViewModel: EditModeViewModel by activityViewModel()

    /**
     * Only FileListItem entries carry a file. Other kinds and null fall to else and change
     * nothing.
     */
    override fun onItemSelected(item: ExplorerItem?) {
        when (item) {
            is FileListItem -> {
                editModeViewModel.addSelected(item.file)
            }
            else -> return
        }
    }

    override fun onItemChecked(
        item: ExplorerItem?,
        checked: Boolean
    ) {
        // When checked is true the file is added to the shared selection, and when it is false the
        // file is removed. The selectionFlow collector below then updates the adapter.
        when (item) {
            is FileListItem -> {
                if (checked) {
                    editModeViewModel.addSelected(item.file)
                } else {
                    editModeViewModel.removeSelected(item.file)
                }
            }
            else -> return
        }
    }

    override fun onItemClicked(data: ExplorerItem) {
        when (data) {
            is FileListItem -> {
                // A locked file is not opened; a file no app opens gets a toast.
                if (data.file.locked) return
                data.file.open(requireContext()) {
                    ToastUtil.show(requireContext(), "无法打开该文件类型")
                }
            }
            else -> return
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = when (context) {
            is DocumentFilesActivity -> context
            else -> return
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRecyclerViewBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = FileItemAdapter(this, true)
        binding.recyclerView.adapter = adapter

        val linearLayoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = linearLayoutManager

        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // During a removal animation this can be RecyclerView.NO_POSITION, and such a view
                // then gets only the bottom offset.
                val position = parent.getChildAdapterPosition(view)
                // Only the first item gets 16dp on top, while every item gets 16dp below, so the
                // gap between rows is 16dp rather than 32dp.
                if (position == 0) {
                    outRect.top = requireContext().dip(16)
                }
                outRect.bottom = requireContext().dip(16)
            }
        })

        viewLifecycleOwner.lifecycleScope.launch {
            // transformLatest cancels a running query when a newer order or refresh arrives, so
            // only the latest result reaches the adapter. flowOn moves the query and the mapping
            // upstream onto IO, while collectLatest stays on the lifecycle scope's main
            // dispatcher, where views may be touched.
            viewModel.files
                .transformLatest { order ->
                    emit(viewModel.repository.queryFiles(documentType.filter, order.toString()).map { FileListItem(it) })
                }
                .flowOn(Dispatchers.IO)
                .collectLatest { list ->
                    binding.emptyView.root.isVisible = list.isEmpty()
                    // The empty view is set from the same list just before, so it shows for an
                    // empty result and hides once items arrive.
                    adapter.submitList(list)
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // An empty selection leaves selection mode, and any selected file turns it on. The set
            // is then pushed to the adapter, so every tab sharing this view model shows the same
            // selection.
            editModeViewModel.selectionFlow.collect { selected ->
                if (selected.isEmpty()) adapter.disableSelectionMode() else adapter.enableSelectionMode()
                adapter.setSelectedItems(selected)
            }
        }
    }

}
