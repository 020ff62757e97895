package model

/**
 * One row of the UA choice: its name, the user agent string, and whether it is the current one.
 */
data class UaItem(
    val name: String,
    val userAgent: String,
    val selected: Boolean
)
