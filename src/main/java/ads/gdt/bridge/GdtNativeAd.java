/*
 * Adapts one GDT NativeExpressADView to the mediation native-ad base class. The constructor reads
 * the view's bound AdData once. It pushes the title, the description, a value derived from the ad
 * pattern and, depending on the bidding mode, a price into the base class through
 * notifyNativeValue. After that the host drives the ad by integer type codes, either through call
 * with a ValueSet or through applyFunction with a SparseArray. Both dispatch the same codes:
 * render, return the view, send win or loss notifications, report the request id, and destroy.
 * When useExecutor is set, work on the view is handed to AdExecutor instead of running on the
 * caller's thread.
 */
package ads.gdt.bridge;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.gdt.GdtDrawLoader;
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

public final class GdtNativeAd extends MediationNativeAd {

    /**
     * Every dispatched operation acts on this view; it is set once in the constructor and never
     * replaced.
     */
    public final NativeExpressADView adView;

    public final GdtNativeManager registry;
    /**
     * Chosen per instance at construction: true routes rendering, win and loss notifications and
     * the request-id read through AdExecutor.
     */
    public final boolean useExecutor;
    /**
     * Set by type 8109 before the posted destroy has run, so type 8120 reports true as soon as
     * destruction is requested; volatile so a query from another thread sees the change.
     */
    public volatile boolean destroyed = false;

    public GdtNativeAd(GdtNativeManager registry, GdtDrawLoader loader, Function creator,
                       NativeExpressADView adView, boolean useExecutor) {
        super(loader, creator);
        // The media listener is built for every ad but is attached to the view only for pattern
        // type 2 below.
        MediaListener mediaListener = new MediaListener(this);
        this.adView = adView;
        this.registry = registry;
        this.useExecutor = useExecutor;

        SparseArray<Object> map = new SparseArray<>();
        // getBoundData is used without a null check, so the view must already carry its ad data
        // when this runs.
        AdData data = adView.getBoundData();
        // The pattern type picks the value stored under key 8060: 2 gives 5, 3 gives 4, and 1, 4
        // or any other type gives 3.
        if (data.getAdPatternType() == 2) {
            adView.setMediaListener(mediaListener);
            map.put(8060, 5);
        } else if (data.getAdPatternType() == 4) {
            map.put(8060, 3);
        } else if (data.getAdPatternType() == 1) {
            map.put(8060, 3);
        } else if (data.getAdPatternType() == 3) {
            map.put(8060, 4);
        } else {
            map.put(8060, 3);
        }
        map.put(8033, true);
        map.put(8045, data.getTitle());
        map.put(8046, data.getDesc());
        map.put(8059, 3);
        // Price reporting follows the bidding mode: client bidding stores the ECPM clamped at zero
        // under 8016 (a reported -1 becomes 0.0), multi-bidding stores the ECPM level under 8058,
        // and otherwise no price is stored.
        if (isClientBidding()) {
            map.put(8016, Math.max(data.getECPM(), 0.0));
        } else if (isMultiBidding()) {
            map.put(8058, data.getECPMLevel());
        }
        map.put(8033, true);
        // Pushes all collected values to the base class in one batch, so it must come after every
        // put above.
        notifyNativeValue(map);
    }

    /**
     * Returns the view's "request_id" extra as a string, or null when the view is null, the entry
     * is absent, or any step throws; on the executor path it also returns null if the task fails
     * or does not finish in time.
     */
    public String getRequestId() {
        String requestId = null;
        if (this.useExecutor) {
            // wait at most 500 ms for the request id read off the executor
            Future f = AdExecutor.submit(() -> {
                String rid = null;
                try {
                    if (this.adView != null) {
                        Object value = this.adView.getExtraInfo().get("request_id");
                        if (value != null) {
                            rid = value.toString();
                        }
                    }
                } catch (Throwable ignored) {
                }
                return rid;
            });

            try {
                // A timeout or task failure is caught here, so the caller gets null rather than an
                // exception.
                requestId = (String)f.get(500L, TimeUnit.MILLISECONDS);
            } catch (Throwable error) {
                error.printStackTrace();
            }
        } else {
            try {
                if (this.adView != null) {
                    Object value = this.adView.getExtraInfo().get("request_id");
                    if (value != null) {
                        requestId = value.toString();
                    }
                }
            } catch (Throwable ignored) {
            }
        }
        return requestId;
    }

    @Override
    public ValueSet values() {
        return null;
    }

    /**
     * Dispatches on the type code; codes that produce a value return early, and the rest,
     * including render, the notifications and destroy, end in the checkClassType fallback for
     * returnType.
     */
    @Override
    public Object call(int type, ValueSet value, Class returnType) {
        if (type == 6081) {
            // Under server bidding, the view's own ECPM is copied into its bid ECPM before the
            // view is handed out.
            if (this.isServerBidding()) {
                this.adView.setBidECPM(this.adView.getECPM());
            }
            return this.adView;
        } else if (type == 6083) {
            if (this.useExecutor) {
                // Exceptions are caught and printed inside the task because none of them can reach
                // this caller.
                AdExecutor.executeRender(() -> {
                    try {
                        if (this.adView != null) {
                            this.adView.render();
                        }
                    } catch (Throwable error) {
                        error.printStackTrace();
                    }
                });
            } else {
                if (this.adView != null) {
                    this.adView.render();
                }
            }
        } else {
            if (type == 8135) {
                return true;
            }

            if (type == 8144) {
                // Loss info arrives as a map under key 8006 of the ValueSet; if it is missing, or
                // there is no view, no loss notification is sent.
                Map lossInfo = value.objectValue(8006, Map.class);
                if (lossInfo != null && this.adView != null) {
                    try {
                        Object reason = lossInfo.get("bidding_lose_reason");
                        if (reason instanceof MediationConstant.BiddingLossReason) {
                            // The winning bid is always sent as 0, and only a BiddingLossReason
                            // value is mapped to a loss code; both locals are effectively final so
                            // the lambda can capture them.
                            int winBid = 0;
                            int gdt = LossReasonMapper.toLossCode((MediationConstant.BiddingLossReason)reason);

                            if (this.useExecutor) {
                                AdExecutor.executeNotification(() -> {
                                    try {
                                        this.adView.sendLossNotification(winBid, gdt, (String)null);
                                    } catch (Throwable error) {
                                        error.printStackTrace();
                                    }
                                });
                            } else {
                                this.adView.sendLossNotification(winBid, gdt, (String)null);
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
            } else if (type == 8142) {
                if (this.adView != null) {
                    try {
                        if (this.useExecutor) {
                            AdExecutor.executeNotification(() -> {
                                try {
                                    // getCpm is truncated to int, so a CPM of 12.9 is sent as 12.
                                    this.adView.sendWinNotification((int)this.getCpm());
                                } catch (Throwable error) {
                                    error.printStackTrace();
                                }
                            });
                        } else {
                            this.adView.sendWinNotification((int)this.getCpm());
                        }
                    } catch (Exception ignored) {
                    }
                }
            } else {
                if (type == 8109) {
                    this.destroyed = true;
                    // This uses the static GdtNativeManager.viewMap map, not the registry field.
                    HashMap views = GdtNativeManager.viewMap;
                    // The view is removed from the shared map on the calling thread, before its
                    // destroy is posted.
                    if (views != null) {
                        views.remove(this.adView);
                    }
                    // the view is released on the main thread
                    new Handler(Looper.getMainLooper()).post(() -> {
                        try {
                            if (this.adView != null) {
                                this.adView.destroy();
                            }
                        } catch (Throwable error) {
                            error.printStackTrace();
                        }
                    });
                }

                // Reached after the 8109 block as well; 8109 matches neither check below and falls
                // to the default return.
                if (type == 8120) {
                    return this.destroyed;
                }

                if (type == 8147) {
                    return getRequestId();
                }
            }
        }

        return MediationValueUtil.checkClassType(returnType);
    }

    /**
     * Handles the same type codes with the same effects as call, but the arguments arrive in a
     * SparseArray, so loss info is read from entry 8006 through MediationValueUtil.objectValue
     * with a null default.
     */
    @Override
    public Object applyFunction(int type, SparseArray<Object> value, Class returnType) {
        if (type == 8142) {
            if (this.adView != null) {
                try {
                    if (this.useExecutor) {
                        AdExecutor.executeNotification(() -> {
                            try {
                                this.adView.sendWinNotification((int)this.getCpm());
                            } catch (Throwable error) {
                                error.printStackTrace();
                            }
                        });
                    } else {
                        this.adView.sendWinNotification((int)this.getCpm());
                    }
                } catch (Exception ignored) {
                }
            }
        } else if (type == 8109) {
            this.destroyed = true;
            HashMap views = GdtNativeManager.viewMap;
            if (views != null) {
                views.remove(this.adView);
            }
            // the view is released on the main thread
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    if (this.adView != null) {
                        this.adView.destroy();
                    }
                } catch (Throwable error) {
                    error.printStackTrace();
                }
            });
        } else if (type == 8147) {
            return getRequestId();
        } else if (type == 8120) {
            return this.destroyed;
        } else if (type == 8144) {
            Map lossInfo = MediationValueUtil.objectValue(value.get(8006), Map.class, null);
            if (lossInfo != null && this.adView != null) {
                try {
                    Object reason = lossInfo.get("bidding_lose_reason");
                    if (reason instanceof MediationConstant.BiddingLossReason) {
                        int winBid = 0;
                        int gdt = LossReasonMapper.toLossCode((MediationConstant.BiddingLossReason)reason);
                        if (this.useExecutor) {
                            AdExecutor.executeNotification(() -> {
                                try {
                                    this.adView.sendLossNotification(winBid, gdt, (String)null);
                                } catch (Throwable error) {
                                    error.printStackTrace();
                                }
                            });
                        } else {
                            this.adView.sendLossNotification(winBid, gdt, (String)null);
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        } else if (type == 6081) {
            if (this.isServerBidding()) {
                this.adView.setBidECPM(this.adView.getECPM());
            }
            return this.adView;
        } else if (type == 6083) {
            if (this.useExecutor) {
                AdExecutor.executeRender(() -> {
                    try {
                        if (this.adView != null) {
                            this.adView.render();
                        }
                    } catch (Throwable error) {
                        error.printStackTrace();
                    }
                });
            } else {
                if (this.adView != null) {
                    this.adView.render();
                }
            }
        } else if (type == 8135) {
            return true;
        }

        return MediationValueUtil.checkClassType(returnType);
    }
}
