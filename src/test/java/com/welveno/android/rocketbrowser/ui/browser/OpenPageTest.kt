/*
 * Sends two kinds of intent to a running BrowserActivity and checks that both load into the
 * current tab's WebView. An "RBSearch" intent turns its query into a search URL of the preferred
 * engine inserted into the DAO, and a VIEW intent loads its address unchanged. The test also feeds
 * progress and page-finished callbacks to the WebView's clients and checks the progress bar and
 * the address text. Finally it recreates the fragment's view and checks that the same WebView is
 * placed into the new layout.
 */
package com.welveno.android.rocketbrowser.ui.browser

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.welveno.android.ad.repository.localcache.AdLocalCache
import dao.SearchEngineDao
import entity.SearchEngine
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Issue 5 job 1: "RBSearch" and VIEW intents open their page in the current tab. */
@RunWith(RobolectricTestRunner::class)
class OpenPageTest {
    @Test
    fun aKeywordSearchesWithThePreferredEngineAndAnAddressOpensAsIs() {
        AdLocalCache.isPrivacyAgree = true
        val controller = Robolectric.buildActivity(BrowserActivity::class.java).setup()
        val activity = controller.get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<BrowserFragment>().first()
        // Bing was chosen as the preferred engine earlier.
        runBlocking {
            // The engine is stored through the same Koin DAO the app uses, before the intent is
            // sent.
            GlobalContext.get().get<SearchEngineDao>()
                .insertAll(listOf(SearchEngine(4, "Bing", "https://cn.bing.com/search?q=", true)))
        }
        controller.newIntent(
            Intent(activity, BrowserActivity::class.java).setAction("RBSearch")
                .putExtra("query", "火箭 浏览器").putExtra("RBClearHistory", true)
        )
        // The WebView is created asynchronously; up to 100 rounds advance the looper 100 ms and
        // sleep 20 ms until the fragment has one.
        repeat(100) {
            if (!fragment.hasWebView()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
        }
        val webView = fragment.webView
        // The query is encoded as UTF-8 percent escapes, and its space becomes "+", appended to
        // the engine's prefix.
        val url = "https://cn.bing.com/search?q=%E7%81%AB%E7%AE%AD+%E6%B5%8F%E8%A7%88%E5%99%A8"
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        // The WebView must sit inside the page layout, not only exist.
        assertSame(fragment.binding.coordinatorLayout, webView.parent)
        webView.webChromeClient!!.onProgressChanged(webView, 40)
        assertEquals(40, fragment.binding.progressBar.progress)
        webView.webViewClient.onPageFinished(webView, url)
        // The address text updates after posted work, so the looper is advanced before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(url, fragment.binding.textSearch.text.toString())

        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/a")))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://example.com/a", shadowOf(webView).lastLoadedUrl)

        // The fragment's view made anew shows the page that is loaded next.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/b")))
        shadowOf(Looper.getMainLooper()).idle()
        // The next load moves the kept WebView into the newly made coordinator layout.
        assertSame(fragment.binding.coordinatorLayout, webView.parent)
    }
}
