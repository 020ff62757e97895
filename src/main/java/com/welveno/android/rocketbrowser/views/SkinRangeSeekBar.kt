/*
 * Reads its range from layout attributes at construction, and registers with QMUI's default skin
 * manager only while attached to a window.
 */
package com.welveno.android.rocketbrowser.views

import android.content.Context
import android.util.AttributeSet
import com.jaygoo.widget.RangeSeekBar
import com.qmuiteam.qmui.skin.QMUISkinManager

/**
 * Range seek bar that follows the QMUI skin; its range comes from the layout's rsb_min/rsb_max.
 */
class SkinRangeSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RangeSeekBar(context, attrs) {
    /**
     * The defaults 0 and 100 apply when an attribute is absent or when there is no attribute set.
     */
    init {
        val namespace = "http://schemas.android.com/apk/res-auto"
        setRange(
            attrs?.getAttributeFloatValue(namespace, "rsb_min", 0f) ?: 0f,
            attrs?.getAttributeFloatValue(namespace, "rsb_max", 100f) ?: 100f,
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering on every attach pairs with unregistering on detach, so a view that is
        // attached again registers again.
        QMUISkinManager.defaultInstance(context).register(this)
    }

    override fun onDetachedFromWindow() {
        QMUISkinManager.defaultInstance(context).unRegister(this)
        super.onDetachedFromWindow()
    }
}
