package com.welveno.android.rocketbrowser.ui

import androidx.appcompat.app.AppCompatActivity
import com.qmuiteam.qmui.skin.QMUISkinManager

/**
 * Base of the app's screens: follows the QMUI skin while started, so a skin change shows at once.
 */
open class BaseActivity : AppCompatActivity() {
    override fun onStart() {
        super.onStart()
        QMUISkinManager.defaultInstance(this).register(this)
    }

    override fun onStop() {
        QMUISkinManager.defaultInstance(this).unRegister(this)
        super.onStop()
    }
}
