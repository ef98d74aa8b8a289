/*
 * Mutable holder of per-tier settings: float min and max pairs for advertise and video, plus int
 * garbage, scan count and scan interval values. scanTimes and scanIntervalTimes have setters but
 * no getters, so they cannot be read back through this class.
 */
package com.melnetec.superclean.bean;

/**
 * 按内存档位的垃圾预设
 */
public class BN_MemoryPolicy {

    /**
     * Each min and max pair is stored as given, and nothing checks that min is not above max.
     */
    private float advertiseMax;
    private float advertiseMin;
    private float videoMax;
    private float videoMin;
    private int garbage;
    private int scanTimes;
    private int scanIntervalTimes;

    public float getAdvertiseMax() {
        return advertiseMax;
    }

    public void setAdvertiseMax(float advertiseMax) {
        this.advertiseMax = advertiseMax;
    }

    public float getAdvertiseMin() {
        return advertiseMin;
    }

    public void setAdvertiseMin(float advertiseMin) {
        this.advertiseMin = advertiseMin;
    }

    public float getVideoMax() {
        return videoMax;
    }

    public void setVideoMax(float videoMax) {
        this.videoMax = videoMax;
    }

    public float getVideoMin() {
        return videoMin;
    }

    public void setVideoMin(float videoMin) {
        this.videoMin = videoMin;
    }

    public int getGarbage() {
        return garbage;
    }

    public void setGarbage(int garbage) {
        this.garbage = garbage;
    }

    public void setScanTimes(int scanTimes) {
        this.scanTimes = scanTimes;
    }

    public void setScanIntervalTimes(int scanIntervalTimes) {
        this.scanIntervalTimes = scanIntervalTimes;
    }
}
