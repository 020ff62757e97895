/*
 * Reading mmkvInit makes sure MMKV was initialized once with the application context.
 */
package kvcache

import admanager.AdManagerHolder
import com.tencent.mmkv.MMKV

object MmkvRegistry {
    val mmkvInit: String by lazy { MMKV.initialize(AdManagerHolder.context()) }
}
