/*
 * Wraps a no-argument action as a (View) -> Unit function, so it can serve wherever a view-taking
 * click handler is needed.
 */
package com.welveno.android.rocketbrowser.ui.explorer.home.adapter

import android.view.View

/**
 * Click handler that runs [onClick] and ignores the clicked view.
 */
class ClickThunkListener(private val onClick: () -> Unit) : (View) -> Unit {

    override fun invoke(view: View) {
        onClick()
    }
}
