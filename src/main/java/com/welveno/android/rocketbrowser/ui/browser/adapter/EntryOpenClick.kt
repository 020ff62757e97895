/*
 * Opens a shortcut entry on click through the BrowserFragment that is its listener. It first flags
 * an interstitial ad as pending, then, by entry type, loads the URL or launches the favorites
 * page.
 */
package com.welveno.android.rocketbrowser.ui.browser.adapter

import android.view.View
import browsing.EntryListener
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import entity.SettingEntity
import launcher.FavoritesLauncher

class EntryOpenClick(
    val listener: EntryListener,
    val entry: SettingEntity
) : (View) -> Unit {
    override fun invoke(v: View) {
        val fragment = listener as BrowserFragment
        // This is set on every click, even when the type is unknown or the URL is null and nothing
        // opens.
        fragment.interstitialAdViewModel.setShowPending(true)
        val url = entry.url
        when (entry.type) {
            1 -> if (url != null) fragment.loadUrl(url, true)
            // 收藏类条目打开收藏页（类型 2 为第 0 页，类型 3 为第 1 页），否则加载链接
            2 -> if (entry.isFavorite) {
                FavoritesLauncher.launch(0, fragment.requireContext())
            } else if (url != null) {
                fragment.loadUrl(url, true)
            }
            3 -> if (entry.isFavorite) {
                FavoritesLauncher.launch(1, fragment.requireContext())
            } else if (url != null) {
                fragment.loadUrl(url, true)
            }
        }
    }
}
