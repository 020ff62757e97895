/*
 * Ascending or descending direction for a file list's sort.
 */
package mediastore

enum class OrderType { ASC, DESC }
