package styling

/**
 * The colours an ad's call-to-action button is drawn with; an ad bean's colours override them.
 */
class ButtonStyle(var buttonColor: Int, var buttonBorderColor: Int)
