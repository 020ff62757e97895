package entity

/** A shortcut category (a tab of the shortcut manager); id -1 is the recently used links. */
data class Category(val id: Int, val title: String, val sort: Int)
