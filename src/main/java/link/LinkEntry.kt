package link

/** An entry that links to a page. */
interface LinkEntry
