package e0

import android.content.Context
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * View and coroutine helpers: throttled clicks, dp sizes, visibility and launching a block.
 */
object CoroutineLaunchers {
    private const val CLICK_INTERVAL = 500L

    /** Sets a click listener that ignores a second click within half a second. */
    @JvmStatic
    fun onClick(view: View, action: (View) -> Unit) {
        var last = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - last >= CLICK_INTERVAL) {
                last = now
                action(it)
            }
        }
    }

    @JvmStatic
    fun click(view: View, action: (View) -> Unit) = onClick(view, action)

    @JvmStatic
    fun setOnClick(view: View, action: (View) -> Unit) = onClick(view, action)

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun pxFromDp(dp: Int, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

    @JvmStatic
    fun dp(fragment: Fragment, dp: Int): Int = pxFromDp(dp, fragment.requireContext())

    /** Launches the block in the scope, in the given context when one is given. */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block)
}
