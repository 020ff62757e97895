/*
 * The test checks the browser page's collect button. A VIEW intent and the fragment's load
 * callback make a page current, and the button must then turn visible and unselected. A first
 * click stores the URL in the favorites DAO, shows a toast and selects the button. A second click
 * removes the row, shows another toast and deselects the button. The FavoriteDao is taken from the
 * Koin container, so the test checks the stored rows directly and not through the UI.
 */
package com.welveno.android.rocketbrowser.ui.browser

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.welveno.android.ad.repository.localcache.AdLocalCache
import dao.FavoriteDao
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Issue 5 job 4: the collect button adds the page shown to the favorites and removes it again. */
@RunWith(RobolectricTestRunner::class)
class FavoritePageTest {
    @Test
    fun collectAddsThenRemovesThePage() {
        AdLocalCache.isPrivacyAgree = true
        val controller = Robolectric.buildActivity(BrowserActivity::class.java).setup()
        val fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<BrowserFragment>().first()
        val url = "https://example.com/fav"
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        // The web view reports the page as loaded.
        fragment.onDataReceived(url)
        val collect = fragment.binding.btnCollect
        // Polls up to 100 times, and each miss advances the looper 100 ms and sleeps 20 ms of real
        // time; when the limit runs out it returns without failing, so the asserts after each wait
        // carry the failure.
        fun waitFor(done: () -> Boolean) = repeat(100) {
            if (!done()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
        }
        waitFor { collect.visibility == View.VISIBLE }
        assertFalse(collect.isSelected)

        // A second of looper time before each click keeps the tap past the half-second click
        // guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        collect.performClick()
        // The toast is checked right after the click, with no idle, so it must be raised within
        // the click handling itself.
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast())
        waitFor { collect.isSelected }
        assertTrue(collect.isSelected)
        val dao = GlobalContext.get().get<FavoriteDao>()
        assertEquals(listOf(url), runBlocking { dao.search("").first() }.map { it.url })

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        collect.performClick()
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast())
        waitFor { !collect.isSelected }
        // After the second click the DAO's first emission holds no rows at all.
        assertTrue(runBlocking { dao.search("").first() }.isEmpty())
    }
}
