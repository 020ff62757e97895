/*
 * Acts as a function object set as a favorite row's click listener. In edit mode it toggles the
 * row's checkbox. Otherwise it finishes the hosting activity and opens the favorite's URL in
 * BrowserActivity with ACTION_VIEW, adding a boolean extra.
 */
package com.welveno.android.rocketbrowser.ui.favorites.adapter

import android.content.Intent
import android.view.View
import androidx.core.net.toUri
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.android.rocketbrowser.ui.favorites.FavoritesFragment
import entity.FavoriteEntity
import listener.FavoritesAdapterCallback

internal class FavoritesItemClickAction(
    private val selectionMode: Boolean,
    private val holder: FavoritesAdapter.FavoritesItemViewHolder,
    private val callback: FavoritesAdapterCallback,
    private val entry: FavoriteEntity,
) : (View) -> Unit {

    override fun invoke(view: View) {
        if (selectionMode) {
            // Toggling fires the listener that FavoritesItemViewHolder.bind installs in edit mode,
            // which reports the change through onItemCheckChanged.
            holder.binding.checkbox.toggle()
        } else {
            val absoluteAdapterPosition = holder.bindingAdapterPosition
            // The callback is required to be the FavoritesFragment itself, because its activity is
            // needed to start the browser.
            val fragment = callback as FavoritesFragment
            fragment.requireActivity().finish()
            val browserActivityIntent = Intent(fragment.activity, BrowserActivity::class.java)

            browserActivityIntent.action = Intent.ACTION_VIEW
            browserActivityIntent.data = entry.url.toUri()
            // The extra RBRequestLoadAd set to true is the only part of the intent that differs
            // from the history click.
            browserActivityIntent.putExtra(
                "RBRequestLoadAd",
                true
            )
            fragment.startActivity(browserActivityIntent)
        }
    }
}
