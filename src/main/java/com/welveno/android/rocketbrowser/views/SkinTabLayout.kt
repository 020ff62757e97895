/*
 * A TabLayout that takes part in QMUI skinning. It supplies default skin attribute mappings, and
 * when the skin manager calls handle, it applies each attribute to the layout background, to each
 * current tab's background or to the tab text colors. Keys it does not recognize go back to the
 * skin manager's default handler. The two text colors are collected during the loop and set
 * together at the end.
 */
package com.welveno.android.rocketbrowser.views

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import androidx.collection.SimpleArrayMap
import com.google.android.material.tabs.TabLayout
import com.qmuiteam.qmui.skin.IQMUISkinHandlerView
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.skin.defaultAttr.IQMUISkinDefaultAttrProvider
import com.qmuiteam.qmui.util.QMUIResHelper
import com.ytkj.ytkjbrowser.R
import log.Logger

class SkinTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr), IQMUISkinDefaultAttrProvider, IQMUISkinHandlerView {

    companion object {
        const val KeyLayoutBackground = "layoutBackground"
        const val KeyTabBackground = "tabBackground"
        const val KeyTabTextColor = "tabTextColor"
        const val KeyTabSelectedTextColor = "tabSelectedTextColor"

        /**
         * Maps skin keys to theme attributes. KeyLayoutBackground has no default here, so it takes
         * effect only when the attrs passed to handle contain it.
         */
        private val DefaultAttrs = SimpleArrayMap<String, Int>(3).apply {
            put(KeyTabBackground, R.attr.app_skin_state_bg_short_cut_tab)
            put(KeyTabSelectedTextColor, R.attr.app_skin_tab_selected_text_color)
            put(KeyTabTextColor, R.attr.app_skin_tab_text_color)
        }
    }

    /**
     * Resolves the attribute against the skin manager's current theme, not the theme argument that
     * handle receives.
     */
    private fun updateBackground(background: Int) {
        val drawable = QMUIResHelper.getAttrDrawable(context, QMUISkinManager.defaultInstance(context).currentTheme, background)
        setBackground(drawable)
    }

    private fun updateSelectedTextColor(normalColorRes: Int, selectedColorRes: Int) {
        val currentTheme = QMUISkinManager.defaultInstance(context).currentTheme
        val normalColor = QMUIResHelper.getAttrColor(currentTheme, normalColorRes)
        val selectedColor = QMUIResHelper.getAttrColor(currentTheme, selectedColorRes)
        setTabTextColors(normalColor, selectedColor)
    }

    /**
     * Only tabs present at this moment are updated; tabs added later are not touched until handle
     * runs again. A null tab or tab view is skipped.
     */
    private fun updateTabBackground(tabBackgroundRes: Int) {
        for (i in 0 until tabCount) {
            val tab = getTabAt(i)
            val tabView = tab?.view
            tabView?.background = QMUIResHelper.getAttrDrawable(context, QMUISkinManager.defaultInstance(context).currentTheme, tabBackgroundRes)
        }
    }

    override fun getDefaultSkinAttrs(): SimpleArrayMap<String, Int> {
        return DefaultAttrs
    }

    override fun handle(
        skinManager: QMUISkinManager,
        styleId: Int,
        theme: Resources.Theme,
        attrs: SimpleArrayMap<String, Int>?
    ) {
        // With nothing to apply, it returns before touching any view.
        if (attrs == null || attrs.isEmpty()) {
            return
        }
        // Android resource ids are never 0, so 0 marks a color that was not supplied.
        var selectedTextColorRes = 0
        var textColorRes = 0
        val size = attrs.size()
        var i = 0
        while (i < size) {
            val key = attrs.keyAt(i)
            val resId = attrs.valueAt(i)
            when (key) {
                KeyLayoutBackground -> updateBackground(resId)
                KeyTabBackground -> updateTabBackground(resId)
                KeyTabSelectedTextColor -> selectedTextColorRes = resId
                KeyTabTextColor -> textColorRes = resId
                else -> {
                    skinManager.defaultHandleSkinAttr(this, theme, key, resId)
                }
            }
            Logger.log("SkinTabLayout", "attrs key ${attrs.keyAt(i)}, value ${attrs.valueAt(i)}")
            i++
        }
        // Tab text colors are applied only when both the normal and the selected color are given
        if(selectedTextColorRes != 0 && textColorRes != 0) {
            updateSelectedTextColor(textColorRes, selectedTextColorRes)
        }
    }
}
