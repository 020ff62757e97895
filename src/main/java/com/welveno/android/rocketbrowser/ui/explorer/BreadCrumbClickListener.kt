/*
 * Click handler for one breadcrumb: reports its directory path and the holder's adapter position,
 * read when the click happens rather than when bound.
 */
package com.welveno.android.rocketbrowser.ui.explorer

import android.view.View

class BreadCrumbClickListener(
    private val listener: (dirPath: String, position: Int?) -> Unit,
    private val dirPath: String,
    private val holder: StorageBreadCrumbsAdapter.BreadCrumbsViewHolder
) :
    (View) -> Unit {
    override fun invoke(view: View) {
        listener.invoke(dirPath, holder.bindingAdapterPosition)
    }
}
