/*
 * The screen that runs the start-up workflow and hosts its dialogs; told when the workflow is done.
 */
package app.workflow

interface DialogCallback {
    fun onWorkFlowFinished()
}
