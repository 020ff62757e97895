/*
 * Toggles the row's checkbox, which fires the checked-change listener set in the holder's bind.
 */
package com.welveno.android.rocketbrowser.ui.explorer

import android.view.View

class ToggleCheckListener(
    private val holder: StorageExplorerAdapter.StorageExplorerViewHolder
) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.binding.checkbox.toggle()
    }
}
