/*
 * CacheBackend over one MMKV store.
 */
package kvcache

import com.tencent.mmkv.MMKV

/**
 * Each call maps straight onto the MMKV encode or decode of the same type, with the key passed
 * through unchanged.
 */
class MmkvCacheBackend(private val mmkv: MMKV) : CacheBackend {
    override fun getBoolean(key: String, default: Boolean): Boolean = mmkv.decodeBool(key, default)
    override fun putBoolean(key: String, value: Boolean) {
        mmkv.encode(key, value)
    }

    override fun getInt(key: String, default: Int): Int = mmkv.decodeInt(key, default)
    override fun putInt(key: String, value: Int) {
        mmkv.encode(key, value)
    }

    override fun getLong(key: String, default: Long): Long = mmkv.decodeLong(key, default)
    override fun putLong(key: String, value: Long) {
        mmkv.encode(key, value)
    }

    /**
     * A null from decodeString also falls back to default, keeping the non-null String of
     * CacheBackend.
     */
    override fun getString(key: String, default: String): String = mmkv.decodeString(key, default) ?: default
    override fun putString(key: String, value: String) {
        mmkv.encode(key, value)
    }
}
