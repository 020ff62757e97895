package toast

import android.content.Context
import android.widget.Toast

/**
 * Short toasts of the app.
 */
object ToastUtil {
    fun show(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun showToast(context: Context, message: String) = show(context, message)
}
