package gdt;

import android.util.SparseArray;

import java.util.function.Function;

/**
 * A GDT reward video ad an adapter loads: the load result goes to loadCallback, and its events to the wrapper made on load.
 */
public class RewardVideoHolder {
    public Object ad;
    public RewardVideoAdWrapper wrapper;
    public Function<SparseArray<Object>, Object> loadCallback;
}
