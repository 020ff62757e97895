package gdt;

import android.util.SparseArray;

import java.util.function.Function;

/**
 * A shown GDT native express video ad; its video events go to eventCallback.
 */
public class NativeExpressVideoHolder {
    public Function<SparseArray<Object>, Object> eventCallback;
}
