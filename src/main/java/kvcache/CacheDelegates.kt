/*
 * Property delegates over a CacheBackend with a default value; the observing ones report each
 * written value.
 */
package kvcache

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Observing delegate with a no-op callback, so only storage happens.
 */
fun defaultBoolean(default: Boolean, cache: () -> CacheBackend): ReadWriteProperty<Any?, Boolean> =
    observeBoolean(default, {}, cache)

fun observeBoolean(
    default: Boolean,
    onChange: (Boolean) -> Unit,
    cache: () -> CacheBackend
): ReadWriteProperty<Any?, Boolean> = object : ReadWriteProperty<Any?, Boolean> {
    // cache() is called on each access and the key is property.name, so renaming the property
    // orphans its stored value.
    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean =
        cache().getBoolean(property.name, default)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        // Written before onChange, so a callback reading the property back sees the new value.
        cache().putBoolean(property.name, value)
        onChange(value)
    }
}

fun observeString(
    default: String,
    onChange: (String) -> Unit,
    cache: () -> CacheBackend
): ReadWriteProperty<Any?, String> = object : ReadWriteProperty<Any?, String> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): String =
        cache().getString(property.name, default)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
        cache().putString(property.name, value)
        // Reported on every write, even one equal to the stored value.
        onChange(value)
    }
}
