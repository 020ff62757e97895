package prefs

import kvcache.MmkvStore

/** Small stored values read and written by key, typed by the default given (e.g. the tab list style "ItemStyle"). */
object Prefs {
    private val store by lazy { MmkvStore("prefs") }

    fun get(default: Any, key: String): Any = when (default) {
        is Int -> store.getInt(key, default)
        is Boolean -> store.getBoolean(key, default)
        is Long -> store.getLong(key, default)
        else -> store.getString(key, default.toString())
    }

    fun put(value: Any, key: String) {
        when (value) {
            is Int -> store.putInt(key, value)
            is Boolean -> store.putBoolean(key, value)
            is Long -> store.putLong(key, value)
            else -> store.putString(key, value.toString())
        }
    }
}
