/*
 * Defines a RecyclerView item decoration; RecyclerView calls getItemOffsets for each child view to
 * learn how much space to reserve around it.
 */
package com.welveno.android.rocketbrowser.ui.shortcut.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ShortCutItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        throw NullPointerException()
    }
}
