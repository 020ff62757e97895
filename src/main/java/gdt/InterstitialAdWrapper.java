package gdt;

import android.util.SparseArray;

import java.util.function.Function;

/**
 * The loaded GDT interstitial ad as the host sees it; the host sets eventCallback to get its events.
 */
public class InterstitialAdWrapper {
    public final Object ad;
    public Function<SparseArray<Object>, Object> eventCallback;

    public InterstitialAdWrapper(Object ad) {
        this.ad = ad;
    }
}
