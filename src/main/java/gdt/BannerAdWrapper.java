package gdt;

import android.util.SparseArray;

import java.util.function.Function;

/**
 * The loaded GDT banner ad as the host sees it; the host sets eventCallback to get its events.
 */
public class BannerAdWrapper {
    public final Object ad;
    public Function<SparseArray<Object>, Object> eventCallback;

    public BannerAdWrapper(Object ad) {
        this.ad = ad;
    }
}
