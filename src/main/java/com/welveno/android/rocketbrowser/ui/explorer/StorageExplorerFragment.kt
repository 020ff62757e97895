/*
 * Shows the storage explorer screen. onCreateView only inflates a RecyclerView layout.
 * onViewCreated starts a coroutine tied to the view lifecycle, gets the activity-scoped
 * StorageExplorerViewModel and passes it to observeStorage. Any work observeStorage suspends on in
 * that coroutine is cancelled when the view is destroyed.
 */
package com.welveno.android.rocketbrowser.ui.explorer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.welveno.android.rocketbrowser.databinding.FragmentRecyclerViewBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import r4.observeStorage

class StorageExplorerFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view.
        val viewBinding = FragmentRecyclerViewBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // The activityViewModel() delegate is lazy and resolves on first use, shared with the
            // host activity, whose breadcrumbs change the same paths.
            val viewModel: StorageExplorerViewModel by activityViewModel()
            observeStorage(viewModel)

        }
    }

}
