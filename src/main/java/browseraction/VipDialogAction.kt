package browseraction

/** The VIP gift dialog's buttons (DialogNode names them so). */
typealias VipDialogAction = app.browser.handlers.VipDialogAction
