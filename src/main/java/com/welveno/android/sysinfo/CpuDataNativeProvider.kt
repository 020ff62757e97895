/*
 * The CPU's name, from /proc/cpuinfo ("Hardware" or "model name"), else Build.HARDWARE.
 */
package com.welveno.android.sysinfo

import android.os.Build
import java.io.File

object CpuDataNativeProvider {
    fun getCpuName(): String {
        val lines = runCatching { File("/proc/cpuinfo").readLines() }.getOrDefault(emptyList())
        val line = lines.firstOrNull { it.startsWith("Hardware") } ?: lines.firstOrNull { it.startsWith("model name") }
        return line?.substringAfter(':')?.trim()?.takeIf { it.isNotEmpty() } ?: Build.HARDWARE
    }
}
