package span

/** A link inside a text: drawn in [color], a tap opens [url] in the simple browser under [title]. */
class ClickableSpanInfo(val url: String?, val color: Int, val title: String?)
