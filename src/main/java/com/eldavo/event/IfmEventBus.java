/*
 * Immutable event holding a single int index that is set in the constructor.
 */
package com.eldavo.event;

/**
 * 切换到第ifm个栏目页
 */
public class IfmEventBus {
    private final int ifm;

    public IfmEventBus(int ifm) {
        this.ifm = ifm;
    }

    public int getIfm() {
        return ifm;
    }
}
