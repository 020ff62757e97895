package dialogcallback

/** Receives a CustomDialog button's mode, or the dialog itself for modes above 2. */
typealias CustomDialogCallback = (Any) -> Unit
