/*
 * Holds where a red dot applies, as two int ids and a category string. Unset ids read 0 and
 * category reads null, with no checks in the setters.
 */
package com.eldavo.bean;

/**
 * 红点：监测栏目（ifmId）、报告周期（cycleId），category为"视频"时是视频栏目
 */
public class RedPointInfo {
    private int ifmId;
    private int cycleId;
    private String category;

    public int getIfmId() {
        return ifmId;
    }

    public void setIfmId(int ifmId) {
        this.ifmId = ifmId;
    }

    public int getCycleId() {
        return cycleId;
    }

    public void setCycleId(int cycleId) {
        this.cycleId = cycleId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
