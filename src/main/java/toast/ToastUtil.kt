package toast

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment

/**
 * Short toasts of the app.
 */
object ToastUtil {
    fun show(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun showToast(context: Context, message: String) = show(context, message)

    /** Does nothing while the fragment is not attached. */
    fun showFragmentToast(fragment: Fragment, message: String) {
        fragment.context?.let { show(it, message) }
    }

    /** Pixels rounded to the nearest whole pixel, e.g. 10 dp at density 2.75 gives 28. */
    fun roundPx(px: Float): Int = Math.round(px)
}
