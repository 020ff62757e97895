package gdt;

import android.util.SparseArray;

import java.util.function.Function;

/**
 * A GDT interstitial ad an adapter loads: the load result goes to loadCallback, and its events to the wrapper made on load.
 */
public class InterstitialHolder {
    public Object ad;
    public InterstitialAdWrapper wrapper;
    public Function<SparseArray<Object>, Object> loadCallback;
}
