/*
 * Holds a link's URL and optional title as a LinkEntry value.
 */
package link

data class Link(
    val title: String?,
    val url: String
) : LinkEntry
