package com.welveno.android.rocketbrowser.views

import android.content.Context
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * A flexbox layout manager with a line cap that can be read back. At the cap the flexbox puts every further item on
 * the last line, so the visible items are those laid out within the width.
 */
class FlexBoxMaxLinesLayout(context: Context) : FlexboxLayoutManager(context) {

    fun getMaxVisibleLines(): Int = maxLine

    fun getVisibleItemCount(): Int =
        (0 until childCount).count { getDecoratedRight(getChildAt(it)!!) <= width - paddingRight }
}
