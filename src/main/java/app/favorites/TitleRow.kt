/*
 * List row holding a section title. Two rows are equal, and hash alike, exactly when their title
 * strings are equal.
 */
package app.favorites

class TitleRow(
    val title: String
) : ListRow {

    override fun toString(): String = "Title(title=$title)"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TitleRow) {
            return false
        }
        return title == other.title
    }

    override fun hashCode(): Int = title.hashCode()
}
