package model

/** A link that can be added to the home shortcut grid; selected once it has been added. */
data class ShortCutItem(
    val id: Int,
    val name: String,
    val url: String,
    val icon: String,
    var selected: Boolean = false
) {
    val title: String get() = name
}
