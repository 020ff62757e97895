// Stand-in for the GDT (Tencent ads) SDK, not served by a Maven registry: one self-rendered native ad.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public interface NativeUnifiedADData {
    String getTitle();

    void setNativeAdEventListener(NativeADEventListener listener);

    // A plain ad: no app, no video, no price; the calls on it do nothing.
    default String getDesc() { return ""; }
    default String getCTAText() { return ""; }
    default String getIconUrl() { return null; }
    default String getImgUrl() { return null; }
    default List<String> getImgList() { return Collections.emptyList(); }
    default int getPictureWidth() { return 0; }
    default int getPictureHeight() { return 0; }
    default int getAppScore() { return 0; }
    default boolean isAppAd() { return false; }
    default int getAppStatus() { return 0; }
    default NativeUnifiedADAppMiitInfo getAppMiitInfo() { return null; }
    default int getECPM() { return -1; }
    default String getECPMLevel() { return null; }
    default void setBidECPM(int price) { }
    default int getAdPatternType() { return 1; }
    default int getVideoDuration() { return 0; }
    default boolean isValid() { return true; }
    default Map<String, Object> getExtraInfo() { return Collections.emptyMap(); }
    default void sendWinNotification(int price) { }
    default void sendLossNotification(int price, int reason, String winner) { }
    default void pauseAppDownload() { }
    default void resumeAppDownload() { }
    default void negativeFeedback() { }
    default void resume() { }
    default void pauseVideo() { }
    default void destroy() { }
    default void bindCTAViews(List<View> views) { }
    /**
     * Binds nothing in this stub, so clicks on the given views never reach the event listener,
     * whereas the SDK binds the ad into the container and reports its clicks through that
     * listener.
     */
    default void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickViews, List<View> creativeViews) { }
    default void bindMediaView(MediaView view, VideoOption option, NativeADMediaListener listener) { }
}
