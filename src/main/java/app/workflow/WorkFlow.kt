/*
 * Each runNext call enters the first node in list order whose isReady is true, or clears
 * currentNode when none is ready.
 */
package app.workflow

class WorkFlow(
    val nodes: List<WorkFlowNode>,
    val host: ActivityFinisher
) {
    var currentNode: WorkFlowNode? = null

    fun runNext() {
        val node = nodes.firstOrNull { it.isReady() }
        currentNode = node
        node?.enter(this)
    }
}
