/*
 * A single function object whose num selects one of four jobs on the element passed to invoke. It
 * can add a menu entry to a MenuItemHelper, map skin properties onto theme attributes, write a tab
 * title into a Bundle, or size a grid divider decoration. invoke routes each num to the matching
 * helper, and the helpers branch on the same num again to choose the exact entry, attribute or
 * text. Nums 18 and 20 do nothing beyond casting the element.
 */
package app.ui.actions

import android.app.Dialog
import android.os.Bundle
import app.decoration.DividerOrientation
import com.qmuiteam.qmui.skin.QMUISkinValueBuilder as SkinBuilder
import toast.ToastUtil
import com.welveno.android.rocketbrowser.extension.DefaultDecoration
import com.ytkj.ytkjbrowser.R

class SkinMenuConfig : (Any?) -> Any? {

	/**
	 * Shared instances for nums that hold no per-use state; other nums are built by callers.
	 */
	companion object {

		@JvmField
		val dialogNoop: SkinMenuConfig = SkinMenuConfig(18)

		@JvmField
		val sportsTitle: SkinMenuConfig = SkinMenuConfig(23)

		@JvmField
		val lifeTitle: SkinMenuConfig = SkinMenuConfig(24)

		@JvmField
		val techTitle: SkinMenuConfig = SkinMenuConfig(25)

		@JvmField
		val dramaTitle: SkinMenuConfig = SkinMenuConfig(26)

		@JvmField
		val dividerDecoration: SkinMenuConfig = SkinMenuConfig(29)
	}

	/**
	 * Fixed at construction; it selects both the helper invoke calls and the branch taken inside
	 * that helper.
	 */
	@JvmField
	val num: Int

	constructor(num: Int) : super() {
		this.num = num
	}

	/**
	 * Stores one of four fixed titles under the key "title"; 23, 24 and 25 each have their own
	 * text, and any other num, such as 26, gets the last one.
	 */
	fun putTitle(bundle: Bundle) {
		when (this.num) {
			23 -> bundle.putString("title", "\u4f53\u80b2")
			24 -> bundle.putString("title", "\u751f\u6d3b")
			25 -> bundle.putString("title", "\u79d1\u6280")
			else -> bundle.putString("title", "\u8ffd\u5267")
		}
	}

	/**
	 * Maps skin property names to theme attributes. 19 sets only the tab background and 22 only a
	 * plain background. 21, 27 and every other num, such as 28, set both a selected tab text color
	 * and the tab background, differing only in the color attribute.
	 */
	fun applySkin(builder: SkinBuilder) {
		when (this.num) {
			19 -> {
				builder.custom("tabBackground", R.attr.app_skin_favorites_tab_background)
			}
			21 -> {
				builder.custom("tabSelectedTextColor", R.attr.app_skin_home_tab_selected_text_color)
				builder.custom("tabBackground", R.attr.app_skin_favorites_tab_background)
			}
			22 -> {
				builder.custom("background", R.attr.app_skin_custom_snackbar_bg)
			}
			27 -> {
				builder.custom("tabSelectedTextColor", R.attr.app_skin_tab_preview_traceless_tab_color)
				builder.custom("tabBackground", R.attr.app_skin_favorites_tab_background)
			}
			else -> {
				builder.custom("tabSelectedTextColor", R.attr.app_skin_primary_text_color)
				builder.custom("tabBackground", R.attr.app_skin_favorites_tab_background)
			}
		}
	}

	/**
	 * Adds one menu entry per num, each with a paired id, label and icon attribute. Nums 2, 4, 13
	 * and 16 add toggle entries and the rest add plain ones. Several nums add the same entry: 0
	 * and 11, 2 and 16, 3 and 14, 4 and 13, 8 and 15, and 9 with any unlisted num such as 17.
	 */
	fun addMenuItems(builder: MenuItemHelper) {
		when (this.num) {
			0 -> MenuItemHelper.addItem(builder, R.id.menu_id_no_image, R.string.menu_item_no_image,
					R.attr.app_skin_state_menu_icon_no_image_mode)
			1 -> MenuItemHelper.addItem(builder, R.id.menu_id_favorites, R.string.menu_item_favorites,
					R.attr.app_skin_state_menu_icon_favorites)
			2 -> MenuItemHelper.addToggleItem(builder, R.id.menu_id_privacy_mode, R.string.menu_item_privacy_mode,
					R.attr.app_skin_state_menu_icon_privacy_mode)
			3 -> MenuItemHelper.addItem(builder, R.id.menu_id_font, R.string.menu_item_font,
					R.attr.app_skin_state_menu_icon_font)
			4 -> MenuItemHelper.addToggleItem(builder, R.id.menu_id_lock_portrait, R.string.menu_item_lock_portrait,
					R.attr.app_skin_state_menu_icon_lock_portrait)
			5 -> MenuItemHelper.addItem(builder, R.id.menu_id_windows, R.string.menu_item_windows,
					R.attr.app_skin_state_menu_icon_windows)
			6 -> MenuItemHelper.addItem(builder, R.id.menu_id_clear_cache, R.string.menu_item_clear_cache,
					R.attr.app_skin_state_menu_icon_clear_cache)
			7 -> MenuItemHelper.addItem(builder, R.id.menu_id_ua_setting, R.string.menu_item_ua,
					R.attr.app_skin_state_menu_icon_ua)
			8 -> MenuItemHelper.addItem(builder, R.id.menu_id_exit, R.string.menu_item_exit,
					R.attr.app_skin_state_menu_icon_exit)
			9 -> MenuItemHelper.addItem(builder, R.id.menu_id_refresh, R.string.menu_item_refresh,
					R.attr.app_skin_state_menu_icon_refresh)
			10 -> MenuItemHelper.addItem(builder, R.id.menu_id_history, R.string.menu_item_history,
					R.attr.app_skin_state_menu_icon_history_k2)
			11 -> MenuItemHelper.addItem(builder, R.id.menu_id_no_image, R.string.menu_item_no_image,
					R.attr.app_skin_state_menu_icon_no_image_mode)
			12 -> MenuItemHelper.addItem(builder, R.id.menu_id_explorer, R.string.menu_item_explorer,
					R.attr.app_skin_state_menu_icon_explorer)
			13 -> MenuItemHelper.addToggleItem(builder, R.id.menu_id_lock_portrait, R.string.menu_item_lock_portrait,
					R.attr.app_skin_state_menu_icon_lock_portrait)
			14 -> MenuItemHelper.addItem(builder, R.id.menu_id_font, R.string.menu_item_font,
					R.attr.app_skin_state_menu_icon_font)
			15 -> MenuItemHelper.addItem(builder, R.id.menu_id_exit, R.string.menu_item_exit,
					R.attr.app_skin_state_menu_icon_exit)
			16 -> MenuItemHelper.addToggleItem(builder, R.id.menu_id_privacy_mode, R.string.menu_item_privacy_mode,
					R.attr.app_skin_state_menu_icon_privacy_mode)
			else -> MenuItemHelper.addItem(builder, R.id.menu_id_refresh, R.string.menu_item_refresh,
					R.attr.app_skin_state_menu_icon_refresh)
		}
	}

	/**
	 * Routes the element by num: 0 to 17 go to menu items, 19, 21, 22, 27 and 28 to skins, 23 to
	 * 26 to titles, and 29 or any unlisted num to the decoration setup.
	 */
	override fun invoke(element: Any?): Any? {
		when (this.num) {
			0 -> addMenuItems(element as MenuItemHelper)
			1 -> addMenuItems(element as MenuItemHelper)
			2 -> addMenuItems(element as MenuItemHelper)
			3 -> addMenuItems(element as MenuItemHelper)
			4 -> addMenuItems(element as MenuItemHelper)
			5 -> addMenuItems(element as MenuItemHelper)
			6 -> addMenuItems(element as MenuItemHelper)
			7 -> addMenuItems(element as MenuItemHelper)
			8 -> addMenuItems(element as MenuItemHelper)
			9 -> addMenuItems(element as MenuItemHelper)
			10 -> addMenuItems(element as MenuItemHelper)
			11 -> addMenuItems(element as MenuItemHelper)
			12 -> addMenuItems(element as MenuItemHelper)
			13 -> addMenuItems(element as MenuItemHelper)
			14 -> addMenuItems(element as MenuItemHelper)
			15 -> addMenuItems(element as MenuItemHelper)
			16 -> addMenuItems(element as MenuItemHelper)
			17 -> addMenuItems(element as MenuItemHelper)
			// Only casts the element, so a non-Dialog fails with ClassCastException; nothing else
			// happens.
			18 -> {
				element as Dialog
			}
			19 -> applySkin(element as SkinBuilder)
			// Converts the number and discards the result; a non-Number still throws.
			20 -> {
				(element as Number).toInt()
			}
			21 -> applySkin(element as SkinBuilder)
			22 -> applySkin(element as SkinBuilder)
			23 -> putTitle(element as Bundle)
			24 -> putTitle(element as Bundle)
			25 -> putTitle(element as Bundle)
			26 -> putTitle(element as Bundle)
			27 -> applySkin(element as SkinBuilder)
			28 -> applySkin(element as SkinBuilder)
			else -> {
				val decoration = element as DefaultDecoration
				// The divider is 10 dp converted to pixels, so a density of 3.0 gives 30 px; the
				// decoration is then set to grid orientation.
				decoration.dividerSize = ToastUtil.roundPx(decoration.context.resources.displayMetrics.density * 10)
				decoration.orientation = DividerOrientation.GRID
			}
		}
		// Unit is returned for every num, since the function type requires an Any? result.
		return Unit
	}
}
