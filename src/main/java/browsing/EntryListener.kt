package browsing

/** The home page's shortcut grid reports long presses here to enter or leave edit mode. */
interface EntryListener {
    fun editModeChange(enable: Boolean): Boolean
}
