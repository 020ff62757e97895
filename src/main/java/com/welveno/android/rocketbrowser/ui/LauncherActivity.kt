/*
 * Builds the browser intent by class name. After the splash step it starts that intent alone or
 * beneath a shortcut's intent, then finishes with a fade. With no shortcut action extra, only the
 * browser is started.
 */
package com.welveno.android.rocketbrowser.ui

import adsdk.SplashAdResult
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import com.welveno.android.ad.core.splash.SplashAdLauncherActivity

/**
 * The launcher: shows the cold-start splash ad, then opens the browser (and the shortcut's intent
 * when launched from a shortcut) with a fade.
 */
class LauncherActivity : SplashAdLauncherActivity() {

    override fun createTargetIntent(): Intent =
        Intent().setClassName(this, "com.welveno.android.rocketbrowser.ui.browser.BrowserActivity")

    override fun showSplashAd(result: SplashAdResult, closed: Boolean) {
        val target = createTargetIntent()
        val action = intent.getStringExtra("com.welveno.android.shortcut.SHORTCUT_EXTRA_ACTION")
        val packageName = intent.getStringExtra("com.welveno.android.shortcut.SHORTCUT_EXTRA_PACKAGE_NAME")
        val className = intent.getStringExtra("com.welveno.android.shortcut.SHORTCUT_EXTRA_CLASS_NAME")
        if (action == null) {
            startActivity(target)
        } else {
            val shortcut = Intent().also {
                it.action = action
                // The component is set only when both the package and class extras are present;
                // otherwise the shortcut intent carries just the action.
                if (packageName != null && className != null) {
                    it.setComponent(ComponentName(packageName, className))
                }
            }
            // startActivities places the shortcut on top of the browser, so leaving the shortcut's
            // screen returns to the browser. When shortcutAllowed refuses the shortcut, only the
            // browser opens.
            if (shortcutAllowed(shortcut)) startActivities(arrayOf(target, shortcut)) else startActivity(target)
        }
        finish()
        // From API 34 overrideActivityTransition is used; older releases fall back to
        // overridePendingTransition with the same fades.
        if (Build.VERSION.SDK_INT >= 34) {
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, android.R.anim.fade_in, android.R.anim.fade_out)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }
}
