package app.favorites

/** A row of the history list: a TitleRow header or a HistoryEntry. */
interface ListRow
