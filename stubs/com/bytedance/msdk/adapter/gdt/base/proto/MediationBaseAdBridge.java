// Stand-in for Pangle's GDT mediation adapter (served only by its maker's repository): an adapter-side ad whose
// events go to the mediation-side ad (mGMAd, set by the host when it takes the ad).
package com.bytedance.msdk.adapter.gdt.base.proto;

import android.util.SparseArray;

import java.util.function.Function;

public class MediationBaseAdBridge {
    public Function<SparseArray<Object>, Object> mGMAd;
}
