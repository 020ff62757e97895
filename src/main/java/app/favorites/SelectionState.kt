package app.favorites

/** Edit state of the favorites and history lists: Inactive shows the edit bar and the checkboxes. */
sealed interface SelectionState

object Initial : SelectionState

object Inactive : SelectionState
