/*
 * Scrolls the fragment's recycler view to the position of the selected tab whenever a tab is
 * selected. When fragment.skipTabSelect is set, exactly one selection is ignored and the flag is
 * cleared.
 */
package app.shortcut

import com.welveno.android.rocketbrowser.ui.shortcut.LinkShortCutNewFragment
import com.google.android.material.tabs.TabLayout

class LinkShortCutTabListener(private val fragment: LinkShortCutNewFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab == null) {
            return
        }
        // 标记了就不继续执行
        if (fragment.skipTabSelect) {
            // Reset here so that only this one selection is skipped and the next one scrolls
            // normally.
            fragment.skipTabSelect = false
            return
        }
        val binding = fragment.binding
        // The position is read from the tab layout rather than from the tab argument; selecting
        // tab 2 scrolls to item 2.
        val i = binding.tabLayout.selectedTabPosition
        binding.recyclerView.scrollToPosition(i)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }
}
