/*
 * Key-value store behind the ad layer's cached properties; the key is the property name.
 */
package kvcache

interface CacheBackend {
    fun getBoolean(key: String, default: Boolean): Boolean
    fun putBoolean(key: String, value: Boolean)
    fun getInt(key: String, default: Int): Int
    fun putInt(key: String, value: Int)
    fun getLong(key: String, default: Long): Long
    fun putLong(key: String, value: Long)
    fun getString(key: String, default: String): String
    fun putString(key: String, value: String)
}
