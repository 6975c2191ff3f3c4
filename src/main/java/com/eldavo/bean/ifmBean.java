/*
 * Serializable data holder for one item: a category and its name, a numeric id, a name, an int
 * sensitivity value and a background image URL. Each has a getter and setter that pass the value
 * through unchanged, and IfmCache stores lists of it through SharedPreUtil.
 */
package com.eldavo.bean;

import java.io.Serializable;

public class ifmBean implements Serializable {
    private String ifm_category;
    private String ifm_categoryName;
    private int ifm_id;
    private String ifm_name;
    /**
     * Kept as an int, not a boolean, and nothing in this class limits or interprets its values.
     */
    private int ifm_isSensitivity;
    private String bgImgUrl;

    public String getBgImgUrl() {
        return bgImgUrl;
    }

    public void setBgImgUrl(String bgImgUrl) {
        this.bgImgUrl = bgImgUrl;
    }

    public int getIfm_isSensitivity() {
        return ifm_isSensitivity;
    }

    public void setIfm_isSensitivity(int ifm_isSensitivity) {
        this.ifm_isSensitivity = ifm_isSensitivity;
    }

    public String getIfm_category() {
        return ifm_category;
    }

    public void setIfm_category(String ifm_category) {
        this.ifm_category = ifm_category;
    }

    public String getIfm_categoryName() {
        return ifm_categoryName;
    }

    public void setIfm_categoryName(String ifm_categoryName) {
        this.ifm_categoryName = ifm_categoryName;
    }

    public int getIfm_id() {
        return ifm_id;
    }

    public void setIfm_id(int ifm_id) {
        this.ifm_id = ifm_id;
    }

    public String getIfm_name() {
        return ifm_name;
    }

    public void setIfm_name(String ifm_name) {
        this.ifm_name = ifm_name;
    }
}
