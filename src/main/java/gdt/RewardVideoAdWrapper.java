package gdt;

import android.util.SparseArray;

import java.util.function.Function;

/**
 * The loaded GDT reward video ad as the host sees it; the host sets eventCallback to get its events.
 */
public class RewardVideoAdWrapper {
    public final Object ad;
    public Function<SparseArray<Object>, Object> eventCallback;

    public RewardVideoAdWrapper(Object ad) {
        this.ad = ad;
    }
}
