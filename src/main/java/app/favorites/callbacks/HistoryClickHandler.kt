/*
 * Click callback for the history screen, where mode picks the action. Mode 0 clears the search
 * input. Modes 2 and 3 leave edit mode. Mode 1 and any other value build a MessageConfirmDialog
 * whose lambda clears all history or deletes the selected entries. The deletion bodies are
 * launched in the view model's viewModelScope rather than a fragment scope, so their lifetime is
 * tied to the view model.
 */
package app.favorites.callbacks

import android.content.Context
import android.view.View
import androidx.lifecycle.viewModelScope
import app.favorites.ClearHistoryBody
import app.favorites.DeleteSelectedBody
import app.favorites.Initial
import com.welveno.android.rocketbrowser.dialog.MessageConfirmDialog
import com.welveno.android.rocketbrowser.ui.favorites.HistoryFragment
import e0.CoroutineLaunchers
import kotlinx.coroutines.flow.update

class HistoryClickHandler(
    private val fragment: HistoryFragment,
    private val mode: Int
) : (View) -> Unit {
    override fun invoke(view: View) {

        when (mode) {

            0 -> {
                val binding = fragment.binding
                // The text is nullable, so a missing Editable skips the clear.
                binding.editSearch.text?.clear()
            }

            1 -> {
                val context: Context = fragment.requireContext()
                val dialog = MessageConfirmDialog(
                    context,
                    {
                        val model = fragment.viewModel
                        val viewModelScope = model.viewModelScope
                        // ClearHistoryBody is launched into viewModelScope, and the count and
                        // state resets below follow in the same callback.
                        CoroutineLaunchers.launch(viewModelScope, null, 0, { ClearHistoryBody(model).run() }, 3)
                        val countFlow = fragment.viewModel.countFlow
                        countFlow.update { 0 }
                        val stateFlow = fragment.viewModel.stateFlow
                        // Setting stateFlow to Initial reaches HistoryEditModeCollector through
                        // HistoryStateCollector, which compares the state with Inactive to toggle
                        // the edit controls.
                        stateFlow.update { Initial }
                    }
                )
                dialog.titleText = "温馨提示"
                dialog.messageText = "确定删除历史记录？"
                // Both texts are assigned before updateTextsAndShow, so the dialog is shown with
                // them already in place.
                dialog.updateTextsAndShow()
            }

            2 -> {
                fragment.viewModel.exitEditMode()
            }

            3 -> {
                fragment.viewModel.exitEditMode()
            }

            else -> {
                val context: Context = fragment.requireContext()
                val dialog = MessageConfirmDialog(
                    context,
                    {
                        // The snapshot is taken inside the confirm lambda, at confirm time, and is
                        // passed with the view model to DeleteSelectedBody.
                        val set = fragment.viewModel.snapshotSelection()
                        val model = fragment.viewModel
                        val viewModelScope = model.viewModelScope
                        CoroutineLaunchers.launch(viewModelScope, null, 0, { DeleteSelectedBody(model, set).run() }, 3)
                    }
                )
                dialog.titleText = "清空浏览记录"
                dialog.messageText = "是否清除全部浏览记录，清除后无法恢复"
                // As in mode 1, the texts must be set before updateTextsAndShow is called.
                dialog.updateTextsAndShow()
            }

        }

    }
}
