package com.welveno.android.rocketbrowser.ui.browser.adapter

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.browser.handlers.ShortCutEntryRemover
import browsing.EntryListener
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import entity.SettingEntity
import kotlinx.coroutines.launch

class EntryRemoveClick(
    val listener: EntryListener,
    val entry: SettingEntity
) : (View) -> Unit {
    override fun invoke(v: View) {
        val fragment = listener as BrowserFragment
        // Runs in the view lifecycle scope, so the removal is cancelled when the fragment's view is
        // destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch { ShortCutEntryRemover(fragment, entry).run() }
    }
}
