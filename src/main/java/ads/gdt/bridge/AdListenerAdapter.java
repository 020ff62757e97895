/*
 * Bridges ad SDK listener callbacks and several Glide loading roles through one class. The int
 * type selects which class target is and which branch each callback takes. Most ad events become a
 * SparseArray with a numeric event code under key -99999987 and either null, for load callbacks,
 * or Void.class, for event callbacks, under -99999985, with extra keys such as 50005 for a wrapper
 * or 50006 for a wrapped error. That array is passed to the callback held by the target holder,
 * while type 2 reports through mGMAd and its loader's custom adapter. On the Glide side, instances
 * chain: a type-14 model loader factory wraps a type-13 data URL decoder, type 15 owns a
 * digest-holder pool, and encode copies a stream to a file through a pooled buffer.
 */
package ads.gdt.bridge;

import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;

import ads.AdLog;
import common.TileOverlayOptions;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.model.DataUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.UrlLoader;
import com.bumptech.glide.manager.RequestManagerFragment;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.bumptech.glide.util.pool.FactoryPools;
import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;
import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.dfa.GDTAppDialogClickListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class AdListenerAdapter implements NativeADEventListener, UnifiedBannerADListener, GDTAppDialogClickListener, FactoryPools.Factory, ModelLoaderFactory, DataUrlLoader.DataDecoder, Encoder, RequestManagerTreeNode, NativeExpressMediaListener, NativeADUnifiedListener, UnifiedInterstitialADListener, RewardVideoADListener {

    /**
     * Holder, pool, fragment or nested adapter that the callbacks act on. It is set once in a
     * constructor, and each method casts it to the class its type branch expects, so a mismatched
     * pairing throws ClassCastException at the first such callback.
     */
    public final Object target;
    // 回调类型，决定 target 的实际类型
    public final int type;

    /**
     * Pairs a caller-supplied target with its type without any check, so the caller must pass the
     * class that type's branches cast to, for example a BannerAdHolder with type 2 or a
     * gdt.InterstitialHolder with type 23.
     */
    public AdListenerAdapter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Type 15: target becomes a thread-safe pool of capacity 10 whose factory is this instance, so
     * a pool miss calls create() for a new SHA-256 digest holder.
     */
    public AdListenerAdapter() {
        type = 15;
        target = FactoryPools.threadSafe(10, this);
    }

    /**
     * Chains instances: type 17 gets a new type-15 pool adapter as target, and any other type gets
     * a type-13 adapter whose target points back at this one. With type 14, build() depends on
     * that chain because it casts target to AdListenerAdapter and hands it to DataUrlLoader as the
     * decoder.
     */
    public AdListenerAdapter(int type) {
        this.type = type;
        if (type == 17) {
            target = new AdListenerAdapter();
        } else {
            target = new AdListenerAdapter(this, 13);
        }
    }

    /**
     * Type 7: target becomes a TileOverlayOptions built around a new TileFetcher and holding two
     * fresh DateConverter instances under the name "TerrainTileOverlay". The host is held only
     * through a WeakReference, so the options do not keep it alive and readers of hostRef must
     * expect a cleared reference.
     */
    public AdListenerAdapter(common.MapHost host) {
        type = 7;
        convert.DateConverter converter = new convert.DateConverter();
        convert.DateConverter converter2 = new convert.DateConverter();
        ArrayList<convert.DateConverter> converters = new ArrayList<>();
        converters.add(converter);
        converters.add(converter2);
        TileOverlayOptions options = new TileOverlayOptions(new common.TileFetcher());
        target = options;
        options.hostRef = new WeakReference<>(host);
        options.name = "TerrainTileOverlay";
        options.converters = converters;
    }

    /**
     * Parses a data URL of the form data:image/...;base64,payload and returns the decoded bytes as
     * a stream. For "data:image/png;base64,xyz" the metadata "data:image/png;base64" passes both
     * checks, "data:image/png,xyz" fails the ;base64 check, and "data:text/plain;base64,xyz" fails
     * the prefix check. Failures surface as IllegalArgumentException, which Base64.decode also
     * throws for a malformed payload. A null value throws NullPointerException.
     */
    public static ByteArrayInputStream decodeDataUrl(String value) {
        if (!value.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        // Only the first comma counts, so any later commas belong to the payload.
        int commaIndex = value.indexOf(',');
        if (commaIndex == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        String metadata = value.substring(0, commaIndex);
        if (!metadata.endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        // The payload is decoded at once, so the returned stream holds every byte in memory and
        // closing it frees no outside resource.
        return new ByteArrayInputStream(Base64.decode(value.substring(commaIndex + 1), Base64.DEFAULT));
    }

    /**
     * Copies the InputStream to the file through a 64 KiB buffer borrowed from the ArrayPool held
     * in target, so this role needs an ArrayPool target. It returns true only when every chunk was
     * written and the file closed, and any IOException yields false. The source stream is left
     * open for its owner to close.
     */
    @Override
    public final boolean encode(Object inputStream, File file, Options encodeOptions) {
        InputStream stream = (InputStream) inputStream;
        ArrayPool arrayPool = (ArrayPool) target;
        byte[] bytes = (byte[]) arrayPool.get(65536, byte[].class);
        boolean success = false;
        OutputStream os = null;

        try {
            os = new FileOutputStream(file);
            // Loops until read() returns -1 and writes only the count read, so a short final read
            // of 100 bytes writes 100 bytes rather than the whole buffer.
            while (true) {
                int read = stream.read(bytes);
                if (read == -1) {
                    break;
                }
                os.write(bytes, 0, read);
            }
            // Closing inside the try makes a failing flush or close count as a failure instead of
            // a success.
            os.close();
            success = true;
        } catch (IOException e) {
            // Failures are silent unless debug logging is enabled for this tag.
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            // Also covers the path where a read or write threw before the close in the try. Errors
            // from this close are dropped because the result is already settled.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
            // Returning the buffer in finally keeps the pool from losing it on failure. The array
            // must not be touched after this put.
            arrayPool.put(bytes);
        }

        return success;
    }

    /**
     * Pool factory for type 15: each call wraps a new SHA-256 MessageDigest in a digest holder.
     * Java platforms are required to provide SHA-256, so the catch only turns the checked
     * exception into an unchecked one.
     */
    @Override
    public final Object create() {
        try {
            return new digest.DigestHolder(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Type 14 yields a data URL loader, which requires target to be the decoding (type 13)
     * AdListenerAdapter; every other type a URL loader over the registry's GlideUrl loader.
     */
    @Override
    public final ModelLoader build(MultiModelLoaderFactory registry) {
        // For every type other than 14, the returned loader wraps whatever loader the registry
        // currently has registered for GlideUrl to InputStream.
        return type == 14 ? new DataUrlLoader((AdListenerAdapter) target) : new UrlLoader(registry.build(GlideUrl.class, InputStream.class));
    }

    /**
     * Nothing to release, since build() keeps no state on this factory.
     */
    @Override
    public final void teardown() {
    }

    /** Type 13, the data URL loader's decoder of base64 image data. */
    @Override
    public final Object decode(String url) {
        return decodeDataUrl(url);
    }

    /**
     * Paired with decode(): closes the stream it returned once Glide is done with the data.
     */
    @Override
    public final void close(Object data) throws IOException {
        ((InputStream) data).close();
    }

    /**
     * Must match the result type of decode(), which is an InputStream.
     */
    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    /** Types 18 and 19; Glide keeps the fragments' descendants to itself, so none are named here. */
    @Override
    public final Set<RequestManager> getDescendants() {
        return Collections.emptySet();
    }

    /**
     * Banner click on a gdt.BannerHolder target, sent as code 60004. It is forwarded only once the
     * holder has a wrapper with an eventCallback, so clicks that arrive before onADLoad or
     * onVideoCached has created the wrapper are dropped.
     */
    @Override
    public final void onADClick() {
        AdLog.log("adn onADClick");
        gdt.BannerHolder bannerHolder = (gdt.BannerHolder) target;
        if (bannerHolder.wrapper != null) {
            gdt.BannerAdWrapper bannerAdWrapper = bannerHolder.wrapper;
            if (bannerAdWrapper.eventCallback != null) {
                SparseArray<Object> sparseArray = new SparseArray<>();
                sparseArray.put(-99999987, 60004);
                sparseArray.put(-99999985, Void.class);
                bannerAdWrapper.eventCallback.apply(sparseArray);
            }
        }
    }

    @Override
    public final void onADClicked() {
        // Dispatch by type: 0 and 1 notify a MediationNativeAd directly, 2 sends code 1009 through
        // the bridge's mGMAd, 23 sends 60004 to the interstitial wrapper, and any other type
        // treats target as a gdt.RewardVideoHolder.
        switch (type) {
            case 0:
                ((MediationNativeAd) target).notifyOnClickAd();
                break;
            case 1:
                ((MediationNativeAd) target).notifyOnClickAd();
                break;
            case 2: {
                // This assignment compiles only because a BannerAdHolder is a
                // MediationBaseAdBridge. Its mGMAd receives the event, and nothing is sent while
                // mGMAd is null.
                MediationBaseAdBridge adBridge = (BannerAdHolder) target;
                if (adBridge.mGMAd != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    sparseArray.put(-99999987, 1009);
                    sparseArray.put(-99999985, Void.class);
                    adBridge.mGMAd.apply(sparseArray);
                }
                break;
            }
            case 23: {
                AdLog.log("onADClicked");
                gdt.InterstitialAdWrapper interstitialAdWrapper = ((gdt.InterstitialHolder) target).wrapper;
                if (interstitialAdWrapper != null && interstitialAdWrapper.eventCallback != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    sparseArray.put(-99999987, 60004);
                    sparseArray.put(-99999985, Void.class);
                    interstitialAdWrapper.eventCallback.apply(sparseArray);
                }
                break;
            }
            default: {
                AdLog.log("onADClicked");
                gdt.RewardVideoAdWrapper rewardVideoAdWrapper = ((gdt.RewardVideoHolder) target).wrapper;
                if (rewardVideoAdWrapper != null && rewardVideoAdWrapper.eventCallback != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    sparseArray.put(-99999987, 60004);
                    sparseArray.put(-99999985, Void.class);
                    rewardVideoAdWrapper.eventCallback.apply(sparseArray);
                }
                break;
            }
        }
    }

    /**
     * Banner close, sent as code 60006, with the same wrapper and eventCallback guard as
     * onADClick.
     */
    @Override
    public final void onADClose() {
        AdLog.log("adn onADClose");
        gdt.BannerHolder bannerHolder = (gdt.BannerHolder) target;
        if (bannerHolder.wrapper != null) {
            gdt.BannerAdWrapper bannerAdWrapper = bannerHolder.wrapper;
            if (bannerAdWrapper.eventCallback != null) {
                SparseArray<Object> sparseArray = new SparseArray<>();
                sparseArray.put(-99999987, 60006);
                sparseArray.put(-99999985, Void.class);
                bannerAdWrapper.eventCallback.apply(sparseArray);
            }
        }
    }

    @Override
    public final void onADClosed() {
        // Type 2 reports 1014 through mGMAd, and types 23 and the default both send 60006. Every
        // type other than 2 and 23 takes the reward-video branch and needs a gdt.RewardVideoHolder
        // target.
        switch (type) {
            case 2: {
                MediationBaseAdBridge adBridge = (BannerAdHolder) target;
                if (adBridge.mGMAd != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    sparseArray.put(-99999987, 1014);
                    sparseArray.put(-99999985, Void.class);
                    adBridge.mGMAd.apply(sparseArray);
                }
                break;
            }
            case 23: {
                AdLog.log("onADClose");
                gdt.InterstitialAdWrapper interstitialAdWrapper = ((gdt.InterstitialHolder) target).wrapper;
                if (interstitialAdWrapper != null && interstitialAdWrapper.eventCallback != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    sparseArray.put(-99999987, 60006);
                    sparseArray.put(-99999985, Void.class);
                    interstitialAdWrapper.eventCallback.apply(sparseArray);
                }
                break;
            }
            default: {
                AdLog.log("onADClose");
                gdt.RewardVideoAdWrapper rewardVideoAdWrapper = ((gdt.RewardVideoHolder) target).wrapper;
                if (rewardVideoAdWrapper != null && rewardVideoAdWrapper.eventCallback != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    sparseArray.put(-99999987, 60006);
                    sparseArray.put(-99999985, Void.class);
                    rewardVideoAdWrapper.eventCallback.apply(sparseArray);
                }
                break;
            }
        }
    }

    @Override
    public final void onADError(AdError adError) {
    }

    @Override
    public final void onADExpose() {
    }

    /**
     * Both branches call notifyOnShowAd, so every type needs a MediationNativeAd target here.
     */
    @Override
    public final void onADExposed() {
        switch (type) {
            case 0:
                ((MediationNativeAd) target).notifyOnShowAd();
                break;
            default:
                ((MediationNativeAd) target).notifyOnShowAd();
                break;
        }
    }

    /**
     * Type 2 reports 1008 through mGMAd, while the interstitial branch (23) and the reward-video
     * default both send 60009 to their wrapper's eventCallback.
     */
    @Override
    public final void onADExposure() {
        switch (type) {
            case 2: {
                MediationBaseAdBridge adBridge = (BannerAdHolder) target;
                if (adBridge.mGMAd != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    sparseArray.put(-99999987, 1008);
                    sparseArray.put(-99999985, Void.class);
                    adBridge.mGMAd.apply(sparseArray);
                }
                break;
            }
            case 23: {
                AdLog.log("onADExposure");
                gdt.InterstitialAdWrapper interstitialAdWrapper = ((gdt.InterstitialHolder) target).wrapper;
                if (interstitialAdWrapper != null && interstitialAdWrapper.eventCallback != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    sparseArray.put(-99999987, 60009);
                    sparseArray.put(-99999985, Void.class);
                    interstitialAdWrapper.eventCallback.apply(sparseArray);
                }
                break;
            }
            default: {
                AdLog.log("onADExposure");
                gdt.RewardVideoAdWrapper rewardVideoAdWrapper = ((gdt.RewardVideoHolder) target).wrapper;
                if (rewardVideoAdWrapper != null && rewardVideoAdWrapper.eventCallback != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    sparseArray.put(-99999987, 60009);
                    sparseArray.put(-99999985, Void.class);
                    rewardVideoAdWrapper.eventCallback.apply(sparseArray);
                }
                break;
            }
        }
    }

    @Override
    public final void onADLeftApplication() {
        // Type 23 sends nothing, type 2 reports 1016 through mGMAd, and the reward-video default
        // sends 60012.
        switch (type) {
            case 2: {
                MediationBaseAdBridge adBridge = (BannerAdHolder) target;
                if (adBridge.mGMAd != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    sparseArray.put(-99999987, 1016);
                    sparseArray.put(-99999985, Void.class);
                    adBridge.mGMAd.apply(sparseArray);
                }
                break;
            }
            case 23:
                break;
            default: {
                AdLog.log("onADLeftApplication");
                gdt.RewardVideoAdWrapper rewardVideoAdWrapper = ((gdt.RewardVideoHolder) target).wrapper;
                if (rewardVideoAdWrapper != null && rewardVideoAdWrapper.eventCallback != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    sparseArray.put(-99999987, 60012);
                    sparseArray.put(-99999985, Void.class);
                    rewardVideoAdWrapper.eventCallback.apply(sparseArray);
                }
                break;
            }
        }
    }

    /**
     * Banner load success: the wrapper is created on the first load and kept on the holder, so
     * repeated loads hand the same wrapper to loadCallback under key 50005 with code 60000.
     * Without a loadCallback no wrapper is created, and the event methods that need it stay
     * silent.
     */
    @Override
    public final void onADLoad() {
        AdLog.log("adn onADLoad");
        gdt.BannerHolder bannerHolder = (gdt.BannerHolder) target;
        if (bannerHolder.loadCallback != null) {
            if (bannerHolder.wrapper == null) {
                bannerHolder.wrapper = new gdt.BannerAdWrapper(bannerHolder.ad);
            }
            SparseArray<Object> sparseArray = new SparseArray<>();
            sparseArray.put(-99999987, 60000);
            sparseArray.put(-99999985, null);
            sparseArray.put(50005, bannerHolder.wrapper);
            bannerHolder.loadCallback.apply(sparseArray);
        }
    }

    /**
     * Native list load: type 22 wraps every NativeUnifiedADData in a gdt.NativeAdWrapper, and any
     * other type wraps it in a gdt.NativeExpressAdWrapper. The new list goes out under 50015 with
     * code 60000. A null list sends nothing, while an empty list is still forwarded as an empty
     * list.
     */
    @Override
    public final void onADLoaded(List<NativeUnifiedADData> list) {
        switch (type) {
            case 22: {
                // The size is guarded so that logging a null list prints 0 instead of throwing.
                AdLog.log("onADLoaded native list = " + list + " list.size = " + (list != null ? list.size() : 0));
                gdt.NativeHolder nativeHolder = (gdt.NativeHolder) target;
                if (nativeHolder.loadCallback != null && list != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    sparseArray.put(-99999987, 60000);
                    sparseArray.put(-99999985, null);
                    ArrayList<gdt.NativeAdWrapper> tempList = new ArrayList<>(list.size());
                    for (NativeUnifiedADData item : list) {
                        tempList.add(new gdt.NativeAdWrapper(item));
                    }
                    sparseArray.put(50015, tempList);
                    nativeHolder.loadCallback.apply(sparseArray);
                }
                break;
            }
            default: {
                AdLog.log("onADLoaded native list = " + list + " list.size = " + (list != null ? list.size() : 0));
                gdt.NativeExpressHolder nativeExpressHolder = (gdt.NativeExpressHolder) target;
                if (nativeExpressHolder.loadCallback != null && list != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    ArrayList<gdt.NativeExpressAdWrapper> tempList = new ArrayList<>(list.size());
                    for (NativeUnifiedADData item : list) {
                        tempList.add(new gdt.NativeExpressAdWrapper(item));
                    }
                    // SparseArray lookups are by key, so putting these entries after the list
                    // gives the same result as the order in the type-22 branch.
                    sparseArray.put(50015, tempList);
                    sparseArray.put(-99999987, 60000);
                    sparseArray.put(-99999985, null);
                    nativeExpressHolder.loadCallback.apply(sparseArray);
                }
                break;
            }
        }
    }

    /**
     * Type 23 sends nothing, and every other type sends 60011 to the reward-video wrapper.
     */
    @Override
    public final void onADOpened() {
        int err = type;
        switch (err) {
            case 23:
                break;
            default:
                AdLog.log("onADOpened");
                gdt.RewardVideoAdWrapper rewardVideoAdWrapper = ((gdt.RewardVideoHolder) target).wrapper;
                if (rewardVideoAdWrapper != null && rewardVideoAdWrapper.eventCallback != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    sparseArray.put(-99999987, 60011);
                    sparseArray.put(-99999985, Void.class);
                    rewardVideoAdWrapper.eventCallback.apply(sparseArray);
                }
        }

    }

    /**
     * Load success. For type 2, the notified flag shared with onNoAD lets only the first of
     * success or failure reach the custom adapter, and later calls are ignored. Type 23 and the
     * default create their wrapper on first use and send it under 50005 with code 60008.
     */
    @Override
    public final void onADReceive() {
        switch (type) {
            case 2: {
                BannerAdHolder bannerAdHolder = (BannerAdHolder) target;
                if (!bannerAdHolder.notified) {
                    bannerAdHolder.notified = true;
                    UnifiedBannerView bannerView = bannerAdHolder.adView;
                    BannerLoader bannerLoader = bannerAdHolder.loader;
                    if (bannerView != null) {
                        // Client bidding takes precedence over multi bidding, and a negative eCPM
                        // such as -1 is clamped to 0 before setCpm. With neither mode, or with a
                        // null adView, no price is set, but success is still reported below.
                        if (bannerLoader.customAdapter.isClientBidding()) {
                            int ecpm = bannerAdHolder.adView.getECPM();
                            if (ecpm <= 0) {
                                ecpm = 0;
                            }
                            bannerAdHolder.setCpm(ecpm);
                        } else if (bannerLoader.customAdapter.isMultiBidding()) {
                            bannerAdHolder.setCpmLevel(bannerAdHolder.adView.getECPMLevel());
                        }
                    }
                    bannerLoader.customAdapter.notifyAdSuccess(bannerAdHolder, bannerAdHolder.mGMAd);
                }
                break;
            }
            case 23: {
                AdLog.log("adn onADReceive");
                gdt.InterstitialHolder interstitialHolder = (gdt.InterstitialHolder) target;
                if (interstitialHolder.loadCallback != null) {
                    if (interstitialHolder.wrapper == null) {
                        interstitialHolder.wrapper = new gdt.InterstitialAdWrapper(interstitialHolder.ad);
                    }

                    SparseArray<Object> sparseArray = new SparseArray<>();
                    sparseArray.put(-99999987, 60008);
                    sparseArray.put(-99999985, null);
                    sparseArray.put(50005, interstitialHolder.wrapper);
                    interstitialHolder.loadCallback.apply(sparseArray);
                }
                break;
            }
            default: {
                AdLog.log("adn onADReceive");
                gdt.RewardVideoHolder rewardVideoHolder = (gdt.RewardVideoHolder) target;
                if (rewardVideoHolder.loadCallback != null) {
                    if (rewardVideoHolder.wrapper == null) {
                        rewardVideoHolder.wrapper = new gdt.RewardVideoAdWrapper(rewardVideoHolder.ad);
                    }
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    sparseArray.put(-99999987, 60008);
                    sparseArray.put(-99999985, null);
                    sparseArray.put(50005, rewardVideoHolder.wrapper);
                    rewardVideoHolder.loadCallback.apply(sparseArray);
                }
                break;
            }
        }
    }

    @Override
    public final void onADShow() {
        AdLog.log("adn onADShow");
        gdt.BannerHolder bannerHolder = (gdt.BannerHolder) target;
        if (bannerHolder.wrapper != null) {
            gdt.BannerAdWrapper bannerAdWrapper = bannerHolder.wrapper;
            if (bannerAdWrapper.eventCallback != null) {
                SparseArray<Object> sparseArray = new SparseArray<>();
                sparseArray.put(-99999987, 60002);
                sparseArray.put(-99999985, Void.class);
                bannerAdWrapper.eventCallback.apply(sparseArray);
            }
        }
    }

    @Override
    public final void onADStatusChanged() {
    }

    /**
     * Dialog button press: target must be a GdtInitializer, and the event reaches its
     * adapterConfig's init callback only when both of those are non-null.
     * CallbackHelper.putClickEvent fills the array from the listed constants and the pressed
     * button index, which.
     */
    @Override
    public final void onButtonClick(int which) {
        if (((GdtInitializer) target).adapterConfig != null && ((GdtInitializer) target).adapterConfig.getInitCallback() != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            helpers.CallbackHelper.putClickEvent(8212, sparseArray, -99999987, -99999985, Void.class, which, 8095);
            ((GdtInitializer) target).adapterConfig.getInitCallback().apply(sparseArray);
        }
    }

    /**
     * Banner load failure: sends code 60001 to loadCallback with the SDK error wrapped in a
     * gdt.AdErrorWrapper under key 50006.
     */
    @Override
    public final void onError(AdError adError) {
        AdLog.log("adnOnError adError = " + adError);
        gdt.BannerHolder bannerHolder = (gdt.BannerHolder) target;
        if (bannerHolder.loadCallback != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            sparseArray.put(-99999987, 60001);
            sparseArray.put(-99999985, null);
            sparseArray.put(50006, new gdt.AdErrorWrapper(adError));
            bannerHolder.loadCallback.apply(sparseArray);
        }
    }

    /**
     * Load failure by type: type 2 goes to the custom adapter, and types 22, 23 and 24 send code
     * 60001 with the wrapped error under 50006 to their holder's loadCallback. Any other type
     * delegates to gdt.NativeExpressHolder.notifyError.
     */
    @Override
    public final void onNoAD(AdError error) {
        switch (type) {
            case 2: {
                BannerAdHolder bannerHolder = (BannerAdHolder) target;
                // Shares the notified flag with onADReceive, so a failure after a reported
                // success, or a second failure, is dropped.
                if (!bannerHolder.notified) {

                    bannerHolder.notified = true;

                    // A null error is reported as code -1 with the fixed fallback message instead
                    // of throwing.
                    bannerHolder.loader.customAdapter.notifyAdFailed(
                            (error != null ? error.getErrorCode() : -1),
                            (error != null ? error.getErrorMsg() : "位置错误")
                    );
                }
                break;
            }
            case 22: {
                AdLog.log("onNoAD adError = " + error);
                gdt.NativeHolder nativeHolder = (gdt.NativeHolder) target;
                if (nativeHolder.loadCallback != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    sparseArray.put(-99999987, 60001);
                    sparseArray.put(-99999985, null);
                    sparseArray.put(50006, new gdt.AdErrorWrapper(error));
                    nativeHolder.loadCallback.apply(sparseArray);
                }
                break;
            }
            case 23: {
                AdLog.log("adnOnError adError = " + error);
                gdt.InterstitialHolder holder = (gdt.InterstitialHolder) target;
                if (holder.loadCallback != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    sparseArray.put(-99999987, 60001);
                    sparseArray.put(-99999985, null);
                    sparseArray.put(50006, new gdt.AdErrorWrapper(error));
                    holder.loadCallback.apply(sparseArray);
                }
                break;
            }
            case 24: {
                AdLog.log("adnOnError adError = " + error);
                gdt.RewardVideoHolder rewardVideoHolder = (gdt.RewardVideoHolder) target;
                if (rewardVideoHolder.loadCallback != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    sparseArray.put(-99999987, 60001);
                    sparseArray.put(-99999985, null);
                    sparseArray.put(50006, new gdt.AdErrorWrapper(error));
                    rewardVideoHolder.loadCallback.apply(sparseArray);
                }
                break;
            }
            default:
                AdLog.log("onNoAD adError = " + error);
                gdt.NativeExpressHolder.notifyError((gdt.NativeExpressHolder) target, error);
                break;
        }
    }

    /**
     * Reward on a banner-holder target: sends code 60007 with the SDK's reward map under key
     * 50010, gated on the wrapper like onADClick.
     */
    @Override
    public final void onReward(Map<String, Object> map) {
        helpers.CallbackHelper.logValue("adn onReward map = ", map);
        gdt.BannerHolder bannerHolder = (gdt.BannerHolder) target;
        if (bannerHolder.wrapper != null) {
            gdt.BannerAdWrapper bannerAdWrapper = bannerHolder.wrapper;
            if (bannerAdWrapper.eventCallback != null) {
                SparseArray<Object> sparseArray = new SparseArray<>();
                sparseArray.put(-99999987, 60007);
                sparseArray.put(-99999985, Void.class);
                sparseArray.put(50010, map);
                bannerAdWrapper.eventCallback.apply(sparseArray);
            }
        }
    }

    /**
     * Render results are not forwarded for any type.
     */
    @Override
    public final void onRenderFail() {
    }

    @Override
    public final void onRenderSuccess() {
    }

    /**
     * Video cached: type 23 and the banner default both create their wrapper on first use and send
     * it under 50005 with code 60003. This can be where the wrapper first appears, and a later
     * onADReceive or onADLoad reuses it. Type 24 sends nothing.
     */
    @Override
    public final void onVideoCached() {
        switch (type) {
            case 23: {
                AdLog.log("adn onVideoCached");
                gdt.InterstitialHolder interstitialHolder = (gdt.InterstitialHolder) target;
                if (interstitialHolder.loadCallback != null) {
                    if (interstitialHolder.wrapper == null) {
                        interstitialHolder.wrapper = new gdt.InterstitialAdWrapper(interstitialHolder.ad);
                    }

                    SparseArray<Object> sparseArray = new SparseArray<>();
                    sparseArray.put(-99999987, 60003);
                    sparseArray.put(-99999985, null);
                    sparseArray.put(50005, interstitialHolder.wrapper);
                    interstitialHolder.loadCallback.apply(sparseArray);
                }
                break;
            }
            case 24:
                break;
            default: {
                AdLog.log("adn onVideoCached");
                gdt.BannerHolder bannerHolder = (gdt.BannerHolder) target;
                if (bannerHolder.loadCallback != null) {
                    if (bannerHolder.wrapper == null) {
                        bannerHolder.wrapper = new gdt.BannerAdWrapper(bannerHolder.ad);
                    }

                    SparseArray<Object> sparseArray = new SparseArray<>();
                    sparseArray.put(-99999987, 60003);
                    sparseArray.put(-99999985, null);
                    sparseArray.put(50005, bannerHolder.wrapper);
                    bannerHolder.loadCallback.apply(sparseArray);
                }
                break;
            }
        }
    }

    @Override
    public final void onVideoCached(NativeExpressADView nativeExpressADView) {
    }

    /**
     * Banner video finished, sent as code 60005 and gated like onADClick.
     */
    @Override
    public final void onVideoComplete() {
        AdLog.log("adn onVideoComplete");
        gdt.BannerHolder bannerHolder = (gdt.BannerHolder) target;
        if (bannerHolder.wrapper != null) {
            gdt.BannerAdWrapper bannerAdWrapper = bannerHolder.wrapper;
            if (bannerAdWrapper.eventCallback != null) {
                SparseArray<Object> sparseArray = new SparseArray<>();
                sparseArray.put(-99999987, 60005);
                sparseArray.put(-99999985, Void.class);
                bannerAdWrapper.eventCallback.apply(sparseArray);
            }
        }
    }

    /**
     * Type 21 sends nothing, and any other type needs a gdt.NativeExpressVideoHolder target and
     * sends 60005. The view argument is only logged and does not choose the target.
     */
    @Override
    public final void onVideoComplete(NativeExpressADView nativeExpressADView) {
        int err = type;
        switch (err) {
            case 21:
                break;
            default:
                AdLog.log("onVideoComplete nativeExpressADView = " + nativeExpressADView);
                gdt.NativeExpressVideoHolder nativeExpressVideoHolder = (gdt.NativeExpressVideoHolder) target;
                if (nativeExpressVideoHolder.eventCallback != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    sparseArray.put(-99999987, 60005);
                    sparseArray.put(-99999985, Void.class);
                    nativeExpressVideoHolder.eventCallback.apply(sparseArray);
                }
        }

    }

    /**
     * Same dispatch as onVideoComplete, sending 60010 with the error wrapped under key 50006.
     */
    @Override
    public final void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
        int err = type;
        switch (err) {
            case 21:
                break;
            default:
                AdLog.log("onVideoError nativeExpressADView = " + nativeExpressADView + " adError = " + adError);
                gdt.NativeExpressVideoHolder nativeExpressVideoHolder = (gdt.NativeExpressVideoHolder) target;
                if (nativeExpressVideoHolder.eventCallback != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    sparseArray.put(-99999987, 60010);
                    sparseArray.put(-99999985, Void.class);
                    sparseArray.put(50006, new gdt.AdErrorWrapper(adError));
                    nativeExpressVideoHolder.eventCallback.apply(sparseArray);
                }
        }

    }

    /**
     * The remaining video lifecycle callbacks are not forwarded for any type.
     */
    @Override
    public final void onVideoInit(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public final void onVideoLoading(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public final void onVideoPageClose(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public final void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public final void onVideoPause(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public final void onVideoReady(NativeExpressADView nativeExpressADView, long duration) {
    }

    @Override
    public final void onVideoStart(NativeExpressADView nativeExpressADView) {
    }

    /**
     * Types 18 and 19 append the fragment held in target, cast to the framework or the support
     * fragment class respectively. Other types fall back to Object's default string.
     */
    @Override
    public final String toString() {
        int err = type;
        switch (err) {
            case 18:
                return super.toString() + "{fragment=" + ((RequestManagerFragment) target) + "}";
            case 19:
                return super.toString() + "{fragment=" + ((SupportRequestManagerFragment) target) + "}";
            default:
                return super.toString();
        }
    }
}
