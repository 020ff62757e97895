/*
 * Hosts two pages in a ViewPager2, with tabs linked by TabLayoutMediator. FavoritesViewModel and
 * BrowserHistoryViewModel are scoped to this activity, so the pages' fragments can share them. On
 * every page selection, a FavoritesActivityCountUpdater runs for the new position. The back and
 * clear buttons and the long-running collection are handed to callback objects, each given this
 * activity.
 */
package com.welveno.android.rocketbrowser.ui.favorites

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.favorites.callbacks.FavoritesActivityClickHandler
import app.favorites.callbacks.FavoritesActivityCountUpdater
import app.favorites.callbacks.FavoritesActivityLifecycleCollector
import com.google.android.material.tabs.TabLayoutMediator
import com.welveno.android.rocketbrowser.databinding.ActivityFavoritesBinding
import com.welveno.android.rocketbrowser.ui.BaseActivity
import com.welveno.android.rocketbrowser.ui.favorites.vm.BrowserHistoryViewModel
import com.welveno.android.rocketbrowser.ui.favorites.vm.FavoritesViewModel
import com.ytkj.ytkjbrowser.R
import e0.onClick
import kotlinx.coroutines.launch
import launcher.FavoritesLauncher
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Favorites (page 0) and browsing history (page 1) under two tabs. The delete button deletes the
 * current page's checked entries and is enabled while that page has any.
 */
class FavoritesActivity : BaseActivity() {

    lateinit var binding: ActivityFavoritesBinding

    val favoritesViewModel by viewModel<FavoritesViewModel>()

    val browserHistoryViewModel by viewModel<BrowserHistoryViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFavoritesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Fragments are created by position on demand: 0 gives favorites, any other position gives
        // history.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2

            override fun createFragment(position: Int): Fragment =
                if (position == 0) FavoritesFragment() else HistoryFragment()
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(if (position == 0) R.string.text_favorites else R.string.text_history)
        }.attach()
        // Opens on the page named by the launching intent, or 0 when the extra is absent, without
        // the scroll animation.
        binding.viewPager.setCurrentItem(intent.getIntExtra(FavoritesLauncher.EXTRA_PAGE, 0), false)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Each selection launches its own coroutine; earlier ones are not cancelled here.
                lifecycleScope.launch { FavoritesActivityCountUpdater(this@FavoritesActivity, position)() }
            }
        })
        binding.btnBack.onClick(FavoritesActivityClickHandler(this, 0))
        binding.clearButton.onClick(FavoritesActivityClickHandler(this, 1))
        lifecycleScope.launch { FavoritesActivityLifecycleCollector(this@FavoritesActivity)() }
    }
}
