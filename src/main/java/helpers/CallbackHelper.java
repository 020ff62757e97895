package helpers;

import android.util.SparseArray;

import ads.AdLog;

/**
 * Event maps and log lines of the adapter callbacks.
 */
public final class CallbackHelper {
    private CallbackHelper() {
    }

    /** An event map: code under codeKey, the event type under typeKey, the clicked button under valueKey. */
    public static void putClickEvent(int code, SparseArray<Object> map, int codeKey, int typeKey, Object type, int value, int valueKey) {
        map.put(codeKey, code);
        map.put(typeKey, type);
        map.put(valueKey, value);
    }

    public static void logValue(String prefix, Object value) {
        AdLog.log(prefix + value);
    }
}
