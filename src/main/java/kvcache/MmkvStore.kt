/*
 * A named MMKV store for the ad layer's local caches.
 */
package kvcache

import com.tencent.mmkv.MMKV

class MmkvStore(val name: String) : CacheBackend by MmkvCacheBackend(MmkvRegistry.mmkvInit.let { MMKV.mmkvWithID(name) })
