package com.welveno.android.rocketbrowser.ui.browser

import android.os.Looper
import com.ytkj.ytkjbrowser.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The bottom bar's menu button opens the main menu, and its tabs button the tab manager. */
@RunWith(RobolectricTestRunner::class)
class BrowserMenuTest {
    @Test
    fun menuAndTabsButtonsOpenTheirScreens() {
        val activity = Robolectric.buildActivity(BrowserActivity::class.java).setup().get()
        // Taps are ignored within half a second of the last one, the first included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.binding.menuButton.performClick()
        assertTrue(activity.menuSheet!!.isShowing)
        activity.menuSheet!!.cancel()
        activity.binding.tabsView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.full_fragment_container) is TabPreviewFragment)
    }
}
