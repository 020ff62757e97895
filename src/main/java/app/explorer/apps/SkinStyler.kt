package app.explorer.apps

import android.net.Uri
import com.ytkj.ytkjbrowser.R
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import model.ItemModel
import skin.SkinBuilder
import x9.y0_2
import x9.z_2

/**
 * One class serves several roles picked by selector. Only some selectors take a SkinBuilder.
 */
class SkinStyler(val selector: Int) : (Any?) -> Any? {

    fun applySkin(skinBuilder: SkinBuilder) {
        // Selectors with no branch of their own, such as 11, fall back to the favorites tab
        // background.
        when (selector) {
            0 -> skinBuilder.setAttr(R.attr.app_skin_favorites_tab_background, "tabBackground")
            1 -> skinBuilder.setAttr(R.attr.app_skin_favorites_tab_background, "tabBackground")
            2 -> skinBuilder.setAttr(R.attr.app_skin_favorites_tab_background, "tabBackground")
            3 -> skinBuilder.setAttr(R.attr.app_skin_custom_snackbar_bg, "background")
            5 -> skinBuilder.setAttr(R.attr.app_skin_state_switch_checkbox, "button")
            6 -> skinBuilder.setAttr(R.attr.app_skin_state_switch_checkbox, "button")
            7 -> skinBuilder.setAttr(R.attr.app_skin_state_switch_checkbox, "button")
            8 -> skinBuilder.setAttr(R.attr.app_skin_state_switch_checkbox, "button")
            9 -> {
                skinBuilder.setAttr(R.attr.app_skin_tab_selected_text_color, "tabSelectedTextColor")
                skinBuilder.setAttr(R.attr.app_skin_item_add_homepage_tab_bg_color, "tabTextColor")
                skinBuilder.setAttr(R.attr.app_skin_favorites_tab_background, "tabBackground")
            }
            10 -> skinBuilder.setAttr(R.attr.app_skin_state_bg_short_cut_tab2, "tabBackground")
            else -> skinBuilder.setAttr(R.attr.app_skin_favorites_tab_background, "tabBackground")
        }
    }

    /**
     * The argument must match the selector's type, or the cast throws. Selector 13 returns a
     * Boolean, 15 and 16 return null for other element types, and 18 always returns null.
     */
    override fun invoke(o: Any?): Any? {
        return when (selector) {
            0, 1, 2, 3, 5, 6, 7, 8, 9, 10, 11 -> {
                applySkin(o as SkinBuilder)
                Unit
            }
            4 -> {
                o as ItemModel
                Unit
            }
            12 -> {
                o as Uri?
                Unit
            }
            13 -> o == null
            14 -> o as String
            15 -> (o as CoroutineContext.Element?) as? z_2
            16 -> (o as CoroutineContext.Element?) as? y0_2
            17 -> o
            18 -> {
                o as Throwable?
                null
            }
            else -> pb.a_2.a(o as KClass<*>)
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
        val uriIdentity = SkinStyler(12)

        @JvmField
        val nullCheck = SkinStyler(13)

        @JvmField
        val lineIdentity = SkinStyler(14)

        @JvmField
        val castFileItem = SkinStyler(15)

        @JvmField
        val identity = SkinStyler(17)

        /**
         * Selector 19 reaches the else branch, so its argument must be a KClass.
         */
        @JvmField
        val cacheIdentity = SkinStyler(19)
    }
}
