// Stand-in for the Kuaishou ad SDK's loader inside Pangle's Kuaishou mediation adapter (neither is served by a Maven
// registry): there is no Kuaishou SDK here, so every load fails plainly.
package ks;

import android.content.Context;

import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;

public class KsAdLoader {
    public void load(Context context, MediationAdSlotValueSet slot, KsNativeLoader loader) {
        loader.notifyAdFailed(40003, "no Kuaishou ad");
    }
}
