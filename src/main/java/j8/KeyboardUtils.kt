package j8

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {
    /** Shows the soft keyboard for the view after the delay (ms), once it can take focus. */
    @JvmStatic
    fun showKeyboard(view: View, delayMs: Long) {
        view.postDelayed({
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }, delayMs)
    }
}
