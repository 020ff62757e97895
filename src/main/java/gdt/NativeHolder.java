package gdt;

import android.util.SparseArray;

import java.util.function.Function;

/**
 * A GDT self-rendered native ad request; the loaded ads go to loadCallback.
 */
public class NativeHolder {
    public Function<SparseArray<Object>, Object> loadCallback;
}
