/*
 * Each add call appends one MenuItemSpec; the companion's JvmStatic forms take the helper as an
 * extra first argument and forward to the instance methods.
 */
package app.ui.actions

/**
 * Collects the main menu's rows in the order they are added.
 */
class MenuItemHelper {
    val items: MutableList<MenuItemSpec> = ArrayList()

    fun addItem(id: Int, titleRes: Int, iconRes: Int) {
        // MenuItemSpec takes the icon before the title, so the arguments are swapped here.
        items.add(MenuItemSpec(id, iconRes, titleRes))
    }

    fun addToggleItem(id: Int, titleRes: Int, iconRes: Int) {
        items.add(MenuItemSpec(id, iconRes, titleRes, toggle = true))
    }

    companion object {
        @JvmStatic
        fun addItem(helper: MenuItemHelper, id: Int, titleRes: Int, iconRes: Int) = helper.addItem(id, titleRes, iconRes)

        @JvmStatic
        fun addToggleItem(helper: MenuItemHelper, id: Int, titleRes: Int, iconRes: Int) =
            helper.addToggleItem(id, titleRes, iconRes)
    }
}
