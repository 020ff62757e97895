package source

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Which vendor system the device runs, read once from the system properties: MIUI's version name
 * in [sourceText]; OPPO, vivo and Huawei in the three flags.
 */
object SourceInfo {
    var sourceText: String? = null
    val primaryFlag = AtomicBoolean(false)
    val secondaryFlag = AtomicBoolean(false)
    val tertiaryFlag = AtomicBoolean(false)
    private val loaded = AtomicBoolean(false)

    fun load() {
        if (!loaded.compareAndSet(false, true)) return
        sourceText = property("ro.miui.ui.version.name")
        primaryFlag.set(property("ro.build.version.opporom").isNotEmpty())
        secondaryFlag.set(property("ro.vivo.os.version").isNotEmpty())
        tertiaryFlag.set(property("ro.build.version.emui").isNotEmpty())
    }

    private fun property(key: String): String = try {
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
            .invoke(null, key) as String
    } catch (e: Exception) {
        ""
    }
}
