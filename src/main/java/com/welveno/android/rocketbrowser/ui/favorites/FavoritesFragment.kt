/*
 * Lists favorites through FavoritesAdapter, with this fragment as its callback. Search text is
 * sent to the view model. Edit-mode state is driven by FavoritesRepeatLauncher, started in the
 * view's lifecycle scope, and by the button and check handlers. Checked ids are kept in the view
 * model's selected collection; after changing it, the code pushes it to the adapter and then
 * recounts.
 */
package com.welveno.android.rocketbrowser.ui.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.favorites.FavoritesEmitJob
import app.favorites.callbacks.FavoritesFragmentCheckListener
import app.favorites.callbacks.FavoritesFragmentClickHandler
import app.favorites.callbacks.FavoritesRepeatLauncher
import com.welveno.android.rocketbrowser.databinding.FragmentFavoritesBinding
import com.welveno.android.rocketbrowser.ui.favorites.adapter.FavoritesAdapter
import com.welveno.android.rocketbrowser.ui.favorites.vm.FavoritesViewModel
import e0.onClick
import entity.FavoriteEntity
import kotlinx.coroutines.launch
import listener.FavoritesAdapterCallback
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The favorites page of FavoritesActivity: a searchable list with an edit mode in which checked
 * favorites are deleted. The selection lives in the view model; the adapter mirrors it.
 */
class FavoritesFragment : Fragment(), FavoritesAdapterCallback {

    lateinit var binding: FragmentFavoritesBinding

    /**
     * Scoped to the activity, so this is the same instance that FavoritesActivity holds.
     */
    val viewModel by activityViewModel<FavoritesViewModel>()

    lateinit var adapter: FavoritesAdapter

    var items: List<Any> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFavoritesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = FavoritesAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.searchInput.doAfterTextChanged { text ->
            viewModel.viewModelScope.launch { FavoritesEmitJob(viewModel, text.toString()).run() }
        }
        binding.btnClearSearch.onClick(FavoritesFragmentClickHandler(this, 0))
        binding.btnDelete.onClick(FavoritesFragmentClickHandler(this, 2))
        binding.btnEdit.onClick { viewModel.refresh() }
        binding.btnDone.onClick { viewModel.refresh() }
        binding.selectAllCheck.setOnCheckedChangeListener(FavoritesFragmentCheckListener(this, 0))
        // Tied to the view's lifecycle, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { FavoritesRepeatLauncher(this@FavoritesFragment)(this) }
    }

    /** Checks every favorite. */
    fun showEditActions() {
        // Adds every id from collectIds; the adapter then reflects the selection and the count is
        // recomputed from it.
        viewModel.selected.addAll(viewModel.collectIds())
        adapter.updateSelection(viewModel.selected)
        viewModel.updateSelectedCount()
    }

    /** After leaving edit mode: no favorite stays checked. */
    fun resetEditState() {
        adapter.updateSelection(emptySet())
        viewModel.updateSelectedCount()
    }

    override fun onItemCheckChanged(entity: FavoriteEntity, isChecked: Boolean, position: Int) {
        // Only the entity id is stored; the position argument is not used.
        if (isChecked) viewModel.selected.add(entity.id) else viewModel.selected.remove(entity.id)
        viewModel.updateSelectedCount()
    }
}
