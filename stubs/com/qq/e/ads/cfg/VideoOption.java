// Stand-in for the GDT (Tencent ads) SDK, not served by a Maven registry: video play options (defaults only).
package com.qq.e.ads.cfg;

public class VideoOption {
    public static class Builder {
        public VideoOption build() {
            return new VideoOption();
        }
    }
}
