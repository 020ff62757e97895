/*
 * Acts as a function object set as a browsing-history row's click listener. In selection mode it
 * toggles the row's checkbox. Otherwise it finishes the hosting activity and opens the entry's URL
 * in BrowserActivity as an ACTION_VIEW intent.
 */
package com.welveno.android.rocketbrowser.ui.favorites.adapter

import android.content.Intent
import android.view.View
import androidx.core.net.toUri
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.android.rocketbrowser.ui.favorites.HistoryFragment
import entity.BrowseHistoryEntity
import b5.HistoryCallback

internal class HistoryItemClickAction(
    private val selectionMode: Boolean,
    private val holder: BrowserHistoryAdapter.HistoryItemViewHolder,
    private val callback: HistoryCallback,
    private val entry: BrowseHistoryEntity,
) : (View) -> Unit {

    override fun invoke(view: View) {
        if (selectionMode) {
            // Toggling flips the checked state, so any check listener on the checkbox runs.
            holder.binding.checkbox.toggle()
        } else {
            val absoluteAdapterPosition = holder.bindingAdapterPosition
            // The callback is required to be the HistoryFragment itself, because its activity is
            // needed to start the browser.
            val fragment = callback as HistoryFragment
            // finish() only schedules the activity's end, so the fragment can still build and
            // start the intent on the following lines.
            fragment.requireActivity().finish()
            val browserActivityIntent = Intent(fragment.activity, BrowserActivity::class.java)

            browserActivityIntent.action = Intent.ACTION_VIEW
            browserActivityIntent.data = entry.url.toUri()

            fragment.startActivity(browserActivityIntent)
        }
    }
}
