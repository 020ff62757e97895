package com.welveno.android.rocketbrowser.ui.browser

import android.os.Looper
import com.welveno.android.ad.repository.localcache.AdLocalCache
import entity.SearchItem
import host.StubServerProcess
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Issue 4 job 1: the home page's hot lists come from the server's rank lists. */
@RunWith(RobolectricTestRunner::class)
class HotListsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = StubServerProcess.start()
    }

    @Test
    fun theBaiduListShowsTheServersRankTypeFour() {
        AdLocalCache.isPrivacyAgree = true
        val activity = Robolectric.buildActivity(BrowserActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<BrowserFragment>().first()
        var items: List<SearchItem> = emptyList()
        repeat(100) {
            if (items.isEmpty()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                Thread.sleep(50)
                items = fragment.hotNewsAdapter.data
            }
        }
        // The server's three type-4 rows (stubs/server/data/rank.tsv), in their order.
        assertEquals(listOf("汽车排行", "新能源车", "二手车"), items.map { it.content })
    }
}
