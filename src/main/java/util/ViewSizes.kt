/*
 * Extensions for view sizes and lists: converting dp to pixels, and turning touch on a
 * RecyclerView off and on.
 */
package util

import android.content.Context
import android.util.TypedValue
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * The fraction is cut off, not rounded: 10 dp at density 2.75 is 27.5, which gives 27.
 */
fun Int.dpToPx(context: Context): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), context.resources.displayMetrics).toInt()

/** Lets touches reach the list's items, or swallows them. */
fun RecyclerView.setRecyclerEnabled(enabled: Boolean) {
    // One blocker per list is kept in the view's tag under android.R.id.empty. Later calls
    // therefore remove the same listener that an earlier call added.
    val blocker = getTag(android.R.id.empty) as? RecyclerView.OnItemTouchListener
        ?: object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent) = true
        }.also { setTag(android.R.id.empty, it) }
    if (enabled) removeOnItemTouchListener(blocker) else addOnItemTouchListener(blocker)
}
