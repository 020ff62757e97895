/*
 * Renders an ORDER BY fragment as the column followed by the direction name; DEFAULT sorts by
 * LastModified descending.
 */
package mediastore

data class SortOrder(
    val orderBy: OrderBy,
    val orderType: OrderType,
) {
    override fun toString(): String {
        return "${orderBy.column} ${orderType.name}"
    }

    companion object {
        val DEFAULT = SortOrder(OrderBy.LastModified, OrderType.DESC)
    }
}
