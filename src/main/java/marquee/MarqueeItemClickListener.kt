package marquee

/** A page whose hot-list marquees search the tapped item (BrowserFragment). */
interface MarqueeItemClickListener
