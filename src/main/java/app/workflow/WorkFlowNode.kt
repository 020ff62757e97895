/*
 * One step of the start-up workflow: entered when ready, it moves the workflow on when done.
 */
package app.workflow

interface WorkFlowNode {
    fun isReady(): Boolean
    fun enter(workFlow: WorkFlow)
}
