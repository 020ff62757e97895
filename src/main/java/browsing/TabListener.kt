package browsing

/** The screen that owns the tabs: the tab list selects and closes them through it. */
interface TabListener {
    fun selectTab(tab: Tab)
    fun closeTab(tab: Tab)
}
