package ads.gdt.bridge;

/**
 * GdtNativeAd2's media listener: logs the video events of its media view, as MediaViewListener
 * does for GdtNativeAd3.
 */
public final class AdEventListener extends MediaViewListener {
    public AdEventListener(GdtNativeAd2 ad) {
        super(ad);
    }
}
