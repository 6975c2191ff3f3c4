/*
 * Serializable record of push settings, and the returnData object of PushSettingBean. It is plain
 * fields with getters and setters, and nothing is validated.
 */
package com.eldavo.bean;

import java.io.Serializable;

public class PushData  implements Serializable {
    /**
     * id : 1
     * pushStatus : true
     * pushInterval : 30
     * pushStartTime : 0
     * pushEndTime : 24
     * lastPushTime : null
     * userId : 1
     * dayOfPushFlag : true
     */

    private int id;
    private boolean pushStatus;
    /**
     * Stored as received; the sample shows 30, and the bean applies no unit or minimum.
     */
    private int pushInterval;
    /**
     * The sample gives 0 here and 24 for the end; no check keeps start at or below end.
     */
    private int pushStartTime;
    private int pushEndTime;
    /**
     * Declared Object because the sample value is null, so any JSON type can land here and callers
     * must cast it.
     */
    private Object lastPushTime;
    private int userId;
    private boolean dayOfPushFlag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Boolean getters use the is-prefix, which gives the properties pushStatus and dayOfPushFlag.
     */
    public boolean isPushStatus() {
        return pushStatus;
    }

    public void setPushStatus(boolean pushStatus) {
        this.pushStatus = pushStatus;
    }

    public int getPushInterval() {
        return pushInterval;
    }

    public void setPushInterval(int pushInterval) {
        this.pushInterval = pushInterval;
    }

    public int getPushStartTime() {
        return pushStartTime;
    }

    public void setPushStartTime(int pushStartTime) {
        this.pushStartTime = pushStartTime;
    }

    public int getPushEndTime() {
        return pushEndTime;
    }

    public void setPushEndTime(int pushEndTime) {
        this.pushEndTime = pushEndTime;
    }

    public Object getLastPushTime() {
        return lastPushTime;
    }

    public void setLastPushTime(Object lastPushTime) {
        this.lastPushTime = lastPushTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public boolean isDayOfPushFlag() {
        return dayOfPushFlag;
    }

    public void setDayOfPushFlag(boolean dayOfPushFlag) {
        this.dayOfPushFlag = dayOfPushFlag;
    }
}
