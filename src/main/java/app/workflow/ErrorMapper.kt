/*
 * Function adapter chosen by type. With 0 it passes value to block as an Int and returns Unit.
 * With any other type it maps a Throwable through block and keeps the result only when the
 * messages match.
 */
package app.workflow

class ErrorMapper(
    val block: (Any?) -> Any?,
    val type: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        when (type) {
            0 -> {
                block((value as Number).toInt())
                Unit
            }
            else -> {
                val e = value as Throwable
                try {
                    val expected = block(e) as Throwable
                    // For example, IOException("x") mapped to IllegalStateException("x") is kept.
                    // A different message, or a throw from block, gives null.
                    if (e.message == expected.message || expected.message == e.toString()) {
                        expected
                    } else {
                        null
                    }
                } catch (t: Throwable) {
                    null
                }
            }
        }
}
