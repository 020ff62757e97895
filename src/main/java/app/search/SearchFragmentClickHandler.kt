/*
 * Handles clicks on the search screen, choosing the action by the kind given at construction.
 * Kinds 0, 1, 3 and 10 have their own branches. Any other kind, 2 included, stops history editing
 * and dismisses the edit snackbar. Kind 10 loads the search engines and shows a bottom sheet for
 * picking the default engine or opening the custom engine screen.
 */
package app.search

import android.content.Intent
import android.view.View
import e0.setOnClick
import app.ui.actions.DismissSheetAction
import app.ui.actions.BottomSheetFactory
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetListItemModel
import com.welveno.android.rocketbrowser.ui.search.CustomSearchEngineActivity
import com.welveno.android.rocketbrowser.ui.search.SearchFragment
import com.ytkj.ytkjbrowser.R
import entity.SearchEngine
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class SearchFragmentClickHandler(
    private val fragment: SearchFragment,
    private val kind: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when(kind) {
            0 -> fragment.searchHistoryAdapter.setEditing(false)
            1 -> {
                // Text that is null or empty skips the search call.
                if (fragment.binding.editSearch.text?.isNotEmpty() == true) {
                    fragment.search("")
                }
            }
            // Pops synchronously, so the back stack has already changed when invoke returns.
            3 -> fragment.parentFragmentManager.popBackStackImmediate()
            10 -> {
                val dialogIconMap = BottomSheetFactory.engineIconMap
                // The engines load off the UI thread; the sheet opens once they are there.
                fragment.lifecycleScope.launch { fragment.apply {
                    val context = requireContext()
                    val engines = loadSearchEnginesSuspend(searchViewModel)
                    // Picking an engine passes its id to the view model; a null selection does
                    // nothing.
                    val callback: (SearchEngine?) -> Unit = { selected ->
                        selected?.let { searchViewModel.selectSearchEngine(it.id) }
                    }
                    // indexOfFirst gives -1 when no engine is marked default.
                    val selectedIndex = engines.indexOfFirst { it.isDefault }
                    val dialogBinding = BottomSheetFactory.inflateCancelBinding(context)
                    val sheet = QMUIBottomSheet.BottomListSheetBuilder(context, true).apply {
                        setGravityCenter(true)
                        setCheckedIndex(selectedIndex)
                        setSkinManager(QMUISkinManager.defaultInstance(context))
                        setTitle(context.resources.getText(R.string.text_search_engine))
                        setAllowDrag(true)
                        // Items are added in list order, so a clicked position below engines.size
                        // indexes straight into engines. For example, with 3 engines, positions
                        // 0–2 select an engine and position 3 is the custom entry.
                        engines.forEach {
                            addItem(
                                QMUIBottomSheetListItemModel(it.name, it.id.toString()).apply {
                                    // Engines with no entry in the icon map get the default engine
                                    // icon.
                                    image(dialogIconMap.get(it.id, R.drawable.icon_engine_default))
                                }
                            )
                        }
                        // The last item, tagged "CustomEngine", opens the custom search engine screen.
                        addItem(QMUIBottomSheetListItemModel(context.getString(R.string.text_custom_search_engine), "CustomEngine"))
                        setNeedRightMark(true)
                        addContentFooterView(dialogBinding.root)
                        setOnSheetItemClickListener { dialog, _, position, _ ->
                            dialog.dismiss()
                            if (position < engines.size) callback(engines[position])
                            else startActivity(Intent(context, CustomSearchEngineActivity::class.java))
                        }
                        // NO_OP returns Unit, so dismissing the sheet starts no further work.
                        setOnBottomDialogDismissListener { LazyProvider.NO_OP() }
                    }.build()
                    // The cancel button lives in the footer view added above, and it can be wired
                    // only after build has produced the sheet it dismisses.
                    val cancelButton: View = dialogBinding.btnCancel
                    cancelButton.setOnClick(DismissSheetAction(sheet, 4))
                    sheet.show()
                } }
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
