/*
 * Wraps one loaded NativeUnifiedADData as a mediation native ad. The constructor copies the ad's
 * display and bidding fields into an integer-keyed SparseArray and passes it to the base class.
 * After that, the host drives the ad through applyFunction (SparseArray arguments) or call
 * (ValueSet arguments). Both dispatch on the same function ids for play control, download control,
 * bidding reports, readiness, view binding, the media view and the request id. When asyncMode is
 * set, most SDK actions are handed to AdExecutor as tasks, and the readiness and request id
 * queries block for up to 500 ms on a Future. The lazily created mediaView and the volatile
 * destroyed flag are the state shared between these paths.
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
import com.bytedance.msdk.adapter.gdt.GdtDrawLoader;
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

public final class GdtDrawNativeAd extends MediationNativeAd {
    public final Context context;
    public final boolean asyncMode;
    public final NativeUnifiedADData nativeAdData;
    public final VideoOption videoOption;
    /**
     * Created on first use by getMediaView and reused by later binds; it is detached from its
     * current parent every time it is handed out.
     */
    public MediaView mediaView;
    /**
     * Volatile so that a write made when destroy is requested is visible to a later 8120 query
     * from another thread.
     */
    public volatile boolean destroyed = false;
    public final DrawAdMediaListener listener;

    /**
     * nativeADData must be non-null because it is dereferenced at once. Its fields are read only
     * here, so later changes in the ad data are not reflected in the stored values.
     */
    public GdtDrawNativeAd(Context context, NativeUnifiedADData nativeADData, GdtDrawLoader gdtDrawAdLoader,
                        Function clientBidding, VideoOption videoOption, boolean asyncMode) {
        super(gdtDrawAdLoader, clientBidding);
        this.listener = new DrawAdMediaListener(this);
        this.context = context;
        this.nativeAdData = nativeADData;
        this.videoOption = videoOption;
        this.asyncMode = asyncMode;
        // Collects the ad's fields under integer keys; the whole array goes to notifyNativeValue
        // in one call after every put is done.
        SparseArray<Object> extras = new SparseArray<>();
        NativeUnifiedADAppMiitInfo miitInfo = nativeADData.getAppMiitInfo();
        // App info is optional: when it is null, none of its keys are written, but all the fields
        // below are still filled.
        if (miitInfo != null) {
            extras.put(8056, miitInfo.getAppName());
            extras.put(8057, miitInfo.getAuthorName());
            extras.put(8078, miitInfo.getPackageSizeBytes());
            extras.put(8079, miitInfo.getPermissionsUrl());
            extras.put(8080, miitInfo.getPrivacyAgreement());
            extras.put(8081, miitInfo.getVersionName());
            // The description URL getter has its own guard, so a Throwable from it leaves only
            // that key unset while the app-info keys already stored remain.
            try {
                extras.put(8551, miitInfo.getDescriptionUrl());
            } catch (Throwable th) {
            }
        }
        // The title is stored twice, under 8045 and again under 8049 below.
        extras.put(8045, nativeADData.getTitle());
        extras.put(8046, nativeADData.getDesc());
        extras.put(8061, nativeADData.getCTAText());
        extras.put(8048, nativeADData.getIconUrl());
        extras.put(8050, nativeADData.getImgUrl());
        extras.put(8052, nativeADData.getPictureWidth());
        extras.put(8051, nativeADData.getPictureHeight());
        extras.put(8053, nativeADData.getImgList());
        // The score is widened to double before boxing, so the stored value is a Double.
        extras.put(8082, (double) nativeADData.getAppScore());
        extras.put(8049, nativeADData.getTitle());
        extras.put(8055, nativeADData.isAppAd());
        // Price data depends on the bidding mode. Client bidding stores the eCPM clamped at zero
        // (for example -1 becomes 0.0). Multi bidding stores the eCPM level instead, and any other
        // mode stores neither.
        if (isClientBidding()) {
            extras.put(8016, Math.max(nativeADData.getECPM(), 0.0));
        } else if (isMultiBidding()) {
            extras.put(8058, nativeADData.getECPMLevel());
        }
        // Maps the pattern type to the value under 8060: 2 gives 5, 1 or 4 gives 3, and 3 gives 4.
        // Any other type leaves 8060 unset.
        if (nativeADData.getAdPatternType() == 2) {
            extras.put(8060, 5);
        } else if (nativeADData.getAdPatternType() == 4 || nativeADData.getAdPatternType() == 1) {
            extras.put(8060, 3);
        } else if (nativeADData.getAdPatternType() == 3) {
            extras.put(8060, 4);
        }
        // 8059 is always written: 4 for app ads, 3 otherwise.
        if (nativeADData.isAppAd()) {
            extras.put(8059, 4);
        } else {
            extras.put(8059, 3);
        }
        extras.put(8033, false);
        notifyNativeValue(extras);
    }

    /**
     * Wraps the host's view group in a NativeAdContainer and registers click, creative and
     * call-to-action views with the ad. When nativeAdData is null, only the dislike merge and the
     * bid price step run.
     */
    public final void bindNativeView(Activity activity, ViewGroup viewGroup,
                                List<View> clickViews, List<View> creativeViews, List<View> disLikeViews, MediationViewBinder mediationViewBinder) {
        // Dislike views are appended to the creative list, so they are bound as creative views. A
        // given list is changed in place, and a new list is made only when it is null and there
        // are dislike views to add.
        if (disLikeViews != null) {
            if (creativeViews == null) {
                creativeViews = new ArrayList<>();
            }
            creativeViews.addAll(disLikeViews);
        }
        // Under server bidding, the ad's own eCPM is reported back as the bid price before
        // binding.
        if (isServerBidding() && nativeAdData != null) {
            nativeAdData.setBidECPM(nativeAdData.getECPM());
        }
        if (nativeAdData != null) {
            // With no Activity, the view group's context is used both for a new container and for
            // bindAdToView.
            Context viewContext = activity;
            if (activity == null) {
                viewContext = viewGroup.getContext();
            }
            NativeAdContainer containerNeedLayout;
            // A NativeAdContainer as first child means an earlier bind already wrapped this group;
            // it is reused rather than nested inside a second container.
            if (viewGroup.getChildCount() != 0 && viewGroup.getChildAt(0) instanceof NativeAdContainer) {
                containerNeedLayout = (NativeAdContainer) viewGroup.getChildAt(0);
                // 移除非开发者的子view，移除后下标不前进
                int i = 0;
                // Only children tagged with the developer view tag are kept. The index advances
                // only past a kept or null child, because removing a child shifts the next one
                // into slot i. Example: children [dev, x, dev] give i=0 keep, i=1 remove x (dev
                // slides to 1), i=1 keep, i=2 stop.
                while (i < containerNeedLayout.getChildCount()) {
                    View viewItem = containerNeedLayout.getChildAt(i);
                    if (viewItem != null) {
                        Object developerViewTag = viewItem.getTag(R.id.tt_mediation_gdt_developer_view_tag_key);
                        String developerViewTagValue = "tt_gdt_developer_view";
                        if (developerViewTag == null || !(developerViewTag instanceof String) || !((String) developerViewTag).equals(developerViewTagValue)) {
                            containerNeedLayout.removeView(viewItem);
                            continue;
                        }
                    }
                    i++;
                }
            } else {
                // First bind. Each existing child is tagged as a developer view and moved into the
                // new container with its own layout params. The container is then added at full
                // size.
                containerNeedLayout = new NativeAdContainer(viewContext);
                String containerNeedLayoutTagValue = "tt_gdt_developer_view_root";
                // The root tag marks the container, but the reuse check above matches on the
                // container's type, not on this tag.
                containerNeedLayout.setTag(R.id.tt_mediation_gdt_developer_view_root_tag_key, containerNeedLayoutTagValue);
                // Always takes index 0 because each removal shifts the remaining children down.
                // removeViewInLayout detaches the child without requesting a layout pass before it
                // is re-added.
                while (viewGroup.getChildCount() > 0) {
                    View view = viewGroup.getChildAt(0);
                    String viewTagValue = "tt_gdt_developer_view";
                    view.setTag(R.id.tt_mediation_gdt_developer_view_tag_key, viewTagValue);
                    viewGroup.removeViewInLayout(view);
                    containerNeedLayout.addView(view, view.getLayoutParams());
                }
                viewGroup.removeAllViews();
                viewGroup.addView(containerNeedLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            // With a binder, the media slot and CTA view are looked up by id inside the group.
            // Without one, the whole creative list is bound as CTA views, but only when the ad has
            // CTA text.
            if (mediationViewBinder != null) {
                FrameLayout mediaLayout = viewGroup.findViewById(mediationViewBinder.mediaViewId);
                // The MediaView goes in only when image mode is 5. The slot is emptied first so
                // repeated binds don't stack media views.
                if (mediaLayout != null && getImageMode() == 5) {
                    MediaView mediaView = getMediaView();
                    mediaLayout.removeAllViews();
                    mediaLayout.addView(mediaView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                // CTA binding is skipped when the CTA text is null or empty.
                if (!TextUtils.isEmpty(nativeAdData.getCTAText())) {
                    View ctaView = viewGroup.findViewById(mediationViewBinder.callToActionId);
                    List<View> cta = new ArrayList<>();
                    cta.add(ctaView);
                    nativeAdData.bindCTAViews(cta);
                }
            } else {
                if (creativeViews != null) {
                    if (!TextUtils.isEmpty(nativeAdData.getCTAText())) {
                        nativeAdData.bindCTAViews(creativeViews);
                    }
                }
            }
            // The ad is bound to the container, not to the host group, and a new AdListenerAdapter
            // is set on every bind.
            this.nativeAdData.bindAdToView(viewContext, containerNeedLayout, null, clickViews, creativeViews);
            nativeAdData.setNativeAdEventListener(new AdListenerAdapter(this, 0));
        }
    }

    /**
     * Returns null without a context. Otherwise it builds one full-size MediaView with a
     * MediaLayoutListener on its view tree, then removes it from any parent so the caller can add
     * it elsewhere without the IllegalStateException Android raises for a view that already has a
     * parent.
     */
    public final MediaView getMediaView() {
        if (context != null) {
            if (mediaView == null) {
                mediaView = new MediaView(context);
                mediaView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                if (mediaView.getViewTreeObserver() != null) {
                    mediaView.getViewTreeObserver().addOnGlobalLayoutListener(new MediaLayoutListener(this));
                }
            }
            if (mediaView != null) {
                if (mediaView.getParent() != null) {
                    ((ViewGroup) mediaView.getParent()).removeView(mediaView);
                }
            }
            return mediaView;
        }
        return null;
    }

    /**
     * 获取加载的广告是否准备好了，可以进行显示
     */
    public final MediationConstant.AdIsReadyStatus checkAdReady() {
        // In async mode the check runs as an AdReadyTask on AdExecutor and the caller waits at
        // most 500 ms; a timeout, interruption, task failure or null result all count as not
        // ready.
        if (asyncMode) {
            final Future<MediationConstant.AdIsReadyStatus> newFuture = AdExecutor.submit(new AdReadyTask(this));
            MediationConstant.AdIsReadyStatus adIsReadyStatus;
            try {
                adIsReadyStatus = newFuture.get(500, TimeUnit.MILLISECONDS);
                if (adIsReadyStatus == null) {
                    adIsReadyStatus = MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
                }
            } catch (Exception e) {
                e.printStackTrace();
                adIsReadyStatus = MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
            return adIsReadyStatus;
        }
        // Run synchronously, the ad is ready only when data exists and the SDK reports it valid.
        if (nativeAdData != null && nativeAdData.isValid()) {
            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        } else {
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    /**
     * Dispatches a host request by function id, with arguments from a SparseArray. Ids that
     * produce a value return it directly. All other ids, including unknown ones, end at
     * checkClassType(returnType). The AdActionTask codes used here differ from those in call for
     * the same ids, so the two methods must be changed together.
     */
    @Override
    public final Object applyFunction(int functionId, SparseArray args, Class returnType) {
        // 8148 resumes the ad and 8149 pauses its video. Run synchronously, each is skipped when
        // there is no ad data.
        if (functionId == 8148) {
            if (!asyncMode) {
                if (nativeAdData != null) {
                    nativeAdData.resume();
                }
            } else {
                AdExecutor.post(new AdActionTask(this, 11));
            }
        } else if (functionId == 8149) {
            if (!asyncMode) {
                if (nativeAdData != null) {
                    nativeAdData.pauseVideo();
                }
            } else {
                AdExecutor.post(new AdActionTask(this, 12));
            }
        } else if (functionId == 8109) {
            // The flag is set before the destroy task is queued, so an 8120 query reports true
            // while that task is still pending. The task goes to the main looper in both modes.
            destroyed = true;
            new Handler(Looper.getMainLooper()).post(new AdActionTask(this, 13));
        } else if (functionId == 8120) {
            return destroyed;
        } else if (functionId == 8191) {
            // 8191 pauses and 8192 resumes the app download, with the same sync/async split as the
            // play controls.
            if (!asyncMode) {
                if (nativeAdData != null) {
                    nativeAdData.pauseAppDownload();
                }
            } else {
                AdExecutor.post(new AdActionTask(this, 0));
            }
        } else if (functionId == 8192) {
            if (!asyncMode) {
                if (nativeAdData != null) {
                    nativeAdData.resumeAppDownload();
                }
            } else {
                AdExecutor.post(new AdActionTask(this, 1));
            }
        } else if (functionId == 8121) {
            return checkAdReady();
        } else if (functionId == 8142) {
            //竞胜时调用的方法
            if (nativeAdData != null) {
                // Win report: the price sent is getCpm() truncated to int (12.9 becomes 12).
                // Exceptions are swallowed so the report never throws back to the host.
                try {
                    if (asyncMode) {
                        AdExecutor.execute(new AdActionTask(this, 2));
                    } else {
                        //回传竞价成功价格
                        nativeAdData.sendWinNotification((int) getCpm());
                    }
                } catch (Exception ignore) {
                }
            }
        } else if (functionId == 8144) { //竞败时调用的方法
            // Loss report: the reason is taken from key bidding_lose_reason of the map under
            // argument 8006. It is sent only when it is a BiddingLossReason, converted by
            // LossReasonMapper.toLossCode, with 0 and null as the other arguments; any other value
            // is ignored.
            Map<String, Object> map = (Map<String, Object>) MediationValueUtil.objectValue(
                    args.get(8006),
                    Map.class, null);
            if (map != null && nativeAdData != null) {
                try {
                    Object lossReason = map.get("bidding_lose_reason");
                    if (lossReason instanceof MediationConstant.BiddingLossReason) {
                        int lossReasonCode = LossReasonMapper.toLossCode((MediationConstant.BiddingLossReason) lossReason);
                        //回传竞价失败原因
                        if (asyncMode) {
                            AdExecutor.execute(new BiddingLossTask(this, lossReasonCode, 0));
                        } else {
                            nativeAdData.sendLossNotification(0, lossReasonCode, null);
                        }
                    }
                } catch (Exception ignore) {
                }
            }
        } else if (functionId == 8194) {
            //负反馈
            if (asyncMode) {
                AdExecutor.post(new AdActionTask(this, 3));
            } else {
                if (nativeAdData != null) {
                    nativeAdData.negativeFeedback();
                }
            }
        } else if (functionId == 8159) {
            //绑定view
            Activity activity = (Activity) MediationValueUtil.objectValue(args.get(20033), Activity.class, null);
            // Bind arguments: activity under 20033, view group under 8067, and click, creative and
            // dislike lists under 8068 to 8070, each with null as the fallback.
            ViewGroup view = (ViewGroup) MediationValueUtil.objectValue(args.get(8067), ViewGroup.class, null);
            List<View> clickViewList = (List<View>) MediationValueUtil.objectValue(args.get(8068), List.class, null);
            List<View> creativeViewList = (List<View>) MediationValueUtil.objectValue(args.get(8069), List.class, null);
            List<View> dislikeViewList = (List<View>) MediationValueUtil.objectValue(args.get(8070), List.class, null);

            // The binder stays a raw object. Run synchronously, it is converted by
            // BridgeWrapper.covertToFunction and then LossReasonMapper.toViewBinder; in async mode
            // it goes to AdBindTask unconverted.
            Object binderSource = MediationValueUtil.objectValue(args.get(8071), Object.class, null);
            if (asyncMode) {
                AdExecutor.post(new AdBindTask(
                        this,
                        activity,
                        view,
                        clickViewList,
                        creativeViewList,
                        dislikeViewList,
                        binderSource,
                        0));
            } else {
                bindNativeView(
                        activity,
                        view,
                        clickViewList,
                        creativeViewList,
                        dislikeViewList,
                        LossReasonMapper.toViewBinder(BridgeWrapper.covertToFunction(binderSource)));
            }
        } else if (functionId == 6164) {//获取原生广告view中的mediaview
            if (context != null) {
                return getMediaView();
            }
            return null;
        } else if (functionId == 8147) {
            return getRequestId();
        } else if (functionId == 8267) {
            if (context != null) {
                // 8267 decodes the bundled logo drawable into a new Bitmap on each call. Without a
                // context it falls through to the default return.
                return BitmapFactory.decodeResource(context.getResources(), R.drawable.tt_gdt_logo);
            }
        }
        // Default result for ids that only perform an action and for unknown ids.
        return MediationValueUtil.checkClassType(returnType);
    }

    /**
     * Reads request_id from the ad's extra info and converts it with toString. Async mode runs
     * RequestIdTask on AdExecutor and waits up to 500 ms, returning null on timeout or any
     * failure. Run synchronously, it returns null when there is no ad data or no such key, or when
     * the lookup throws.
     */
    public final String getRequestId() {
        String requestId = null;
        if (asyncMode) {
            Future<String> stringFuture;
            stringFuture = AdExecutor.submit(new RequestIdTask(this, 1));
            try {
                requestId = stringFuture.get(500, TimeUnit.MILLISECONDS);
            } catch (Throwable ignore) {
                ignore.printStackTrace();
            }
            return requestId;
        }
        try {
            if (nativeAdData != null) {
                Object value = nativeAdData.getExtraInfo().get("request_id");
                if (value != null) {
                    requestId = value.toString();
                }
            }
        } catch (Throwable ignore) {

        }
        return requestId;
    }

    /**
     * Same dispatch as applyFunction, but arguments come from a ValueSet. The AdActionTask codes
     * and the last BiddingLossTask argument differ from applyFunction's.
     */
    @Override
    public final Object call(int functionId, ValueSet args, Class returnType) {
        if (functionId == 8148) {
            if (!asyncMode) {
                if (nativeAdData != null) {
                    nativeAdData.resume();
                }
            } else {
                AdExecutor.post(new AdActionTask(this, 4));
            }
        } else if (functionId == 8149) {
            if (!asyncMode) {
                if (nativeAdData != null) {
                    nativeAdData.pauseVideo();
                }
            } else {
                AdExecutor.post(new AdActionTask(this, 5));
            }
        } else if (functionId == 8109) {
            destroyed = true;
            new Handler(Looper.getMainLooper()).post(new AdActionTask(this, 6));
        } else if (functionId == 8120) {
            return destroyed;
        } else if (functionId == 8191) {
            if (!asyncMode) {
                if (nativeAdData != null) {
                    nativeAdData.pauseAppDownload();
                }
            } else {
                AdExecutor.post(new AdActionTask(this, 7));
            }
        } else if (functionId == 8192) {
            if (!asyncMode) {
                if (nativeAdData != null) {
                    nativeAdData.resumeAppDownload();
                }
            } else {
                AdExecutor.post(new AdActionTask(this, 8));
            }
        } else if (functionId == 8121) {
            return checkAdReady();
        } else if (functionId == 8142) {
            //竞胜时调用的方法
            if (nativeAdData != null) {
                try {
                    if (asyncMode) {
                        AdExecutor.execute(new AdActionTask(this, 9));
                    } else {
                        //回传竞价成功价格
                        nativeAdData.sendWinNotification((int) getCpm());
                    }
                } catch (Exception ignore) {
                }
            }
        } else if (functionId == 8144) { //竞败时调用的方法
            // The map is read straight from the ValueSet without a fallback argument. A missing
            // map still skips the report through the null check.
            Map<String, Object> map = (Map<String, Object>) args.objectValue(8006, Map.class);
            if (map != null && nativeAdData != null) {
                try {
                    Object lossReason = map.get("bidding_lose_reason");
                    if (lossReason instanceof MediationConstant.BiddingLossReason) {
                        int lossReasonCode = LossReasonMapper.toLossCode((MediationConstant.BiddingLossReason) lossReason);
                        //回传竞价失败原因
                        if (asyncMode) {
                            AdExecutor.execute(new BiddingLossTask(this, lossReasonCode, 1));
                        } else {
                            nativeAdData.sendLossNotification(0, lossReasonCode, null);
                        }
                    }
                } catch (Exception ignore) {
                }
            }
        } else if (functionId == 8194) {
            //负反馈
            if (asyncMode) {
                AdExecutor.post(new AdActionTask(this, 10));
            } else {
                if (nativeAdData != null) {
                    nativeAdData.negativeFeedback();
                }
            }
        } else if (functionId == 8159) {
            //绑定view
            Activity activity = args.objectValue(20033, Activity.class);
            ViewGroup view = args.objectValue(8067, ViewGroup.class);
            List<View> clickViewList = (List<View>) args.objectValue(8068, List.class);
            List<View> creativeViewList = (List<View>) args.objectValue(8069, List.class);
            List<View> dislikeViewList = (List<View>) args.objectValue(8070, List.class);
            // Here the binder arrives typed as a Bridge rather than as a raw object.
            Bridge bridge = args.objectValue(8071, Bridge.class);
            if (asyncMode) {
                AdExecutor.post(new AdBindTask(
                        this,
                        activity,
                        view,
                        clickViewList,
                        creativeViewList,
                        dislikeViewList,
                        bridge,
                        1));
            } else {
                bindNativeView(
                        activity,
                        view,
                        clickViewList,
                        creativeViewList,
                        dislikeViewList,
                        LossReasonMapper.toViewBinder(BridgeWrapper.covertToFunction(bridge)));
            }
        } else if (functionId == 6164) {//获取原生广告view中的mediaview
            if (context != null) {
                return getMediaView();
            }
            return null;
        } else if (functionId == 8147) {
            return getRequestId();
        } else if (functionId == 8267) {
            if (context != null) {
                return BitmapFactory.decodeResource(context.getResources(), R.drawable.tt_gdt_logo);
            }
        }
        // Default result for ids that only perform an action and for unknown ids.
        return MediationValueUtil.checkClassType(returnType);
    }
}
