package statistics

/**
 * A category card of the file manager home: type is its R.id.storage_type_* id, icon a drawable res.
 */
data class StorageStatisticsItem(
    val type: Int,
    val icon: Any,
    val title: String,
    val count: Int,
    val path: String,
)
