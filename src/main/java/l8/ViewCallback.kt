package l8

/** The host of the current-page row of the search screen. */
interface ViewCallback
