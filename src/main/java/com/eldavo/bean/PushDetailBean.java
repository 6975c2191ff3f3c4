package com.eldavo.bean;

/**
 * 推送消息详情，字段同PushDeResult的示例
 */
public class PushDetailBean {
    private int push_id;
    private int push_user_id;
    private long push_time;
    private int push_isRead;
    private int push_send_id;
    private String push_send_name;
    private long push_send_time;
    private String push_send_content;
    private String apply_article_id;
    private long apply_article_time;

    public int getPush_id() {
        return push_id;
    }

    public void setPush_id(int push_id) {
        this.push_id = push_id;
    }

    public int getPush_user_id() {
        return push_user_id;
    }

    public void setPush_user_id(int push_user_id) {
        this.push_user_id = push_user_id;
    }

    public long getPush_time() {
        return push_time;
    }

    public void setPush_time(long push_time) {
        this.push_time = push_time;
    }

    public int getPush_isRead() {
        return push_isRead;
    }

    public void setPush_isRead(int push_isRead) {
        this.push_isRead = push_isRead;
    }

    public int getPush_send_id() {
        return push_send_id;
    }

    public void setPush_send_id(int push_send_id) {
        this.push_send_id = push_send_id;
    }

    public String getPush_send_name() {
        return push_send_name;
    }

    public void setPush_send_name(String push_send_name) {
        this.push_send_name = push_send_name;
    }

    public long getPush_send_time() {
        return push_send_time;
    }

    public void setPush_send_time(long push_send_time) {
        this.push_send_time = push_send_time;
    }

    public String getPush_send_content() {
        return push_send_content;
    }

    public void setPush_send_content(String push_send_content) {
        this.push_send_content = push_send_content;
    }

    public String getApply_article_id() {
        return apply_article_id;
    }

    public void setApply_article_id(String apply_article_id) {
        this.apply_article_id = apply_article_id;
    }

    public long getApply_article_time() {
        return apply_article_time;
    }

    public void setApply_article_time(long apply_article_time) {
        this.apply_article_time = apply_article_time;
    }
}
