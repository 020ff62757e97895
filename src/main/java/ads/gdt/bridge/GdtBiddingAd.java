/*
 * Wraps a native express ad view as a mediation native ad. The constructor reads the view's bound
 * ad data into a keyed property set and pushes it with notifyNativeValue. Later requests arrive
 * through applyFunction or call, keyed by an integer id. Both dispatchers handle the same ids:
 * render, fetch view, destroy, destroyed query, win and loss notices, and request id. When async
 * is set, the work goes to AdExecutor or to task objects instead of touching the view directly.
 * Destroy and the later queries share two pieces of state: the destroyed flag and the view's entry
 * in GdtNativeManager.viewMap.
 */
package ads.gdt.bridge;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.gdt.GdtNativeLoader;
import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationValueUtil;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

/**
 * GDT native express ad exposed to the mediation layer.
 */
public final class GdtBiddingAd extends MediationNativeAd {

    public final NativeExpressADView expressView;
    public final GdtNativeManager manager;
    /**
     * Volatile, so a destroy request on one thread is seen by a later 8120 query on another.
     */
    public volatile boolean destroyed;
    /**
     * Fixed at construction; decides whether view work runs through AdExecutor tasks or directly
     * on the calling thread.
     */
    public final boolean async;

    public GdtBiddingAd(GdtNativeManager manager, GdtNativeLoader loader,
                 Function callback,
                 NativeExpressADView view, boolean async) {
        super(loader, callback);
        this.destroyed = false;
        // Created for every ad, but attached to the view only when the pattern type is 2.
        MediaListener mediaListener = new MediaListener(this);
        this.expressView = view;
        this.manager = manager;
        this.async = async;

        // mediation value keys
        SparseArray<Object> props = new SparseArray<>();
        AdData ad = view.getBoundData();

        // The pattern type picks the value stored under 8060: 2 gives 5 and also attaches the
        // media listener, 1 or 4 give 3, 3 gives 4, and any other type falls back to 3.
        if (ad.getAdPatternType() == 2) {
            view.setMediaListener(mediaListener);
            props.put(8060, 5);
        } else if (ad.getAdPatternType() == 4 || ad.getAdPatternType() == 1) {
            props.put(8060, 3);
        } else if (ad.getAdPatternType() == 3) {
            props.put(8060, 4);
        } else {
            props.put(8060, 3);
        }

        props.put(8033, true);
        props.put(8045, ad.getTitle());
        props.put(8046, ad.getDesc());
        props.put(8059, 3);

        // Client bidding stores the ECPM clamped at zero, so -1 becomes 0.0. Multi bidding stores
        // the ECPM level instead. Any other mode stores neither key.
        if (isClientBidding()) {
            props.put(8016, Math.max(ad.getECPM(), 0.0));
        } else if (isMultiBidding()) {
            props.put(8058, ad.getECPMLevel());
        }

        props.put(8033, true);
        notifyNativeValue(props);
    }

    public final String getRequestId() {
        if (async) {
            // AdCallTask code 2 produces the request id on the executor while this thread waits at
            // most 500 ms. A timeout, an interrupt or a task failure all return null.
            Future<String> future = AdExecutor.submit(new AdCallTask(this, 2));
            try {
                return future.get(500, TimeUnit.MILLISECONDS);
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            }
        }
        try {
            // Synchronous path: reads request_id from the view's extra info and converts it to a
            // string. A null view, a missing key or any thrown error yields null.
            if (expressView != null) {
                Object reqId = expressView.getExtraInfo().get("request_id");
                if (reqId != null) return reqId.toString();
            }
        } catch (Throwable ignored) {}
        return null;
    }

    @Override
    public final Object applyFunction(int id, SparseArray params, Class retType) {
        // Render request. In async mode it is posted as BiddingAdActionTask code 4 and this method
        // returns without waiting for it.
        if (id == 6083) {
            if (async) {
                AdExecutor.post(new BiddingAdActionTask(this, 4));
            } else if (expressView != null) {
                expressView.render();
            }
        } else if (id == 6081) {
            if (isServerBidding()) {
                expressView.setBidECPM(expressView.getECPM());
            }
            return expressView;
        } else if (id == 8135) {
            return true;
        } else if (id == 8109) {
            // Set before the view leaves the shared map and before main-thread task code 5 is
            // posted, so an 8120 query reports the ad as destroyed while cleanup is still pending.
            destroyed = true;
            manager.getClass();
            HashMap viewMap = GdtNativeManager.viewMap;
            if (viewMap != null) {
                manager.getClass();
                viewMap.remove(expressView);
            }
            new Handler(Looper.getMainLooper()).post(new BiddingAdActionTask(this, 5));
        } else if (id == 8120) {
            return destroyed;
        } else if (id == 8142) {
            if (expressView != null) {
                try {
                    if (async) {
                        AdExecutor.execute(new BiddingAdActionTask(this, 0));
                    } else {
                        // The win price is the CPM truncated toward zero, so 12.9 becomes 12. Any
                        // exception from the notice is swallowed.
                        double c = getCpm();
                        expressView.sendWinNotification((int) c);
                    }
                } catch (Exception ignored) {
                }
            }
        } else if (id == 8144) {
            // The loss reason comes from the map stored under 8006. Only a BiddingLossReason entry
            // is mapped through LossReasonMapper and sent; any other value sends nothing.
            Map<String,Object> extraMap = (Map<String,Object>)
                MediationValueUtil.objectValue(params.get(8006), Map.class, null);
            if (extraMap != null && expressView != null) {
                try {
                    Object lossR = extraMap.get("bidding_lose_reason");
                    if (lossR instanceof MediationConstant.BiddingLossReason) {
                        int man = LossReasonMapper.toLossCode((MediationConstant.BiddingLossReason) lossR);
                        if (async) {
                            AdExecutor.execute(new LossNotifyTask(this, man, 0));
                        } else {
                            expressView.sendLossNotification(0, man, null);
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        } else if (id == 8147) {
            return getRequestId();
        }
        // Ids that did not return earlier, including unknown ids, end here with whatever
        // checkClassType gives for the requested return type.
        return MediationValueUtil.checkClassType(retType);
    }

    @Override
    public final Object call(int id, ValueSet data, Class retType) {
        // Mirrors applyFunction(), but posts BiddingAdActionTask codes 1, 2 and 3 and LossNotifyTask
        // mode 1, and reads 8006 from the ValueSet.
        if (id == 6083) {
            if (async) {
                AdExecutor.post(new BiddingAdActionTask(this, 1));
            } else if (expressView != null) {
                expressView.render();
            }
        } else if (id == 6081) {
            if (isServerBidding()) {
                expressView.setBidECPM(expressView.getECPM());
            }
            return expressView;
        } else if (id == 8135) {
            return true;
        } else if (id == 8109) {
            destroyed = true;
            manager.getClass();
            HashMap viewMap = GdtNativeManager.viewMap;
            if (viewMap != null) {
                manager.getClass();
                viewMap.remove(expressView);
            }
            // Main-thread cleanup is posted as code 2 here, where applyFunction uses code 5.
            new Handler(Looper.getMainLooper()).post(new BiddingAdActionTask(this, 2));
        } else if (id == 8120) {
            return destroyed;
        } else if (id == 8142) {
            if (expressView != null) {
                try {
                    if (async) {
                        AdExecutor.execute(new BiddingAdActionTask(this, 3));
                    } else {
                        double c = getCpm();
                        expressView.sendWinNotification((int) c);
                    }
                } catch (Exception ignored) {
                }
            }
        } else if (id == 8144) {
            // On this path the 8006 map is read straight from the ValueSet rather than through
            // MediationValueUtil.
            Map<String,Object> extraMap = (Map<String,Object>)
                data.objectValue(8006, Map.class);
            if (extraMap != null && expressView != null) {
                try {
                    Object lossR = extraMap.get("bidding_lose_reason");
                    if (lossR instanceof MediationConstant.BiddingLossReason) {
                        int man = LossReasonMapper.toLossCode((MediationConstant.BiddingLossReason) lossR);
                        if (async) {
                            AdExecutor.execute(new LossNotifyTask(this, man, 1));
                        } else {
                            expressView.sendLossNotification(0, man, null);
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        } else if (id == 8147) {
            return getRequestId();
        }
        return MediationValueUtil.checkClassType(retType);
    }

    @Override
    public final ValueSet values() {
        // Returns null, so this ad supplies no value set of its own.
        return null;
    }
}
