package viewext

import android.content.res.Resources
import android.view.View
import e0.CoroutineLaunchers

/** Sets a click listener that ignores repeated clicks within half a second. */
fun View.onSingleClick(action: (View) -> Unit) = CoroutineLaunchers.onClick(this, action)

fun dp2px(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
