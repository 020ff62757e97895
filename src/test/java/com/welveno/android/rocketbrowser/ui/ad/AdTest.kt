package com.welveno.android.rocketbrowser.ui.ad

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.welveno.android.ad.activity.LocalRewardActivity
import com.welveno.android.ad.repository.localcache.AdConfigCache
import com.welveno.android.ad.repository.localcache.AdLocalCache
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import com.ytkj.ytkjbrowser.R
import host.StubServerProcess
import host.idleUntil
import o2.AutoReleaseRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import kotlinx.coroutines.runBlocking
import java.net.URL
import java.time.Duration

/** The in-house ad layer as the app runs it: the start-up workflow, interstitials, ad state and reports to the ad server. */
@RunWith(RobolectricTestRunner::class)
class AdTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = StubServerProcess.start()
    }

    private fun idle(millis: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** The showing dialog that holds view [id], if any. */
    private fun dialogWith(id: Int): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }

    /** The stand-in SDK's interstitial placeholder, if one is showing. */
    private fun interstitial(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull {
        it.isShowing && (it.window?.decorView?.findViewById<View>(android.R.id.content) as? android.view.ViewGroup)
            ?.getChildAt(0).let { v -> v is TextView && v.text.startsWith("广告") }
    }

    /** What the stub ad server has received so far. */
    private fun reports(): String = URL("http://127.0.0.1:${StubServerProcess.port}/ad/reports").openStream().reader().readText()

    private fun count(event: String) = Regex("/ad/event \\{[^}]*eventType=$event").findAll(reports()).count()

    /** A first start: the privacy dialog agreed (with its second confirm), as StartTest does. */
    private fun startAndAgree(): BrowserActivity {
        AdLocalCache.isPrivacyAgree = false
        val activity = Robolectric.buildActivity(BrowserActivity::class.java).setup().get()
        idle()
        repeat(2) {
            dialogWith(R.id.btn_agree)?.findViewById<View>(R.id.btn_agree)?.performClick()
            idle()
        }
        return activity
    }

    @Test
    fun startUpWorkflowGivesTheVipGiftOnceThenShowsAnInterstitial() {
        AdLocalCache.vipDialogShowed = false
        startAndAgree()
        idleUntil { dialogWith(R.id.btn_confirm) != null }
        val vip = dialogWith(R.id.btn_confirm)!!
        vip.findViewById<View>(R.id.btn_confirm).performClick()
        idleUntil { interstitial() != null }
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast())
        assertTrue(AdLocalCache.vipDialogShowed)
        assertFalse(vip.isShowing)
        // Tapping the interstitial closes it and the workflow ends.
        interstitial()!!.window!!.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0).performClick()
        idle()
        assertEquals(null, interstitial())

        // The next start goes past both dialogs to the interstitial.
        Robolectric.buildActivity(BrowserActivity::class.java).setup()
        idleUntil { interstitial() != null }
        assertEquals(null, dialogWith(R.id.btn_confirm))
        assertEquals(null, dialogWith(R.id.btn_agree))
    }

    @Test
    fun closingTheVipGiftSkipsItWithoutRememberingIt() {
        AdLocalCache.vipDialogShowed = false
        startAndAgree()
        idleUntil { dialogWith(R.id.btn_confirm) != null }
        dialogWith(R.id.btn_close)!!.findViewById<View>(R.id.btn_close).performClick()
        idleUntil { interstitial() != null }
        assertEquals(null, dialogWith(R.id.btn_confirm))
        assertFalse(AdLocalCache.vipDialogShowed)
    }

    @Test
    fun openingAHotSearchFromTheHomePageShowsAnInterstitialAndReportsItsEvents() {
        AdLocalCache.isPrivacyAgree = true
        AdLocalCache.vipDialogShowed = true
        val activity = Robolectric.buildActivity(BrowserActivity::class.java).setup().get()
        // The start-up interstitial closes by itself after 3 s.
        idle(4000)
        assertEquals(null, interstitial())
        val requests = count("3")
        val impressions = count("2")
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<BrowserFragment>().first()
        fragment.binding.root.findViewById<View>(R.id.text_source3).performClick()
        idleUntil { interstitial() != null }
        assertTrue(interstitial() != null)
        // The request and the impression reach the ad server.
        idleUntil { count("2") > impressions }
        assertEquals(requests + 1, count("3"))
        assertEquals(impressions + 1, count("2"))
        // A tap on it is a click, which reaches the ad server too.
        val clicks = count("4")
        interstitial()!!.window!!.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0).performClick()
        idleUntil { count("4") > clicks }
    }

    /** The in-house reward page that [activity] started last. */
    private fun rewardPage(activity: BrowserActivity) =
        Robolectric.buildActivity(LocalRewardActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()

    /** Lets [page]'s countdown run out and closes it, which earns the reward. */
    private fun earn(page: LocalRewardActivity) {
        idle(16000)
        page.imageClose.performClick()
        assertTrue(page.isFinishing)
        idle()
    }

    @Test
    fun removingAdsTakesTwoRewardsThenHidesItsButton() {
        AdLocalCache.isPrivacyAgree = true
        AdLocalCache.vipDialogShowed = true
        val activity = Robolectric.buildActivity(BrowserActivity::class.java).setup().get()
        runBlocking { activity.browserViewModel().setAdBlock(false) }
        idle(4000)
        assertTrue(activity.binding.adBlockButton.isShown)
        activity.binding.adBlockButton.performClick()
        idle()
        // The SDK has no reward video, so the in-house page plays; closing it early asks first.
        val page = rewardPage(activity)
        idle(2000)
        assertEquals("奖励将于13s后发放", page.countDownTextView.text.toString())
        page.imageClose.performClick()
        val ask = dialogWith(R.id.tv_give_up)!!
        assertEquals("观看视频13s后即可获得奖励", ask.findViewById<TextView>(R.id.tv_tip).text.toString())
        ask.findViewById<View>(R.id.tv_continue).performClick()
        earn(page)
        // The reward leads to the confirmation, whose confirm asks for a second reward.
        dialogWith(R.id.btn_confirm)!!.findViewById<View>(R.id.btn_confirm).performClick()
        idle()
        earn(rewardPage(activity))
        assertEquals("广告去除成功，次日生效", ShadowToast.getTextOfLatestToast())
        idleUntil { !activity.binding.adBlockButton.isShown }
    }

    @Test
    fun blackListedDevicesGetNoInterstitial() {
        AdLocalCache.isPrivacyAgree = true
        AdLocalCache.vipDialogShowed = true
        val activity = Robolectric.buildActivity(BrowserActivity::class.java).setup().get()
        // The start-up interstitial closes by itself after 3 s; then the ad server black-lists the device.
        idle(4000)
        AdConfigCache.isBlack = true
        try {
            var finished = false
            AutoReleaseRegistry.showAd(6, activity, null) { finished = true }
            assertTrue(finished)
            idle()
            assertEquals(null, interstitial())
        } finally {
            AdConfigCache.isBlack = false
        }
    }

    @Test
    fun agreeingToPrivacyFetchesTheAdStateAndReportsTheDevice() {
        AdLocalCache.vipDialogShowed = true
        AdLocalCache.oaid = "oaid 1+2/设备"
        startAndAgree()
        idleUntil { AdConfigCache.businessId == "RB313-0001" }
        assertEquals("RB313-0001", AdConfigCache.businessId)
        val reports = reports()
        assertTrue(reports, reports.contains("/ad/device/report"))
        assertTrue(reports, Regex("/ad/device/uploadSync \\{[^}]*androidId=").containsMatchIn(reports))
        // The form's values reach the server as they are, not URL-encoded.
        assertTrue(reports, reports.contains("oaid=oaid 1+2/设备"))
    }
}
