package prefs

import com.tencent.mmkv.MMKV

/** The app's key-value settings in the default MMKV store; the default value decides the stored type. */
object PrefUtil {
    fun get(default: Any, key: String): Any {
        val kv = MMKV.defaultMMKV()
        return when (default) {
            is Boolean -> kv.decodeBool(key, default)
            is Int -> kv.decodeInt(key, default)
            is Long -> kv.decodeLong(key, default)
            else -> kv.decodeString(key, default.toString()) ?: default
        }
    }

    fun put(key: String, value: Any) {
        val kv = MMKV.defaultMMKV()
        when (value) {
            is Boolean -> kv.encode(key, value)
            is Int -> kv.encode(key, value)
            is Long -> kv.encode(key, value)
            else -> kv.encode(key, value.toString())
        }
    }
}
