// Stand-in for Pangle's GDT mediation adapter (served only by its maker's repository): a host object as a function.
package com.bytedance.msdk.adapter.gdt.base.proto;

import java.util.function.Function;

public final class BridgeWrapper {
    private BridgeWrapper() {
    }

    /** The object itself when it is a function already, else null. */
    public static Function covertToFunction(Object value) {
        return value instanceof Function ? (Function) value : null;
    }
}
