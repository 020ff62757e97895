/*
 * Adds a history entry as a shortcut through the view model and reports the outcome. On success it
 * shows a toast and refreshes the view model; on error it shows an error toast and logs the error
 * message.
 */
package app.shortcut

import com.welveno.android.repository.network.Result
import com.welveno.android.rocketbrowser.ui.shortcut.HistoryShortCutFragment
import log.Logger
import j5.HistoryItem
import j5.ShortCutItem
import toast.ToastUtil

@JvmSynthetic
suspend fun HistoryAddCollector(
    fragment: HistoryShortCutFragment,
    item: ShortCutItem,
) {
    val viewModel = fragment.viewModel.value
    // Throws ClassCastException for any ShortCutItem that is not a HistoryItem.
    val entry = item as HistoryItem
    val result = viewModel.addShortCut(entry.entity)
    // A result that is neither Success nor Error gets no toast and no refresh.
    if (result is Result.Success) {
        ToastUtil.showToast(fragment, "添加成功")
        // Refresh runs only after a successful add, so a failed add leaves the view model
        // untouched.
        fragment.viewModel.value.refresh()
    } else if (result is Result.Error) {
        ToastUtil.showErrorToast(fragment, "添加失败")
        Logger.log("error , ${result.error.errorMessage}")
    }
}
