package com.welveno.android.rocketbrowser.ui

import android.os.Bundle
import android.widget.FrameLayout

/**
 * A screen made of fragments shown one at a time in a full-size container.
 */
open class BaseFragmentActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = CONTAINER_ID })
    }

    /** Replaces the shown fragment; the one replaced stays on the back stack. */
    fun showFragment(fragment: androidx.fragment.app.Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
            .replace(CONTAINER_ID, fragment, fragment.javaClass.simpleName)
        if (supportFragmentManager.findFragmentById(CONTAINER_ID) != null) {
            transaction.addToBackStack(fragment.javaClass.simpleName)
        }
        transaction.commit()
    }

    companion object {
        val CONTAINER_ID = android.R.id.custom
    }
}
