// Stand-in for the GDT (Tencent ads) SDK, not served by a Maven registry: the ad data members the mediation adapters read.
package com.qq.e.comm.pi;

public interface AdData {
    int getAdPatternType();

    String getTitle();

    String getDesc();

    int getECPM();

    String getECPMLevel();
}
