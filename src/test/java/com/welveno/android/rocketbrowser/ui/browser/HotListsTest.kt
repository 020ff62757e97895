package com.welveno.android.rocketbrowser.ui.browser

import android.os.Looper
import com.welveno.android.ad.repository.localcache.AdLocalCache
import entity.SearchItem
import host.StubServerProcess
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Issue 4 job 1: the home page's hot lists and marquees come from the server's rank lists. */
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
        val controller = Robolectric.buildActivity(BrowserActivity::class.java).setup()
        val activity = controller.get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<BrowserFragment>().first()
        val marquees = listOf(fragment.binding.marqueeView1, fragment.binding.marqueeView2, fragment.binding.marqueeView3)
        var items: List<SearchItem> = emptyList()
        repeat(100) {
            if (items.isEmpty() || marquees.any { it.childCount == 0 }) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                Thread.sleep(50)
                items = fragment.hotNewsAdapter.data
            }
        }
        // The server's three type-4 rows (stubs/server/data/rank.tsv), in their order.
        assertEquals(listOf("汽车排行", "新能源车", "二手车"), items.map { it.content })
        // The marquees show the three sources and flip only while the page is started.
        assertEquals(listOf("汽车排行", "小说热榜", "热门电影"), marquees.map { (it.getChildAt(0) as TextView).text.toString() })
        assertTrue(marquees.all { it.isFlipping })
        // Each source's "more" opens the hot-search page of its list.
        for ((button, id) in listOf(fragment.binding.btnMore1 to 4, fragment.binding.btnMore2 to 5, fragment.binding.btnMore3 to 1)) {
            button.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals("http://127.0.0.1:18080/page/hotSearch?id=$id&appClient=rocketbrowser", shadowOf(fragment.webView).lastLoadedUrl)
        }
        controller.pause().stop()
        assertFalse(marquees.any { it.isFlipping })
    }
}
