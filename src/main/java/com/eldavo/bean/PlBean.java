/*
 * Holds one pushed message: int id, title, content, creation time as a string, and read status.
 * Plain getters and setters with no checks, so fields read null or 0 until set, and an unset
 * userReadStatus of 0 also reads as unread.
 */
package com.eldavo.bean;

/**
 * 推送消息历史的一条
 */
public class PlBean {
    private int id;
    private String title;
    private String content;
    private String createTime;
    private int userReadStatus;//0 未读，1 已读

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getUserReadStatus() {
        return userReadStatus;
    }

    public void setUserReadStatus(int userReadStatus) {
        this.userReadStatus = userReadStatus;
    }
}
