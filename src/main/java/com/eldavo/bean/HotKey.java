/*
 * Holds a search term's name, heat and url as strings; idx is text, so sorting by heat needs it
 * parsed first.
 */
package com.eldavo.bean;

/**
 * 热搜词
 */
public class HotKey {
    private String name;
    private String idx;//热度
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdx() {
        return idx;
    }

    public void setIdx(String idx) {
        this.idx = idx;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
