package ads.gdt.bridge;

/**
 * GdtDrawNativeAd's media listener: logs the video events of its media view, as MediaViewListener
 * does for GdtUnifiedNativeAd.
 */
public final class DrawAdMediaListener extends MediaViewListener {
    public DrawAdMediaListener(GdtDrawNativeAd ad) {
        super(ad);
    }
}
