package com.welveno.android.rocketbrowser.ui.mine

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.welveno.android.ad.repository.localcache.AdLocalCache
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.android.rocketbrowser.ui.favorites.FavoritesActivity
import com.welveno.android.rocketbrowser.ui.register.RegisterActivity
import com.welveno.android.rocketbrowser.ui.setting.SettingActivity
import com.ytkj.ytkjbrowser.R
import host.StubServerProcess
import launcher.FavoritesLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Issue 11 job 1: the mine page, from the browser's bottom bar. */
@RunWith(RobolectricTestRunner::class)
class MinePageTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = StubServerProcess.start()
    }

    private fun idleUntil(done: () -> Boolean) {
        repeat(150) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            Thread.sleep(50)
        }
        assertTrue("condition not met", done())
    }

    @Test
    fun guestHeaderAndEntries() {
        AdLocalCache.isPrivacyAgree = true
        val activity = Robolectric.buildActivity(BrowserActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.mine_button).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val mine = activity.supportFragmentManager.findFragmentById(R.id.full_fragment_container) as MineFragment
        val name = mine.requireView().findViewById<TextView>(R.id.user_name)
        idleUntil { name.text.toString() == activity.getString(R.string.text_login_now) }

        fun tap(id: Int) {
            mine.requireView().findViewById<View>(id).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        tap(R.id.user_name)
        assertEquals(RegisterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        tap(R.id.btn_setting)
        assertEquals(SettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        tap(R.id.btn_history)
        val history = shadowOf(activity).nextStartedActivity
        assertEquals(FavoritesActivity::class.java.name to 1, history.component?.className to history.getIntExtra(FavoritesLauncher.EXTRA_PAGE, -1))
        tap(R.id.btn_incognito)
        assertEquals("已开启无痕浏览", ShadowToast.getTextOfLatestToast())
        assertTrue(mine.browserViewModel.isPrivateMode())
        tap(R.id.btn_incognito)
        assertEquals("已关闭无痕浏览", ShadowToast.getTextOfLatestToast())
    }
}
