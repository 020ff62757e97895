/*
 * Hosts three swipeable pages in a ViewPager2 with a tab strip titling each page, plus a close
 * button and a button that opens AddCustomActivity. The adapter and the tab mediator use the same
 * position numbering, so any change to the pages must change the tab titles to match.
 */
package com.welveno.android.rocketbrowser.ui.shortcut

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.shortcut.ShortCutCloseHandler
import com.google.android.material.tabs.TabLayoutMediator
import com.welveno.android.rocketbrowser.databinding.ActivityShortCutBinding
import com.welveno.android.rocketbrowser.ui.BaseActivity
import com.ytkj.ytkjbrowser.R
import e0.onClick

/**
 * The shortcut manager: link categories (page 0), visited pages (page 1) and favorites (page 2),
 * each with add buttons for the home grid; "自定义" adds a typed-in link.
 */
class ShortCutActivity : BaseActivity() {

    lateinit var binding: ActivityShortCutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShortCutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // FragmentStateAdapter builds and may rebuild each page on demand, so createFragment
        // returns a new fragment on every call rather than keeping instances.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 3

            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> LinkShortCutNewFragment()
                1 -> HistoryShortCutFragment()
                else -> FavoritesShortCutFragment()
            }
        }
        // attach() links the tabs to the pager once the adapter is set, and each title must match
        // its position in createFragment; for example, position 1 is HistoryShortCutFragment, so
        // it gets the history title.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(
                when (position) {
                    0 -> R.string.text_link_nav
                    1 -> R.string.text_history
                    else -> R.string.text_favorites
                }
            )
        }.attach()
        binding.btnClose.onClick(ShortCutCloseHandler(this))
        binding.btnCustom.onClick { startActivity(Intent(this, AddCustomActivity::class.java)) }
    }
}
