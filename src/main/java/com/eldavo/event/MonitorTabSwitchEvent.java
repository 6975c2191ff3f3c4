/*
 * Immutable event with one flag that picks the target: forRealtime builds it with false and
 * forSensitivity with true. The private constructor leaves those two factories as the only way to
 * create it.
 */
package com.eldavo.event;

/**
 * 看板跳到监测页：实时舆情，或敏感舆情栏目
 */
public class MonitorTabSwitchEvent {
    private final boolean sensitivityTarget;

    private MonitorTabSwitchEvent(boolean sensitivityTarget) {
        this.sensitivityTarget = sensitivityTarget;
    }

    public static MonitorTabSwitchEvent forRealtime() {
        return new MonitorTabSwitchEvent(false);
    }

    public static MonitorTabSwitchEvent forSensitivity() {
        return new MonitorTabSwitchEvent(true);
    }

    public boolean isSensitivityTarget() {
        return sensitivityTarget;
    }
}
