package gdt;

import android.util.SparseArray;

import java.util.function.Function;

/**
 * A GDT banner ad an adapter loads: the load result goes to loadCallback, and its events to the wrapper made on load.
 */
public class BannerHolder {
    public Object ad;
    public BannerAdWrapper wrapper;
    public Function<SparseArray<Object>, Object> loadCallback;
}
