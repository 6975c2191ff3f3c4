/*
 * Holds total and unread counts for pushed messages, both 0 until set; nothing here keeps unread
 * at or below total.
 */
package com.eldavo.bean;

/**
 * 推送消息数
 */
public class PushNumBean {
    private int count;//总数
    private int unreadCount;//未读数

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
