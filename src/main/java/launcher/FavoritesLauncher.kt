package launcher

import android.content.Context
import android.content.Intent
import com.welveno.android.rocketbrowser.ui.favorites.FavoritesActivity

/** Opens the favorites screen on a page: 0 favorites, 1 history. */
object FavoritesLauncher {
    const val EXTRA_PAGE = "page"

    @JvmStatic
    fun launch(page: Int, context: Context) {
        context.startActivity(Intent(context, FavoritesActivity::class.java).putExtra(EXTRA_PAGE, page))
    }
}
