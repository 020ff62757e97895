package link

/** The screen that owns the browser tabs (BrowserActivity). */
interface TabController
