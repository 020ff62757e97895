/*
 * Sets item offsets from each view's adapter position, taking the span count from a
 * GridLayoutManager, or 1 for any other layout manager.
 */
package com.welveno.android.rocketbrowser.extension

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.decoration.DividerOrientation

/** Even gaps of dividerSize pixels between a list's rows, its columns, or both for a grid. */
class DefaultDecoration(val context: Context) : RecyclerView.ItemDecoration() {
    var dividerSize = 1
    var orientation = DividerOrientation.HORIZONTAL

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount
        if (orientation != DividerOrientation.VERTICAL && position >= spanCount) outRect.top = dividerSize
        if (orientation != DividerOrientation.HORIZONTAL) {
            // Example with spanCount 3 and dividerSize 9: columns 0, 1 and 2 get left 0, 3, 6 and
            // right 6, 3, 0. Each column gives up 6, and each inner gap adds up to 9.
            outRect.left = column * dividerSize / spanCount
            outRect.right = dividerSize - (column + 1) * dividerSize / spanCount
        }
    }
}
