/*
 * Saves a favorite's entity on the IO dispatcher, then back on the caller's context shows a
 * success or error toast. On success it bumps favoriteUpdateCount so observers of that flow can
 * react.
 */
package app.shortcut

import com.welveno.android.repository.network.Result
import com.welveno.android.rocketbrowser.ui.shortcut.FavoritesShortCutFragment
import j5.FavoriteItem
import j5.ShortCutItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import log.Logger
import toast.ToastUtil

// 在协程中
//   - 更新状态 Flow
suspend fun FavoritesShortCutFragment.addFavorite(shortCut: ShortCutItem) {
  viewModel.value.run {
    // shortCut must be a FavoriteItem; any other ShortCutItem throws ClassCastException
    // here.
    when (val result = withContext(Dispatchers.IO) { saveFavorite((shortCut as FavoriteItem).entity) }) {
      is Result.Success<*> -> {
        ToastUtil.showSuccessToast(this@addFavorite, "添加成功")
        // update retries its lambda until the compare-and-set succeeds, so concurrent adds each
        // count: 3 becomes 4.
        favoriteUpdateCount.update { it + 1 }
      }

      is Result.Error -> {
        ToastUtil.showErrorToast(this@addFavorite, "添加失败")
        // The error toast stays generic; the detailed message goes only to the log.
        Logger.log("error , ${result.error.errorMessage}")
      }

      else -> {}
    }
  }
}
