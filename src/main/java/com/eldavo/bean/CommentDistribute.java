/*
 * Holds one comment's author, publish time and content, all strings and null until set. content is
 * HTML, so it needs rendering or stripping before it is shown as plain text.
 */
package com.eldavo.bean;

/**
 * 股吧评论
 */
public class CommentDistribute {
    private String author;
    private String publishTime;//发表时间
    private String content;//评论内容，HTML

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
