/*
 * A click listener that, whatever view is clicked, asks its LinkSelectHandler to select the
 * captured LinkItem.
 */
package com.welveno.android.rocketbrowser.ui.shortcut.adapter

import android.view.View
import model.ShortCutItem as LinkItem
import shortcut.LinkSelectHandler

class SelectLinkAction(private val item: LinkItem, private val handler: LinkSelectHandler) :
    (View) -> Unit {
    override fun invoke(view: View) {
        handler.select(item)
    }
}
