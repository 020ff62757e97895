package mediastore

/**
 * Index 0 builds an exact mime type filter, any other index a mime prefix filter.
 */
class MimeTypeTransform(private val index: Int) : (String) -> String {

    /**
     * Always builds the positive forms, = or like, never != or not like.
     */
    private val positive = true
    override fun invoke(input: String): String {
        return when (index) {
            0 -> MediaStoreQueries.mimeTypeFilter(input, positive)
            else -> MediaStoreQueries.mimePrefixFilter(input, positive)
        }
    }

}
