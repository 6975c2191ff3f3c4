/*
 * Event wrapping a red point list, stored as given, so receivers get the same list object the
 * sender passed.
 */
package com.eldavo.event;

import com.eldavo.bean.RedPointInfo;

import java.util.List;

/**
 * 最新的红点信息
 */
public class RedPointEventBus {
    private final List<RedPointInfo> redPoint;

    public RedPointEventBus(List<RedPointInfo> redPoint) {
        this.redPoint = redPoint;
    }

    public List<RedPointInfo> getRedPoint() {
        return redPoint;
    }
}
