package extensions

import android.view.View
import e0.CoroutineLaunchers

/** Sets a click listener that ignores repeated clicks within half a second. */
fun View.bindClick(action: (View) -> Unit) = CoroutineLaunchers.onClick(this, action)

fun View.click(action: (View) -> Unit) = CoroutineLaunchers.onClick(this, action)

/** Shows the view, or hides it without keeping its space. */
fun View.bindVisibility(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
