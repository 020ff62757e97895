package marquee

/** A page whose hot-list marquees flip only while it is started (BrowserFragment). */
interface MarqueeListener
