/*
 * A click listener that passes its captured ShortCutItem to ShortCutHandler.remove, whichever view
 * was clicked.
 */
package com.welveno.android.rocketbrowser.ui.shortcut.adapter

import android.view.View
import model.ShortCutItem
import shortcut.ShortCutHandler

class RemoveShortCutAction(private val item: ShortCutItem, private val handler: ShortCutHandler) :
    (View) -> Unit {
    override fun invoke(view: View) {
        handler.remove(item)
    }
}
