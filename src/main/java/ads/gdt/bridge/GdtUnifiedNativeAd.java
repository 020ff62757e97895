/*
 * Wraps a NativeUnifiedADData as a mediation native ad. The constructor copies the ad's metadata
 * into a SparseArray under integer keys and hands it to notifyNativeValue. applyFunction and call
 * then dispatch integer type codes to playback, download, bidding, status and view-binding
 * operations. When postToMain is set, most of these operations are wrapped in runnables and handed
 * to AdExecutor, and status queries wait at most 500 ms for the result. bindAdViews wraps the
 * developer's views in a NativeAdContainer, reuses that container on a later bind, and attaches
 * the lazily created MediaView.
 */
package ads.gdt.bridge;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.gdt.GdtNativeLoader;
import com.bytedance.msdk.adapter.gdt.R;
import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;
import com.bytedance.msdk.adapter.gdt.base.config.MediationViewBinder;
import com.bytedance.msdk.adapter.gdt.base.proto.BridgeWrapper;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationValueUtil;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public final class GdtUnifiedNativeAd extends MediationNativeAd {

    public final Context context;
    public final NativeUnifiedADData nativeAd;
    /**
     * When true, most operations in applyFunction and call go through AdExecutor instead of
     * calling nativeAd on the caller's thread; destroy, the destroyed flag, the media view, video
     * duration and the logo bitmap are handled the same way either way.
     */
    public final boolean postToMain;
    public final FrameLayout.LayoutParams layoutParams;
    public final VideoOption videoOption;
    /**
     * Created on first use by getMediaView and then reused; bindAdViews binds it to nativeAd only
     * if it already exists.
     */
    public MediaView mediaView;
    /**
     * Volatile because it is written by the destroy type code and may be read back through type
     * 8120 on another thread.
     */
    public volatile boolean destroyed = false;
    /**
     * Passed to bindMediaView each time a media view is bound.
     */
    public final MediaViewListener mediaListener = new MediaViewListener(this);

    public GdtUnifiedNativeAd(
            Context context,
            GdtNativeLoader manager,
            Function function,
            NativeUnifiedADData nativeAd,
            FrameLayout.LayoutParams params,
            VideoOption option,
            boolean postMain
    ) {
        super(manager, function);
        this.context = context;
        this.nativeAd = nativeAd;
        this.layoutParams = params;
        this.videoOption = option;
        this.postToMain = postMain;

        // Every value gathered here is delivered in one notifyNativeValue call at the end of the
        // constructor.
        SparseArray<Object> adInfo = new SparseArray<>();
        NativeUnifiedADAppMiitInfo appInfo = nativeAd.getAppMiitInfo();
        if (appInfo != null) {
            adInfo.put(8056, appInfo.getAppName());
            adInfo.put(8057, appInfo.getAuthorName());
            adInfo.put(8078, appInfo.getPackageSizeBytes());
            // The package size is stored twice: as returned under 8078, and cast to int under
            // 8047.
            adInfo.put(8047, (int) appInfo.getPackageSizeBytes());
            adInfo.put(8079, appInfo.getPermissionsUrl());
            adInfo.put(8080, appInfo.getPrivacyAgreement());
            adInfo.put(8081, appInfo.getVersionName());
            // Any Throwable from getDescriptionUrl only leaves key 8551 unset; the other app
            // fields have already been stored.
            try {
                adInfo.put(8551, appInfo.getDescriptionUrl());
            } catch (Throwable ignored) {

            }
        }
        adInfo.put(8045, nativeAd.getTitle());
        adInfo.put(8046, nativeAd.getDesc());
        adInfo.put(8061, nativeAd.getCTAText());
        adInfo.put(8048, nativeAd.getIconUrl());
        adInfo.put(8050, nativeAd.getImgUrl());
        adInfo.put(8052, nativeAd.getPictureWidth());
        adInfo.put(8051, nativeAd.getPictureHeight());
        adInfo.put(8053, nativeAd.getImgList());
        adInfo.put(8082, (double) nativeAd.getAppScore());
        // The title is stored under both 8045 and 8049.
        adInfo.put(8049, nativeAd.getTitle());
        adInfo.put(8055, nativeAd.isAppAd());
        // Client bidding stores the ECPM clamped at zero under 8016, so -1 becomes 0.0. Multi
        // bidding stores the ECPM level under 8058 instead. Any other mode sets neither key.
        if (isClientBidding()) {
            adInfo.put(8016, Math.max(nativeAd.getECPM(), 0D));

        } else if (isMultiBidding()) {
            adInfo.put(8058, nativeAd.getECPMLevel());
        }
        // Pattern type 2 maps to 5, types 1 and 4 map to 3, and type 3 maps to 4; any other
        // pattern type leaves key 8060 unset.
        if (nativeAd.getAdPatternType() == 2) {
            adInfo.put(8060, 5);
        } else if (nativeAd.getAdPatternType() == 4
                || nativeAd.getAdPatternType() == 1) {
            adInfo.put(8060, 3);
        } else if (nativeAd.getAdPatternType() == 3) {
            adInfo.put(8060, 4);
        }
        // Key 8059 is 4 for app ads and 3 otherwise.
        adInfo.put(8059, nativeAd.isAppAd() ? 4 : 3);
        adInfo.put(8033, false);
        notifyNativeValue(adInfo);
    }

    /**
     * Reads its arguments from a SparseArray and otherwise mirrors call, apart from the action
     * codes given to the runnables (0 to 3 and 11 to 13) and the AdBindTask and AdLossTask codes.
     * Any type that does not return early falls through to checkClassType(ret).
     */
    @Override
    public final Object applyFunction(int type, SparseArray values, Class ret) {
        if (type == 8148) {
            if (postToMain) {
                AdExecutor.post(new NativeAdActionRunnable(this, 11));
            } else if (nativeAd != null) {
                nativeAd.resume();
            }
        } else if (type == 8149) {
            if (postToMain) {
                AdExecutor.post(new NativeAdActionRunnable(this, 12));
            } else if (nativeAd != null) {
                nativeAd.pauseVideo();
            }
        } else if (type == 8109) {
            // The flag is set before the teardown is posted, so a type 8120 query made straight
            // afterwards already reports true.
            destroyed = true;
            // The teardown always goes to the main looper, whatever postToMain is.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new NativeAdActionRunnable(this, 13));
        } else if (type == 8120) {
            return destroyed;
        } else if (type == 8191) {
            if (postToMain) {
                AdExecutor.post(new NativeAdActionRunnable(this, 0));
            } else if (nativeAd != null) {
                nativeAd.pauseAppDownload();
            }
        } else if (type == 8192) {
            if (postToMain) {
                AdExecutor.post(new NativeAdActionRunnable(this, 1));
            } else if (nativeAd != null) {
                nativeAd.resumeAppDownload();
            }
        } else if (type == 8193) {
            return getAppStatus();
        } else if (type == 8121) {
            return getAdIsReadyStatus();
        } else if (type == 8142) {
            if (nativeAd != null) {
                // Exceptions from scheduling or sending the win notification are swallowed. The
                // price is the CPM truncated to int, so 12.9 is sent as 12.
                try {
                    if (postToMain) {
                        AdExecutor.execute(new NativeAdActionRunnable(this, 2));
                    } else {
                        nativeAd.sendWinNotification((int) getCpm());
                    }
                } catch (Exception e) {
                    // ignore
                }
            }
        } else if (type == 8194) {
            if (postToMain) {
                AdExecutor.post(new NativeAdActionRunnable(this, 3));
            } else if (nativeAd != null) {
                nativeAd.negativeFeedback();
            }
        } else if (type == 8159) {
            // A missing key yields null for that argument, and the null is passed on to the bind.
            Activity activity = MediationValueUtil.objectValue(values.get(20033), Activity.class, null);
            ViewGroup container = MediationValueUtil.objectValue(values.get(8067), ViewGroup.class, null);
            List<View> clickViews = MediationValueUtil.objectValue(values.get(8068), List.class, null);
            List<View> creativeViews = MediationValueUtil.objectValue(values.get(8069), List.class, null);
            List<View> logoViews = MediationValueUtil.objectValue(values.get(8070), List.class, null);
            Object binderSource = MediationValueUtil.objectValue(values.get(8071), Object.class, null);
            if (postToMain) {
                // The final argument 2 distinguishes this path from the ValueSet path in call,
                // which passes 3.
                AdExecutor.post(new AdBindTask(this, activity, container, clickViews, creativeViews, logoViews, binderSource, 2));
            } else {
                bindAdViews(activity, container, clickViews, creativeViews, logoViews, LossReasonMapper.toViewBinder(BridgeWrapper.covertToFunction(binderSource)));
            }
        } else if (type == 8144) {
            Map<String, Object> lossMap = MediationValueUtil.objectValue(values.get(8006), Map.class, null);
            if (lossMap != null && nativeAd != null) {
                try {
                    // A notification is sent only when the map holds a BiddingLossReason under
                    // this key; an absent or differently typed value sends nothing.
                    Object reasonObj = lossMap.get("bidding_lose_reason");
                    if (reasonObj instanceof MediationConstant.BiddingLossReason) {
                        int reason = LossReasonMapper.toLossCode((MediationConstant.BiddingLossReason) reasonObj);
                        if (postToMain) {
                            AdExecutor.execute(new AdLossTask(this, reason , 0));
                        } else {
                            // The mapped reason goes in the second argument, with 0 and null for
                            // the other two.
                            nativeAd.sendLossNotification(0, reason, null);
                        }
                    }
                } catch (Exception e) {
                    // ignore
                }

            }
        } else if (type == 8147) {
            return getRequestId();
        } else if (type == 6164) {
            // Unlike the other branches, a missing context returns null directly instead of
            // falling through to checkClassType.
            if (context != null) {
                return getMediaView();
            }
            return null;
        } else if (type == 8268) {
            if (nativeAd != null) {
                // The duration is returned as a double; with no ad it falls through to the default
                // return.
                return (double) nativeAd.getVideoDuration();
            }
        } else if (type == 8269) {
            // no-op
        } else if (type == 8267) {
            if (context != null) {
                return BitmapFactory.decodeResource(context.getResources(), R.drawable.tt_gdt_logo);
            }
        }
        // Reached by every type code that produced no value of its own, including the no-op 8269.
        return MediationValueUtil.checkClassType(ret);
    }

    /**
     * Handles the same type codes as applyFunction, but reads its arguments from a ValueSet, takes
     * the view binder as a Bridge, and gives the runnables action codes 4 to 10.
     */
    @Override
    public final Object call(int type, ValueSet values, Class ret) {
        if (type == 8148) {
            if (postToMain) {
                AdExecutor.post(new NativeAdActionRunnable(this, 4));
            } else if (nativeAd != null) {
                nativeAd.resume();
            }
        } else if (type == 8149) {
            if (postToMain) {
                AdExecutor.post(new NativeAdActionRunnable(this, 5));
            } else if (nativeAd != null) {
                nativeAd.pauseVideo();
            }
        } else if (type == 8109) {
            destroyed = true;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new NativeAdActionRunnable(this, 6));
        } else if (type == 8120) {
            return destroyed;
        } else if (type == 8191) {
            if (postToMain) {
                AdExecutor.post(new NativeAdActionRunnable(this, 7));
            } else if (nativeAd != null) {
                nativeAd.pauseAppDownload();
            }
        } else if (type == 8192) {
            if (postToMain) {
                AdExecutor.post(new NativeAdActionRunnable(this, 8));
            } else if (nativeAd != null) {
                nativeAd.resumeAppDownload();
            }
        } else if (type == 8193) {
            return getAppStatus();
        } else if (type == 8121) {
            return getAdIsReadyStatus();
        } else if (type == 8142) {
            if (nativeAd != null) {
                try {
                    if (postToMain) {
                        AdExecutor.execute(new NativeAdActionRunnable(this, 9));
                    } else {
                        nativeAd.sendWinNotification((int) getCpm());
                    }
                } catch (Exception e) {
                    // ignore
                }
            }
        } else if (type == 8194) {
            if (postToMain) {
                AdExecutor.post(new NativeAdActionRunnable(this, 10));
            } else if (nativeAd != null) {
                nativeAd.negativeFeedback();
            }
        } else if (type == 8159) {
            Activity activity = values.objectValue(20033, Activity.class);
            ViewGroup container = values.objectValue(8067, ViewGroup.class);
            List<View> clickViews = values.objectValue(8068, List.class);
            List<View> creativeViews = values.objectValue(8069, List.class);
            List<View> logoViews = values.objectValue(8070, List.class);
            Bridge bridge = values.objectValue(8071, Bridge.class);
            if (postToMain) {
                AdExecutor.post(new AdBindTask(this, activity, container, clickViews, creativeViews, logoViews, bridge, 3));
            } else {
                bindAdViews(activity, container, clickViews, creativeViews, logoViews, LossReasonMapper.toViewBinder(BridgeWrapper.covertToFunction(bridge)));
            }
        } else if (type == 8144) {
            Map<String, Object> lossMap = values.objectValue(8006, Map.class);
            if (lossMap != null && nativeAd != null) {
                try {
                    Object reasonObj = lossMap.get("bidding_lose_reason");
                    if (reasonObj instanceof MediationConstant.BiddingLossReason) {
                        int reason = LossReasonMapper.toLossCode((MediationConstant.BiddingLossReason) reasonObj);
                        if (postToMain) {
                            AdExecutor.execute(new AdLossTask(this, reason , 1));
                        } else {
                            nativeAd.sendLossNotification(0, reason, null);
                        }
                    }
                } catch (Exception e) {
                    // ignore
                }

            }
        } else if (type == 8147) {
            return getRequestId();
        } else if (type == 6164) {
            if (context != null) {
                return getMediaView();
            }
            return null;
        } else if (type == 8268) {
            if (nativeAd != null) {
                return  (double) nativeAd.getVideoDuration();
            }
        } else if (type == 8269) {
            // no-op
        } else if (type == 8267) {
            if (context != null) {
                return BitmapFactory.decodeResource(context.getResources(), R.drawable.tt_gdt_logo);
            }
        }
        return MediationValueUtil.checkClassType(ret);
    }

    /**
     * Maps the ad's single-bit status values 0, 1, 2, 4, 8, 16, 32 and 64 to 0, 6, 8, 2, 5, 4, 3
     * and 7; for example 16 becomes 4. A null ad, or any other value such as a combination like 3,
     * gives 1.
     */
    public final int convertAppStatus() {
        if (nativeAd == null) {
            return 1;
        }
        int appStatus = nativeAd.getAppStatus();
        if (appStatus == 0) {
            return 0;
        } else if (appStatus == 1) {
            return 6;
        } else if (appStatus == 2) {
            return 8;
        } else if (appStatus == 4) {
            return 2;
        } else if (appStatus == 8) {
            return 5;
        } else if (appStatus == 16) {
            return 4;
        } else if (appStatus == 32) {
            return 3;
        } else if (appStatus == 64) {
            return 7;
        }
        return 1;
    }

    public final MediationConstant.AdIsReadyStatus getAdIsReadyStatus() {
        // The readiness check runs as a task on AdExecutor while this thread waits up to 500 ms; a
        // timeout, an interruption, a failure or a null result all count as not ready.
        if (postToMain) {
            Future<MediationConstant.AdIsReadyStatus> future = AdExecutor.submit(new UnifiedAdReadyTask(this));
            try {
                MediationConstant.AdIsReadyStatus status = future.get(500L, TimeUnit.MILLISECONDS);
                return status == null ? MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY : status;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        } else {
            // Without posting, the ad counts as ready only when it is non-null and isValid returns
            // true.
            return nativeAd != null && nativeAd.isValid() ? MediationConstant.AdIsReadyStatus.AD_IS_READY : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    public final int getAppStatus() {
        if (postToMain) {
            // The off-thread query waits up to 500 ms; on failure, or on a null result, it falls
            // back to 1, the same value convertAppStatus uses for an unknown status.
            Future<Integer> future = AdExecutor.submit(new AdStatusTask(this, 1));
            try {
                Integer appStatus = future.get(500L, TimeUnit.MILLISECONDS);
                return appStatus == null ? 1 : appStatus;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 1;
        } else {
            return convertAppStatus();
        }
    }

    public final String getRequestId() {
        if (postToMain) {
            // A timeout or any other Throwable while waiting returns null.
            Future<String> future = AdExecutor.submit(new AdStatusTask(this, 0));
            try {
                return future.get(500L, TimeUnit.MILLISECONDS);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return null;
        } else {
            try {
                if (nativeAd != null) {
                    // A null extra-info map throws, which the catch below absorbs, so both that
                    // case and a missing request_id key yield null.
                    Map<String, Object> extraInfo = nativeAd.getExtraInfo();
                    Object requestId = extraInfo.get("request_id");
                    return requestId != null ? requestId.toString() : null;
                }
            } catch (Throwable ignored) {

            }
            return null;
        }
    }
    
    /**
     * 绑定视图
     */
    public final void bindAdViews(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews,
                             List<View> logoViews, MediationViewBinder adViewBinder) {
        // Logo views are appended to the caller's creativeViews list itself; a new list is created
        // only when none was given.
        if (logoViews != null) {
            if (creativeViews == null) creativeViews = new ArrayList<>();
            creativeViews.addAll(logoViews);
        }
        // Under server bidding, the ad's own ECPM is set as its bid before binding.
        if (isServerBidding() && nativeAd != null) {
            nativeAd.setBidECPM(nativeAd.getECPM());
        }
        if (nativeAd != null) {

            // Without an activity, the container's context is used, so the container must be
            // non-null.
            Context viewContext = activity == null ? container.getContext() : activity;

            int viewCount = container.getChildCount();
            NativeAdContainer nativeAdContainer;
            // A NativeAdContainer as first child means an earlier bind has already run, so it is
            // reused. Only views tagged as developer views are kept, and the index advances only
            // past a kept view, because a removal shifts later children down. For example, with
            // children [dev, sdk, dev], sdk is removed at index 1 and the second dev view then
            // moves into index 1 and is checked next.
            if (viewCount != 0 && container.getChildAt(0) instanceof NativeAdContainer) {
                nativeAdContainer = (NativeAdContainer) container.getChildAt(0);
                // 只保留开发者写入的view，其余移除
                int i = 0;
                while (i < nativeAdContainer.getChildCount()) {
                    View view = nativeAdContainer.getChildAt(i);
                    if (view != null) {
                        Object tag = view.getTag(R.id.tt_mediation_gdt_developer_view_tag_key);
                        if (tag == null || !(tag instanceof String) || !((String) tag).equals("tt_gdt_developer_view")) {
                            nativeAdContainer.removeView(view);
                            continue;
                        }
                    }
                    i++;
                }
            } else {
                // On the first bind, the new container is tagged as the root, and each existing
                // child is tagged as a developer view so that a later rebind keeps it.
                nativeAdContainer = new NativeAdContainer(viewContext);
                nativeAdContainer.setTag(R.id.tt_mediation_gdt_developer_view_root_tag_key, "tt_gdt_developer_view_root");

                // 开发者写入的view添加进 nativeAdContainer
                while (container.getChildCount() > 0) {
                    View childView = container.getChildAt(0);
                    childView.setTag(R.id.tt_mediation_gdt_developer_view_tag_key, "tt_gdt_developer_view");
                    // The child is detached first because a view cannot be added to a second
                    // parent while it still has one.
                    container.removeViewInLayout(childView);
                    nativeAdContainer.addView(childView, childView.getLayoutParams());
                }
                // The wrapper then becomes the container's only child and fills it.
                container.removeAllViews();
                container.addView(nativeAdContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            // 创建容器，MediaView 添加进 mediaViewContainer
            if (adViewBinder != null) {
                // The MediaView is placed only when the binder's media view id resolves to a
                // FrameLayout and the image mode is 5; any previous content of that slot is
                // cleared.
                FrameLayout mediaViewContainer = container.findViewById(adViewBinder.mediaViewId);
                if (mediaViewContainer != null) {
                    if (getImageMode() == 5) { // MediaView 初始化
                        MediaView mMediaView = getMediaView();
                        // 添加进容器
                        mediaViewContainer.removeAllViews();
                        mediaViewContainer.addView(mMediaView,
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                }

                // The CTA view from the binder is registered only when the ad has CTA text.
                if (!TextUtils.isEmpty(nativeAd.getCTAText())) {
                    View callToActionView = container.findViewById(adViewBinder.callToActionId);
                    List<View> list = new ArrayList<>();
                    list.add(callToActionView);
                    nativeAd.bindCTAViews(list);
                }

            } else if (creativeViews != null && !TextUtils.isEmpty(nativeAd.getCTAText())) {
                nativeAd.bindCTAViews(creativeViews);
            }

            nativeAd.bindAdToView(viewContext, nativeAdContainer, layoutParams, clickViews, creativeViews);
            // The media view is bound only if getMediaView has created it earlier, here or through
            // type 6164; a default VideoOption is built when none was supplied.
            if (mediaView != null) {
                nativeAd.bindMediaView(mediaView,
                        videoOption != null ? videoOption : new VideoOption.Builder().build(), mediaListener);
            }
            // The event listener is set after all binding calls on each bind.
            nativeAd.setNativeAdEventListener(new AdListenerAdapter(this, 1));
        }
    }
    
    /**
     * Creates the view once per instance, then on every call detaches it from its current parent
     * so the caller can add it anywhere; returns null without a context.
     */
    public final MediaView getMediaView() {
        if (context != null) {
            if (mediaView == null) {
                mediaView = new MediaView(context);
                mediaView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (mediaView != null) {
                if (mediaView.getParent() != null) {
                    (((ViewGroup) mediaView.getParent())).removeView(mediaView);
                }
            }
            return mediaView;
        }
        return null;
    }
}
