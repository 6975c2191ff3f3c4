/*
 * Holds one option's name with two independent flags, select and clear, both false until set;
 * nothing here keeps them consistent.
 */
package com.eldavo.bean;

/**
 * 搜索的渠道选项（界面用）
 */
public class ChnanelSelectBean {
    private String name;
    private boolean select;
    private boolean clear;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isClear() {
        return clear;
    }

    public void setClear(boolean clear) {
        this.clear = clear;
    }
}
