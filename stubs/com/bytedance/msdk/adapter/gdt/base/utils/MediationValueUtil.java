// Stand-in for Pangle's GDT mediation adapter (served only by its maker's repository): value casts for bridge calls.
package com.bytedance.msdk.adapter.gdt.base.utils;

public final class MediationValueUtil {
    private MediationValueUtil() {
    }

    public static <T> T objectValue(Object value, Class<T> type, T fallback) {
        return type.isInstance(value) ? type.cast(value) : fallback;
    }

    /** The empty answer of a call: false, 0 or null for the return type asked for. */
    public static Object checkClassType(Class type) {
        if (type == Boolean.class || type == boolean.class) return false;
        if (type == Integer.class || type == int.class) return 0;
        if (type == Long.class || type == long.class) return 0L;
        if (type == Double.class || type == double.class) return 0.0;
        return null;
    }
}
