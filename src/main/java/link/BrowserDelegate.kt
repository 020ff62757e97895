package link

/** The screen that hosts browser pages (BrowserActivity); pages open other pages through it. */
interface BrowserDelegate
