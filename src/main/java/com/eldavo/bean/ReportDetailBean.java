/*
 * Holds one report module: a show flag, title, text and an untyped dataList, all set and read
 * without checks.
 */
package com.eldavo.bean;

/**
 * 报告的一个模块
 */
public class ReportDetailBean {
    private boolean show;
    private String title;
    private String text;
    /**
     * Typed Object, so a reader has to cast or convert it to the element type named in the
     * comment.
     */
    private Object dataList;//JSON数组，元素为ChartDataBean或TableDataBean

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Object getDataList() {
        return dataList;
    }

    public void setDataList(Object dataList) {
        this.dataList = dataList;
    }
}
