/*
 * Produces a value chosen by kind each time it is invoked, with nothing cached, so each call for a
 * format or a ThreadLocal returns a new object. Kinds 0–3 give Unit, 4 the default MMKV, and 5–10
 * a SimpleDateFormat in the China locale. Kind 11 gives null, 12 the reflective putIBinder method
 * of Bundle made accessible, and any other kind a new ThreadLocal.
 */
package app.search

import android.os.Bundle
import android.os.IBinder
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Locale

class LazyProvider(private val kind: Int) : () -> Any? {

    private fun createFormat() = when(kind) {
        5 -> SimpleDateFormat("HH:mm", Locale.CHINA)
        6 -> SimpleDateFormat("MM/dd HH:mm", Locale.CHINA)
        7 -> SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        8 -> SimpleDateFormat("yyyy/MM/dd", Locale.CHINA)
        9 -> SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
        else -> SimpleDateFormat("MM/dd", Locale.CHINA)
    }

    override fun invoke() = when(kind) {
        0, 1, 2, 3 -> Unit
        4 -> MMKV.defaultMMKV()
        // Kind 10 matches no case in createFormat and takes its MM/dd default.
        5, 6, 7, 8, 9, 10 -> createFormat()
        11 -> null
        12 -> Bundle::class.java.getMethod("putIBinder", String::class.java, IBinder::class.java).apply {
            isAccessible = true
        }
        else -> ThreadLocal<Any>()
    }

    companion object {
        val NO_OP = LazyProvider(2)
        val NO_OP_ALT     = LazyProvider(3)
        val MMKV_INSTANCE     = LazyProvider(4)
        val TIME_FORMAT       = LazyProvider(5)
        val DATE_TIME_SHORT_FORMAT = LazyProvider(6)
        val DATE_FORMAT       = LazyProvider(7)
        val DATE_SLASH_FORMAT  = LazyProvider(8)
        val DATE_TIME_FORMAT  = LazyProvider(9)
        val MONTH_DAY_FORMAT = LazyProvider(10)
        val NULL_PROVIDER      = LazyProvider(11)
        val THREAD_LOCAL_PROVIDER = LazyProvider(13)
        val THREAD_LOCAL_FALLBACK = LazyProvider(14)
    }
}
