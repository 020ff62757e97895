package delegates

/** A marker value that no list holds (BrowserActivityListJob compares a list's last element with it). */
object TabMarker {
    @JvmField
    val SENTINEL = Any()
}
