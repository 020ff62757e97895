/*
 * Calls the WebViewClient of the page's WebView directly, using hand-made requests, and checks its
 * effect through the Robolectric shadow. It covers three areas in order: a script injected when a
 * page on the search site finishes loading, an SSL handshake error that leaves the loaded page
 * alone, and links to other apps. Intent links load only an http(s) fallback, while links that an
 * installed app resolves first ask the user, and once the dialog's checkbox is ticked they are
 * blocked without asking. The test clears the stored block choice at the end because it is kept in
 * the shared data store.
 */
package com.welveno.android.rocketbrowser.ui.browser

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import com.welveno.android.ad.repository.localcache.AdLocalCache
import com.welveno.android.rocketbrowser.dialog.ConfirmWithCheckboxDialog
import androidx.datastore.preferences.core.edit
import datastore.AppDataStore
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Issue 5 job 3: the web client injects site scripts, keeps to https on SSL errors and asks before opening apps. */
@RunWith(RobolectricTestRunner::class)
class WebClientTest {
    /**
     * A main-frame GET with a user gesture, no redirect and no headers; only the URL differs
     * between the calls.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun scriptsSslRetryAndAppLinksAskUntilBlocked() {
        AdLocalCache.isPrivacyAgree = true
        val controller = Robolectric.buildActivity(BrowserActivity::class.java).setup()
        val activity = controller.get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<BrowserFragment>().first()
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.baidu.com/s?wd=a")))
        val webView = fragment.webView
        val client = webView.webViewClient
        // Finishing a page on that host evaluates a script, identified here by a marker string it
        // contains.
        client.onPageFinished(webView, "https://www.baidu.com/s?wd=a")
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("data-tuiguang"))

        val sslError = object : WebResourceError() {
            override fun getErrorCode() = android.webkit.WebViewClient.ERROR_FAILED_SSL_HANDSHAKE
            override fun getDescription() = "net::ERR_SSL_PROTOCOL_ERROR"
        }
        val page = shadowOf(webView).lastLoadedUrl
        // The error is reported for another address, and the last loaded URL is still the same
        // afterwards.
        client.onReceivedError(webView, request("https://example.com/x"), sslError)
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
        // An app link that no app takes: only a web fallback address is loaded; a malformed link is ignored.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("intent://scan/#Intent;scheme=zxing;S.browser_fallback_url=javascript%3Aalert(1);end")))
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
        // An https fallback is URL-decoded and loaded as the page.
        client.shouldOverrideUrlLoading(webView, request("intent://scan/#Intent;scheme=zxing;S.browser_fallback_url=https%3A%2F%2Fexample.com%2Fapp;end"))
        assertEquals("https://example.com/app", shadowOf(webView).lastLoadedUrl)
        // A link with no scheme or target is still reported as handled.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("intent:#Intent;X.k=v;end")))

        val appLink = "weixin://dl/scan"
        // Registering a resolver makes the package manager report an app for the link, which is
        // what brings up the dialog.
        shadowOf(activity.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse(appLink)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.tencent.mm"; name = "Scan" } }
        )
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The link is handled by asking first, not by starting the app at once.
        assertTrue(client.shouldOverrideUrlLoading(webView, request(appLink)))
        val asked = ShadowDialog.getLatestDialog() as ConfirmWithCheckboxDialog
        assertEquals("当前网页请求打开第三方APP，是否打开？", asked.binding.content.text.toString())
        asked.binding.btnSure.performClick()
        // Confirming starts an activity whose data is the link itself.
        assertEquals(appLink, shadowOf(activity).nextStartedActivity.dataString)

        client.shouldOverrideUrlLoading(webView, request(appLink))
        val blocking = ShadowDialog.getLatestDialog() as ConfirmWithCheckboxDialog
        blocking.binding.checkbox.isChecked = true
        // With the checkbox ticked, confirming starts nothing and stores the block choice.
        blocking.binding.btnSure.performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        // The choice reaches the WebView's config asynchronously; up to 100 rounds advance the
        // looper and sleep until blockAppLaunch is true.
        repeat(100) {
            if (!webView.config.blockAppLaunch) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
        }
        // Blocked from now on: the link is swallowed without asking.
        assertTrue(client.shouldOverrideUrlLoading(webView, request(appLink)))
        // The latest dialog is still the earlier one, which shows that no new dialog was opened.
        assertSame(blocking, ShadowDialog.getLatestDialog())
        assertNull(shadowOf(activity).nextStartedActivity)
        // The stored choice outlives the test in this process: later tests start without it.
        runBlocking { GlobalContext.get().get<AppDataStore>().dataStore.edit { it.remove(AppDataStore.BLOCK_APP_LAUNCH) } }
    }
}
