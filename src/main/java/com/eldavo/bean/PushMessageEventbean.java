/*
 * Plain holder of one boolean flag; it is not a response wrapper.
 */
package com.eldavo.bean;

public class PushMessageEventbean {
    /**
     * Defaults to false until setPushUserMessage is called.
     */
    private boolean isPushUserMessage;

    public boolean isPushUserMessage() {
        return isPushUserMessage;
    }

    public void setPushUserMessage(boolean pushUserMessage) {
        isPushUserMessage = pushUserMessage;
    }
}
