package app.ui.actions

/**
 * One row of the main menu: a normal row, or a toggle row (toggle) whose checked text is textOnRes.
 */
data class MenuItemSpec(
    val id: Int,
    val iconRes: Int,
    val titleRes: Int,
    val toggle: Boolean = false,
    val enabled: Boolean = true,
    val textOnRes: Int = titleRes,
    val checked: Boolean = false,
    val selected: Boolean = false
)
