// Stand-in for Pangle's GDT mediation adapter (served only by its maker's repository): the native ad base class.
// It keeps the values an ad publishes and answers the bidding type of its loader.
package com.bytedance.msdk.adapter.gdt.base.ad;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderImpl;

import java.util.function.Function;

public abstract class MediationNativeAd implements Bridge {
    protected final MediationAdLoaderImpl loader;
    protected final Function callback;
    public final SparseArray<Object> nativeValues = new SparseArray<>();

    public MediationNativeAd(MediationAdLoaderImpl loader, Function callback) {
        this.loader = loader;
        this.callback = callback;
    }

    public abstract Object applyFunction(int id, SparseArray<Object> params, Class retType);

    /** The ad publishes no values through the bridge beyond notifyNativeValue. */
    @Override
    public com.bykv.vk.openvk.api.proto.ValueSet values() {
        return null;
    }

    public boolean isClientBidding() {
        return loader.biddingType == 1;
    }

    public boolean isServerBidding() {
        return loader.biddingType == 2;
    }

    public boolean isMultiBidding() {
        return loader.biddingType == 3;
    }

    public void notifyNativeValue(SparseArray<Object> values) {
        for (int i = 0; i < values.size(); i++) {
            nativeValues.put(values.keyAt(i), values.valueAt(i));
        }
    }

    /** Tells the host (through callback) that the ad was clicked: event 1009. */
    public void notifyOnClickAd() {
        notifyEvent(1009);
    }

    /** Tells the host that the ad was shown: event 1008. */
    public void notifyOnShowAd() {
        notifyEvent(1008);
    }

    private void notifyEvent(int code) {
        if (callback != null) {
            SparseArray<Object> event = new SparseArray<>();
            event.put(-99999987, code);
            event.put(-99999985, Void.class);
            callback.apply(event);
        }
    }

    /** The ad's image mode, as published under 8060 (5 is video), else 0. */
    public int getImageMode() {
        Object mode = nativeValues.get(8060);
        return mode instanceof Integer ? (Integer) mode : 0;
    }

    /** The price published under 8016 (client bidding), else 0. */
    public double getCpm() {
        Object cpm = nativeValues.get(8016);
        return cpm instanceof Number ? ((Number) cpm).doubleValue() : 0.0;
    }
}
