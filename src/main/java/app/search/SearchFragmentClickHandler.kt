package app.search

import android.view.View
import app.ext.setOnClick
import app.ui.actions.DismissSheetAction
import app.ui.actions.EngineSheetHelper
import app.ui.actions.SheetProviderAction
import app.ui.actions.SheetSelectionAction
import com.welveno.android.rocketbrowser.ui.search.SearchFragment
import com.ytkj.ytkjbrowser.R
import entity.SearchEngine
import kotlinx.coroutines.runBlocking

class SearchFragmentClickHandler(
    private val fragment: SearchFragment,
    private val kind: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when(kind) {
            0 -> fragment.searchHistoryAdapter.setEditing(false)
            1 -> {
                if (fragment.binding.editSearch.text?.isNotEmpty() == true) {
                    fragment.search("")
                }
            }
            3 -> fragment.parentFragmentManager.popBackStackImmediate()
            10 -> {
                val dialogIconMap = EngineSheetHelper.engineIcons
                fragment.apply {
                    val context = requireContext()
                    val engines = runBlocking { loadSearchEnginesSuspend(searchViewModel) }
                    val callback: (SearchEngine?) -> Unit = { selected ->
                        selected?.let { searchViewModel.selectSearchEngine(it.id) }
                    }
                    val selectedIndex = engines.indexOfFirst { it.selected }
                    val dialogBinding = EngineSheetHelper.createBinding(context)
                    val sheet = l8.e(context, true).apply {
                        k = true
                        l = selectedIndex
                        g = e8.l_2.f(context)
                        c = context.resources.getText(R.string.text_search_engine)
                        f_3 = true
                        engines.forEach {
                            i.add(
                                l8.g(it.id.toString(), it.name).apply {
                                    a = dialogIconMap.get(it.id, R.drawable.icon_engine_default)
                                }
                            )
                        }
                        h = true
                        b(dialogBinding.root)
                        n = SheetSelectionAction(callback, engines, 1)
                        d = SheetProviderAction(LazyProvider.MONTH_DAY_FORMAT, 1)
                    }.a()
                    val cancelButton: View = dialogBinding.btnCancel
                    cancelButton.setOnClick(DismissSheetAction(sheet, 4))
                    sheet.show()
                }
            }
            else -> {
                fragment.apply {
                    searchHistoryAdapter.setEditing(false)
                    editSnackbar.dismiss()
                }
            }
        }
    }
}
