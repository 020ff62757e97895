/*
 * The test starts BrowserActivity, makes a page current by sending a VIEW intent and calling the
 * fragment's load callback, and then reads the browse-history DAO from the Koin container to check
 * that the URL was stored. It then opens the tab manager, switches on private browsing, returns
 * and visits a second page, which must leave the history as it was. The local helpers drive the
 * main looper between steps so that work posted by a visit or a tap can finish before the DAO is
 * read.
 */
package com.welveno.android.rocketbrowser.ui.browser

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.welveno.android.ad.repository.localcache.AdLocalCache
import com.ytkj.ytkjbrowser.R
import dao.BrowseHistoryDao
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Issue 5 job 5: visited pages go into the browse history, except in private mode. */
@RunWith(RobolectricTestRunner::class)
class BrowseHistoryTest {
    @Test
    fun pagesAreRecordedUntilPrivateModeIsOn() {
        // Marks the privacy terms as agreed before the activity is built, so the start does not
        // stop at the agreement dialog that AdTest clicks through.
        AdLocalCache.isPrivacyAgree = true
        val controller = Robolectric.buildActivity(BrowserActivity::class.java).setup()
        val activity = controller.get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<BrowserFragment>().first()
        val dao = GlobalContext.get().get<BrowseHistoryDao>()
        fun visit(url: String) {
            controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            // The web view reports the page as loaded.
            fragment.onDataReceived(url)
            // Twenty rounds of 100 ms looper time plus a 20 ms real sleep give the history write
            // about 2 s of looper time and 0.4 s of real time to land.
            repeat(20) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
        }
        fun tap(view: View) {
            // A second of looper time before each click gets past the guard that ignores taps
            // within half a second of the last one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            view.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        visit("https://example.com/seen")
        // first() takes the DAO flow's first emission, so the check sees the rows stored at that
        // moment.
        assertEquals(listOf("https://example.com/seen"), runBlocking { dao.search("").first() }.map { it.url })

        tap(activity.binding.tabsView)
        val manager = activity.supportFragmentManager.findFragmentById(R.id.full_fragment_container) as TabPreviewFragment
        tap(manager.previewBinding.btnPrivacyBrowse)
        tap(manager.previewBinding.btnReturn)
        visit("https://example.com/private")
        // Still only the first URL, so the visit made in private mode added no row.
        assertEquals(listOf("https://example.com/seen"), runBlocking { dao.search("").first() }.map { it.url })
    }
}
