/*
 * Drives the GDT mediation adapters under Robolectric the way the host would. The first test
 * collects native-load outcomes through a recording callback. The others build a bidding ad and a
 * draw ad from hand-made GDT ad data, read values and invoke calls by numeric key, and check the
 * win and loss notices that GDT receives.
 */
package ads.gdt.bridge

import android.util.SparseArray
import com.bykv.vk.openvk.api.proto.ValueSet
import com.bytedance.msdk.adapter.gdt.GdtDrawLoader
import com.bytedance.msdk.adapter.gdt.GdtNativeLoader
import com.bytedance.msdk.adapter.gdt.base.MediationAdLoadCallback
import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet
import com.bytedance.sdk.openadsdk.mediation.MediationConstant
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.pi.AdData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The host's part of mediation: it asks the GDT adapters for a native ad and a bidding ad, and they answer through the bridge. */
@RunWith(RobolectricTestRunner::class)
class GdtMediationAdapterTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Records each success as the ad object and each failure as "code message", in arrival order,
     * so the tests can read results by index.
     */
    private class HostCallback : MediationAdLoadCallback {
        val results = mutableListOf<Any>()
        override fun notifyAdSuccess(ad: Any, slot: MediationAdSlotValueSet) { results += ad }
        override fun notifyAdFailed(code: Int, message: String) { results += "$code $message" }
    }

    @Test
    fun nativeLoadReportsTheAdOrGdtsErrorToTheHost() {
        val host = HostCallback()
        // Two loads report into one callback: first with a non-empty slot id, then with an empty
        // one. Reading results[0] and results[1] assumes each load has reported before the next
        // line runs. The first must give a bridge whose native ad has the title "Ad", and the
        // second must give failure 5004 "no ad".
        NativeAdLoader(app, MediationAdSlotValueSet("gdt-native-1"), host).loadAd(app, 1, false)
        NativeAdLoader(app, MediationAdSlotValueSet(""), host).loadAd(app, 2, false)

        val ad = host.results[0] as GdtNativeAdBridge
        assertEquals("Ad", ad.nativeAd.title)
        assertEquals("5004 no ad", host.results[1])
    }

    @Test
    fun biddingAdPublishesItsPriceAndPassesWinAndLossToGdt() {
        // The ad data reports an eCPM of 120. The bidding ad must publish it under key 8016 as a
        // Double and later send it in its win notice.
        val data = object : AdData {
            override fun getAdPatternType() = 1
            override fun getTitle() = "Ad"
            override fun getDesc() = ""
            override fun getECPM() = 120
            override fun getECPMLevel() = ""
        }
        val view = NativeExpressADView(app, data, "req-7")
        val ad = GdtBiddingAd(GdtNativeManager(), GdtNativeLoader(1), null, view, false)

        assertEquals(120.0, ad.nativeValues.get(8016) as Double, 0.0)
        // The call keyed 8147 must answer with the request id the view was built with.
        assertEquals("req-7", ad.call(8147, ValueSet(SparseArray()), String::class.java))
        ad.call(8142, ValueSet(SparseArray()), Void::class.java)
        assertEquals("win:120", view.lastNotice)
        // The loss arguments carry a map under key 8006 holding the low-price reason. After this
        // call, the notice must read price 0 and reason 1.
        val loss = SparseArray<Any>().apply { put(8006, mapOf("bidding_lose_reason" to MediationConstant.BiddingLossReason.LOW_PRICE)) }
        ad.applyFunction(8144, loss, Void::class.java)
        assertEquals("loss:0:1", view.lastNotice)
    }

    @Test
    fun drawAdOnTheAdThreadAnswersReadyAndPassesWinAndLossToGdt() {
        val notices = mutableListOf<String>()
        val data = object : NativeUnifiedADData {
            override fun getTitle() = "Ad"
            override fun setNativeAdEventListener(listener: NativeADEventListener?) {}
            override fun getECPM() = 120
            override fun sendWinNotification(price: Int) { notices += "win:$price" }
            override fun sendLossNotification(price: Int, reason: Int, winner: String?) { notices += "loss:$price:$reason" }
        }
        val ad = GdtDrawNativeAd(app, data, GdtDrawLoader(1), null, null, true)

        val ready = ad.call(8121, ValueSet(SparseArray()), MediationConstant.AdIsReadyStatus::class.java)
        assertEquals(MediationConstant.AdIsReadyStatus.AD_IS_READY, ready)
        ad.call(8142, ValueSet(SparseArray()), Void::class.java)
        val loss = SparseArray<Any>().apply { put(8006, mapOf("bidding_lose_reason" to MediationConstant.BiddingLossReason.LOW_PRICE)) }
        ad.applyFunction(8144, loss, Void::class.java)
        // Blocks until an empty task submitted to AdExecutor has run, and only then reads the
        // notices the draw ad produced.
        AdExecutor.submit { }.get()
        assertEquals(listOf("win:120", "loss:0:1"), notices)
    }
}
