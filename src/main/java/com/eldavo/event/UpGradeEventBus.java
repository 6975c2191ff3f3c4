/*
 * Immutable event holding one boolean, which is read back through getIsUpGrade.
 */
package com.eldavo.event;

/**
 * 版本检查结果：是否有新版本
 */
public class UpGradeEventBus {
    private final boolean isUpGrade;

    public UpGradeEventBus(boolean isUpGrade) {
        this.isUpGrade = isUpGrade;
    }

    public boolean getIsUpGrade() {
        return isUpGrade;
    }
}
