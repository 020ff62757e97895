package ads.gdt.bridge;

import android.view.ViewTreeObserver;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;

/**
 * Binds GdtDrawNativeAd's media view to its ad when the view is first laid out, with the ad's video
 * options (defaults when none were given) and its media listener, then stops listening.
 */
public final class MediaLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final GdtDrawNativeAd owner;

    public MediaLayoutListener(GdtDrawNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        MediaView mediaView = owner.mediaView;
        if (mediaView == null) {
            return;
        }
        mediaView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (owner.nativeAdData != null) {
            owner.nativeAdData.bindMediaView(mediaView,
                    owner.videoOption != null ? owner.videoOption : new VideoOption.Builder().build(), owner.listener);
        }
    }
}
