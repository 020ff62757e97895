/*
 * Adds spacing around explorer file items, scaled by screen density. Every item gets equal top and
 * bottom insets. Items of view type 11 also get left and right insets that depend on their index
 * within the run of consecutive type-11 items, and this pattern repeats every four items.
 */
package com.welveno.android.rocketbrowser.ui.explorer.list

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import log.Logger

class FileItemDecoration(
    private val context: Context,
    private val adapter: RecyclerView.Adapter<*>,
) : RecyclerView.ItemDecoration() {

    private val spacing: Int = 4

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views without an adapter position get no offsets at all.
        if (position == RecyclerView.NO_POSITION) {
            return
        }

        Logger.debug("FileItemDecoration", "recycler view state $state, position $position")

        val itemViewType: Int = adapter.getItemViewType(position)
        val density = context.resources.displayMetrics.density

        if (itemViewType == 11) {
            // Find the first position of the run of type-11 items that ends at this position.
            var previous = position
            var next = previous
            // The walk back costs one getItemViewType call for each earlier item in the run.
            while (previous > -1 && adapter.getItemViewType(previous) == 11) {
                next = previous
                previous--
            }

            // With density 2, index 0 in the run gets left 24 px; index 1 gets left 16 and right
            // 8; index 2 gets left 8 and right 16; index 3 gets right 24; index 4 starts over at
            // left 24.
            when ((position - next) % spacing) {
                0 -> {
                    outRect.left = (spacing * 3 * density).toInt()
                }
                1 -> {
                    outRect.left = (spacing * 2 * density).toInt()
                    outRect.right = (spacing * density).toInt()
                }
                2 -> {
                    outRect.left = (spacing * density).toInt()
                    outRect.right = (spacing * 2 * density).toInt()
                }
                else -> {
                    outRect.right = (spacing * 3 * density).toInt()
                }
            }
        }

        // adjust top and bottom.
        outRect.top = (spacing * density).toInt()
        outRect.bottom = (spacing * density).toInt()
    }
}
