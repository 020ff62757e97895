/*
 * Acts as one function object whose behaviour is chosen by selector. Skin selectors apply QMUI
 * skin attributes to the builder passed in, while the other selectors cast, test or return the
 * argument. The companion holds shared instances for fixed selectors, so callers reuse them
 * instead of building new ones.
 */
package app.explorer.apps

import android.net.Uri
import com.ytkj.ytkjbrowser.R
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import com.qmuiteam.qmui.skin.QMUISkinValueBuilder as SkinBuilder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import org.koin.ext.getFullName

class SkinStyler(val selector: Int) : (Any?) -> Any? {

    /**
     * Selectors 0, 1, 2, 11 and any unlisted value set tabBackground to the favorites attribute, 5
     * to 8 share the checkbox button attribute, and 9 sets three tab attributes.
     */
    fun applySkin(skinBuilder: SkinBuilder) {
        when (selector) {
            0 -> skinBuilder.custom("tabBackground", R.attr.app_skin_favorites_tab_background)
            1 -> skinBuilder.custom("tabBackground", R.attr.app_skin_favorites_tab_background)
            2 -> skinBuilder.custom("tabBackground", R.attr.app_skin_favorites_tab_background)
            3 -> skinBuilder.custom("background", R.attr.app_skin_custom_snackbar_bg)
            5 -> skinBuilder.custom("button", R.attr.app_skin_state_switch_checkbox)
            6 -> skinBuilder.custom("button", R.attr.app_skin_state_switch_checkbox)
            7 -> skinBuilder.custom("button", R.attr.app_skin_state_switch_checkbox)
            8 -> skinBuilder.custom("button", R.attr.app_skin_state_switch_checkbox)
            9 -> {
                skinBuilder.custom("tabSelectedTextColor", R.attr.app_skin_tab_selected_text_color)
                skinBuilder.custom("tabTextColor", R.attr.app_skin_item_add_homepage_tab_bg_color)
                skinBuilder.custom("tabBackground", R.attr.app_skin_favorites_tab_background)
            }
            10 -> skinBuilder.custom("tabBackground", R.attr.app_skin_state_bg_short_cut_tab2)
            else -> skinBuilder.custom("tabBackground", R.attr.app_skin_favorites_tab_background)
        }
    }

    /**
     * Casts throw when the argument has the wrong type, for example a non-builder under selector
     * 5. Selectors 12 and 18 only check the type and then return Unit or null.
     */
    override fun invoke(o: Any?): Any? {
        return when (selector) {
            0, 1, 2, 3, 5, 6, 7, 8, 9, 10, 11 -> {
                applySkin(o as SkinBuilder)
                Unit
            }
            4 -> Unit
            12 -> {
                o as Uri?
                Unit
            }
            13 -> o == null
            14 -> o as String
            // Safe casts here yield null for an element that is not the named dispatcher type,
            // rather than throwing.
            15 -> (o as CoroutineContext.Element?) as? CoroutineDispatcher
            16 -> (o as CoroutineContext.Element?) as? ExecutorCoroutineDispatcher
            17 -> o
            18 -> {
                o as Throwable?
                null
            }
            else -> (o as KClass<*>).getFullName()
        }
    }

    companion object {
        @JvmField
        val tabBackgroundSkin = SkinStyler(0)

        @JvmField
        val tabBackgroundSkinAlt = SkinStyler(1)

        @JvmField
        val tabBackgroundSkinB = SkinStyler(2)

        @JvmField
        val itemNoOp = SkinStyler(4)

        @JvmField
        val checkboxSkin = SkinStyler(5)

        @JvmField
        val checkboxSkinAlt = SkinStyler(8)

        @JvmField
        val uriNoOp = SkinStyler(12)

        @JvmField
        val nullCheck = SkinStyler(13)

        @JvmField
        val stringIdentity = SkinStyler(14)

        @JvmField
        val coroutineDispatcherCast = SkinStyler(15)

        @JvmField
        val identity = SkinStyler(17)

        /**
         * Selector 19 matches no listed branch in invoke, so classFullName reaches the final
         * KClass full-name case.
         */
        @JvmField
        val classFullName = SkinStyler(19)
    }
}
