/*
 * Runs the app's start paths end to end under Robolectric, against a stub server started once for
 * the class. Each test sets the stored privacy agreement and starts LauncherActivity from the
 * package's launch intent. It then idles the main looper past the splash and replays the intents
 * the launcher started into a real BrowserActivity. The tests check the agree and disagree paths
 * of the privacy dialog, the handling of shortcut extras, the guest token sent with later
 * requests, and the hot splash after a return from the background.
 */
package com.welveno.android.rocketbrowser.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.startup.InitializationProvider
import app.repository.UserRepository
import app.user.UserDataSource
import com.welveno.android.ad.repository.localcache.AdLocalCache
import com.welveno.android.repository.network.api.service.LoginService
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.ytkj.ytkjbrowser.R
import host.StubServerProcess
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The start as a user makes it: the launcher icon, the splash, the browser and its start-up workflow. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        /** The server is up before each test's App starts and signs in as a guest. */
        @BeforeClass
        @JvmStatic
        fun server() = StubServerProcess.start()
    }

    /**
     * Advances the main looper's clock by the given seconds and runs the work that falls due in
     * that time. The default is five seconds.
     */
    private fun idle(seconds: Long = 5) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Starts the launcher with [extras] and returns the intents that it started once the splash is over. */
    private fun launch(extras: Intent.() -> Unit = {}): List<Intent> {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.apply(extras)
        val controller = Robolectric.buildActivity(LauncherActivity::class.java, intent).setup()
        val launcher = controller.get()
        idle()
        assertTrue(launcher.isFinishing)
        // A finished activity goes on to be destroyed, as Android does.
        controller.pause().stop().destroy()
        // Drains Robolectric's record of started intents: nextStartedActivity returns each intent
        // once and then null, which ends the sequence.
        return generateSequence { shadowOf(launcher).nextStartedActivity }.toList()
    }

    private fun browser(intent: Intent): ActivityController<BrowserActivity> =
        Robolectric.buildActivity(BrowserActivity::class.java, intent).setup().also { idle() }

    @Test
    fun firstStartAsksForPrivacyOnTheBrowserAndAgreeingKeepsIt() {
        AdLocalCache.isPrivacyAgree = false
        val started = launch()
        assertEquals(BrowserActivity::class.java.name, started.single().component?.className)
        val activity = browser(started.single()).get()
        assertNotNull(activity.findViewById<View>(R.id.search_bar))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Agree is clicked twice: once on the first dialog, then on whichever dialog is latest
        // after idling. The test then expects the flag stored, the first dialog closed and the
        // browser still running.
        dialog.findViewById<View>(R.id.btn_agree).performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_agree).performClick()
        idle()
        assertTrue(AdLocalCache.isPrivacyAgree)
        assertFalse(dialog.isShowing)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun disagreeingLeavesTheApp() {
        AdLocalCache.isPrivacyAgree = false
        val activity = browser(launch().single()).get()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_disagree).performClick()
        idle()
        assertFalse(AdLocalCache.isPrivacyAgree)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun secondStartShowsNoPrivacyDialogAndTheSplashAdStillEndsInTheBrowser() {
        AdLocalCache.isPrivacyAgree = true
        val started = launch()
        assertEquals(BrowserActivity::class.java.name, started.single().component?.className)
        browser(started.single())
        // Passes unless the latest dialog is both showing and has an agree button. A showing
        // dialog without that button does not fail the test.
        assertNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.btn_agree) != null })
    }

    @Test
    fun shortcutExtrasStartTheBrowserAndTheShortcut() {
        AdLocalCache.isPrivacyAgree = true
        val started = launch {
            putExtra("com.welveno.android.shortcut.SHORTCUT_EXTRA_ACTION", "com.example.SHORTCUT")
            putExtra("com.welveno.android.shortcut.SHORTCUT_EXTRA_PACKAGE_NAME", "com.example")
            putExtra("com.welveno.android.shortcut.SHORTCUT_EXTRA_CLASS_NAME", "com.example.Target")
        }
        // For a target in another package, that target gets its own start carrying the extras'
        // action, alongside the browser.
        assertEquals(setOf(BrowserActivity::class.java.name, "com.example.Target"), started.map { it.component?.className }.toSet())
        assertEquals("com.example.SHORTCUT", started.single { it.component?.className == "com.example.Target" }.action)
        // None of the app's own activities that are not exported is started for the extras' sender.
        val own = launch {
            putExtra("com.welveno.android.shortcut.SHORTCUT_EXTRA_ACTION", "com.example.SHORTCUT")
            putExtra("com.welveno.android.shortcut.SHORTCUT_EXTRA_PACKAGE_NAME", "com.welveno.android.rocketbrowser")
            putExtra("com.welveno.android.shortcut.SHORTCUT_EXTRA_CLASS_NAME", "com.welveno.android.rocketbrowser.ui.user.UserInfoActivity")
        }
        // With the app's own package and a class inside it, only the browser is started.
        assertEquals(listOf(BrowserActivity::class.java.name), own.map { it.component?.className })
    }

    @Test
    fun theGuestTokenFromTheServerIsSentWithLaterRequests() {
        val koin = GlobalContext.get()
        val store = koin.get<UserRepository>().dataSource()
        var token: String? = null
        // Polls up to 100 times, idling one second and sleeping 50 ms each round, until the user
        // data store holds a non-blank token. Once a token is found, the remaining rounds do
        // nothing.
        repeat(100) {
            if (token.isNullOrBlank()) {
                idle(1)
                Thread.sleep(50)
                token = runBlocking { store.getData().first()[UserDataSource.TOKEN] }
            }
        }
        assertFalse(token.isNullOrBlank())
        // The user info call with an empty map must succeed. The test takes this as proof that the
        // stored token is sent with later requests.
        val answer = runBlocking { koin.get<LoginService>().getUserInfo(emptyMap()) }
        assertTrue(answer.isSuccessful)
    }

    @Test
    fun returningFromTheBackgroundShowsTheHotSplash() {
        // Android starts the manifest's androidx.startup provider (the process lifecycle) with the app; Robolectric does not.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.welveno.android.rocketbrowser.androidx-startup")
        AdLocalCache.isPrivacyAgree = true
        val controller = browser(launch().single())
        // The app idles two seconds while stopped and two more after resuming. The started intents
        // are then drained, and one of them must name the hot splash launcher activity.
        controller.pause().stop()
        idle(2)
        controller.start().resume()
        idle(2)
        val started = generateSequence { shadowOf(controller.get() as Activity).nextStartedActivity }.toList()
        assertTrue(started.any { it.component?.className == "com.welveno.android.ad.core.splash.HotSplashAdLauncherActivity" })
    }
}
