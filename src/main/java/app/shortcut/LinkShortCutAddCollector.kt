/*
 * Adds a shortcut by the item's id through the view model. On success it shows a toast and then
 * runs callback; on error it shows an error toast and logs the message.
 */
package app.shortcut

import com.welveno.android.repository.network.Result
import com.welveno.android.rocketbrowser.ui.shortcut.LinkShortCutNewFragment
import model.ShortCutItem
import log.Logger
import toast.ToastUtil

// 添加成功, 或者失败
@JvmSynthetic
suspend fun LinkShortCutAddCollector(
    fragment: LinkShortCutNewFragment,
    item: ShortCutItem,
    callback: () -> Unit,
) {
    val viewModel = fragment.viewModel.value
    val result = viewModel.addShortCut(item.id)
    if (result is Result.Success) {
        ToastUtil.showToast(fragment, "添加成功")
        // The callback runs only on success, after the toast.
        callback()
    } else if (result is Result.Error) {
        ToastUtil.showErrorToast(fragment, "添加失败")
        Logger.log("error , ${result.error.errorMessage}")
    }
}
