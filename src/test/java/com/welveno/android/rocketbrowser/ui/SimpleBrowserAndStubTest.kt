/*
 * Follows two navigations from the browser home under Robolectric. With the privacy agreement
 * cleared, the privacy dialog shows on start, and its last clickable span must open
 * SimpleBrowserActivity. That page's title and loaded url must match the intent's extras, and its
 * back button must finish it. Then the btn_tiyu quick link must start StubActivity, which has to
 * host exactly one LinkShortCutFragment and show the title "体育".
 */
package com.welveno.android.rocketbrowser.ui

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.welveno.android.ad.repository.localcache.AdLocalCache
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.android.rocketbrowser.ui.shortcut.LinkShortCutFragment
import com.ytkj.ytkjbrowser.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Issue 5 job 7: the privacy dialog's links open SimpleBrowserActivity, the home page's quick links StubActivity. */
@RunWith(RobolectricTestRunner::class)
class SimpleBrowserAndStubTest {
    @Test
    fun aPolicyLinkShowsItsPageAndAQuickLinkHostsItsFragment() {
        // The flag is cleared so that the privacy dialog appears when the browser starts.
        AdLocalCache.isPrivacyAgree = false
        val browser = Robolectric.buildActivity(BrowserActivity::class.java).setup().get()
        // One second of main-looper time lets the dialog come up before it is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val link = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.privacy_link)
        val spans = (link.text as Spanned).getSpans(0, link.text.length, ClickableSpan::class.java)
        // The last span is taken as the policy link. Its url is only checked for starting with
        // http.
        spans.last().onClick(link)
        val pageIntent = shadowOf(browser).nextStartedActivity
        assertTrue(pageIntent.getStringExtra("url")!!.startsWith("http"))
        val page = Robolectric.buildActivity(SimpleBrowserActivity::class.java, pageIntent).setup().get()
        assertEquals(pageIntent.getStringExtra("title"), page.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(pageIntent.getStringExtra("url"), shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        page.findViewById<View>(R.id.btn_back).performClick()
        assertTrue(page.isFinishing)

        browser.findViewById<View>(R.id.btn_tiyu).performClick()
        // The intent the browser started is replayed into a new StubActivity, since Robolectric
        // records started activities without launching them.
        val stub = Robolectric.buildActivity(StubActivity::class.java, shadowOf(browser).nextStartedActivity).setup().get()
        assertTrue(stub.supportFragmentManager.fragments.single() is LinkShortCutFragment)
        assertEquals("体育", stub.findViewById<TextView>(R.id.tv_title).text.toString())
    }
}
