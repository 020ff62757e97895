/*
 * MediaStore column names a file list can be sorted by.
 */
package mediastore

enum class OrderBy(val column: String) {
    LastModified("date_modified"),
    Name("_display_name"),
    Size("_size"),
}
