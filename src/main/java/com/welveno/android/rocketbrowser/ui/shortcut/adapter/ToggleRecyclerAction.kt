/*
 * A click listener that flips the clicked view's selected state, then enables or disables the
 * holder's recycler view to match the new state.
 */
package com.welveno.android.rocketbrowser.ui.shortcut.adapter

import android.view.View
import util.setRecyclerEnabled

class ToggleRecyclerAction(private val holder: LinkShortCutAdapter.LinkShortCutViewHolder) : (View) -> Unit {

    override fun invoke(view: View) {
        view.isSelected = !view.isSelected
        holder.binding.recyclerView.setRecyclerEnabled(view.isSelected)
    }
}
