/*
 * Immutable event built only through openUserCenter, which passes true. Because the constructor is
 * private, isOpenUserCenter is true for every instance.
 */
package com.eldavo.event;

/**
 * 一级页面跳到个人中心
 */
public class UserCenterEventBus {
    private final boolean openUserCenter;

    private UserCenterEventBus(boolean openUserCenter) {
        this.openUserCenter = openUserCenter;
    }

    public static UserCenterEventBus openUserCenter() {
        return new UserCenterEventBus(true);
    }

    public boolean isOpenUserCenter() {
        return openUserCenter;
    }
}
