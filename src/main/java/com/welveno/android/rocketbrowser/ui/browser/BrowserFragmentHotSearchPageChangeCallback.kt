/*
 * Keeps the hot-search tabs in step with the pager: selecting page 0, 1 or 2 marks its tab and
 * clears the other two, and any other position changes nothing.
 */
package com.welveno.android.rocketbrowser.ui.browser

import androidx.viewpager2.widget.ViewPager2

class BrowserFragmentHotSearchPageChangeCallback(private val fragment: BrowserFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        if (position == 0) {
            fragment.setHotSearchTabSelected(hot = true)
        } else if (position == 1) {
            fragment.setHotSearchTabSelected(toutiao = true)
        } else if (position == 2) {
            fragment.setHotSearchTabSelected(zhihu = true)
        }
    }
}
