/*
 * Walks one BrowserActivity through the navigation buttons in a fixed order, and each step depends
 * on the state the step before it left. Back first leaves the shortcut edit mode, then moves back
 * in web history, then returns from the page to the home view, and only then finishes the
 * activity. The WebView's history is faked through its Robolectric shadow, so goBack, goForward
 * and reload are counted as calls rather than actually performed.
 */
package com.welveno.android.rocketbrowser.ui.browser

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.welveno.android.ad.repository.localcache.AdLocalCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Issue 5 job 2: back (edit mode, web history, home, leave), forward, home and refresh on a page; forward shows the page again after home. */
@RunWith(RobolectricTestRunner::class)
class NavigateTest {
    @Test
    fun backGoesBackThenHomeThenLeavesAndTheBarMovesAndReloads() {
        AdLocalCache.isPrivacyAgree = true
        val controller = Robolectric.buildActivity(BrowserActivity::class.java).setup()
        val activity = controller.get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<BrowserFragment>().first()
        // Each click is preceded by a second of looper time to get past the tap guard, and
        // followed by idle() so its effects are visible.
        fun tap(view: View) {
            // Taps are ignored within half a second of the last one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            view.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A long press on a shortcut enters edit mode; back leaves it first.
        val grid = fragment.binding.recyclerView
        // Shortcuts load in the background: up to 100 rounds each advance the looper by 100 ms and
        // sleep 20 ms until the adapter has entries, and the rounds do nothing once it is filled.
        repeat(100) {
            if (fragment.shortCutEntryAdapter.listSize == 0) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
        }
        // Exact 1000 by 1000 specs lay the grid out so that the first shortcut's view holder
        // exists for the long press.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1000, 1000)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        tap(activity.binding.backButton)
        // With edit mode on, back only dismisses its snackbar and leaves the activity open.
        assertFalse(fragment.editSnackbar.isShownOrQueued)
        assertFalse(activity.isFinishing)

        // The VIEW intent is delivered to the running activity and opens the address in the
        // current page.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/a")))
        val webView = shadowOf(fragment.webView)
        // The page's link to b was followed.
        webView.pushEntryToHistory("https://example.com/a")
        webView.pushEntryToHistory("https://example.com/b")

        tap(activity.binding.backButton)
        assertEquals(1, webView.goBackInvocations)
        tap(activity.binding.forwardButton)
        assertEquals(1, webView.goForwardInvocations)
        // The action button in the address bar reloads the page while it is showing.
        tap(fragment.binding.btnAction)
        assertEquals(1, webView.reloadInvocations)

        tap(activity.binding.homeButton)
        assertEquals(View.GONE, fragment.binding.coordinatorLayout.visibility)
        // After home hides the page, forward shows the same page again rather than moving in web
        // history.
        tap(activity.binding.forwardButton)
        assertEquals(View.VISIBLE, fragment.binding.coordinatorLayout.visibility)
        webView.setCanGoBack(false)
        // With no web history left, back returns to the home view first, and only the second press
        // finishes the activity.
        tap(activity.binding.backButton)
        assertEquals(View.GONE, fragment.binding.coordinatorLayout.visibility)
        assertFalse(activity.isFinishing)
        tap(activity.binding.backButton)
        assertTrue(activity.isFinishing)
    }
}
