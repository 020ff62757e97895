package report;

import android.util.SparseArray;

/**
 * Fills an adapter event map: the event code under codeKey and the result type under typeKey
 * (Void.class for events), the layout the mediation side reads.
 */
public final class AdReporter {
    private AdReporter() {
    }

    public static void putEvent(int code, SparseArray<Object> map, int codeKey, int typeKey, Class<?> type) {
        map.put(codeKey, code);
        map.put(typeKey, type);
    }
}
