/*
 * Forwards a long press on a row to the callback's onItemLongClick with the file item captured
 * when the listener was built.
 */
package com.welveno.android.rocketbrowser.ui.explorer

import android.view.View
import j3.FileItem
import r4.ExplorerAdapterCallback

class ItemLongClickListener(
    private val callback: ExplorerAdapterCallback,
    private val item: FileItem
) : (View) -> Unit {
    override fun invoke(view: View) {
        callback.onItemLongClick(item)
    }
}
