/*
 * Click handler that opens ShortCutActivity with an explicit intent, through the BrowserFragment
 * that is its listener. Fragment.startActivity needs the fragment to be attached to its activity.
 */
package com.welveno.android.rocketbrowser.ui.browser.adapter

import android.content.Intent
import android.view.View
import browsing.EntryListener
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import com.welveno.android.rocketbrowser.ui.shortcut.ShortCutActivity

class OpenShortCutClick(
    val listener: EntryListener
) : (View) -> Unit {
    override fun invoke(v: View) {
        val fragment = listener as BrowserFragment
        fragment.startActivity(Intent(fragment.activity, ShortCutActivity::class.java))
    }
}
