/*
 * Property delegates over a CacheBackend, keyed by the property name, with the type's zero value as
 * default.
 */
package cachedelegate

import kvcache.CacheBackend
import kvcache.defaultBoolean
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Booleans go through defaultBoolean with false as the default, unlike the other three, which read
 * the backend directly.
 */
fun cachedBoolean(cache: () -> CacheBackend): ReadWriteProperty<Any?, Boolean> = defaultBoolean(false, cache)

/**
 * The cache lambda is called on every get and set, so a swapped backend is picked up at once.
 */
fun cachedInt(cache: () -> CacheBackend): ReadWriteProperty<Any?, Int> = object : ReadWriteProperty<Any?, Int> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Int = cache().getInt(property.name, 0)
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
        cache().putInt(property.name, value)
    }
}

fun cachedLong(cache: () -> CacheBackend): ReadWriteProperty<Any?, Long> = object : ReadWriteProperty<Any?, Long> {
    // Keys are property names only, since thisRef is ignored: two properties named alike in
    // different classes share one entry.
    override fun getValue(thisRef: Any?, property: KProperty<*>): Long = cache().getLong(property.name, 0L)
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Long) {
        cache().putLong(property.name, value)
    }
}

fun cachedString(cache: () -> CacheBackend): ReadWriteProperty<Any?, String> = object : ReadWriteProperty<Any?, String> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): String = cache().getString(property.name, "")
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
        // Each set writes straight through to the backend; nothing is kept in the delegate.
        cache().putString(property.name, value)
    }
}
