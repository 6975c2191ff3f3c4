/*
 * Describes one report: ids, names, times, cycle, module order, flags and page addresses. It is
 * Serializable so a whole instance can travel as an intent extra, as ReportDetailActivity.start
 * does. It has getters and setters only, so unset ints read 0 and strings null.
 */
package com.eldavo.bean;

import java.io.Serializable;

/**
 * 报告
 */
public class ReportInfoBean implements Serializable {
    /**
     * ReportDetailActivity sends it as a string to the module, collection-toggle and like
     * requests, and as an int to the collection-state and read requests.
     */
    private int id;
    private String name;
    private String modelId;
    private String startTime;
    private String createTime;
    private String dataAddress;
    private String groupId;
    private String groupName;
    /**
     * Sent with the id when ReportDetailActivity reports a read.
     */
    private int cycleId;
    private String cycleName;//日报、周报、月报
    /**
     * ReportDetailActivity splits it on commas, then trims and parses each entry as an int, so "2,
     * 3" loads module 2 then 3; it is read only when oldFlag is 1.
     */
    private String moduleSort;//模块id，逗号分隔
    /**
     * 0 means not collected; ReportDetailActivity treats any other value as collected and rewrites
     * it after each confirmed change.
     */
    private int isCollection;
    private int oldFlag;//1 按模块显示，其他显示url2页面
    /**
     * ReportDetailActivity copies it into url2 when url2 is empty, then loads and shares only
     * url2.
     */
    private String url;
    private String url2;//报告页面
    private String enshrineTime;//收藏时间
    private String simpleGroupName;
    private int newFlag;//1 新报告

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDataAddress() {
        return dataAddress;
    }

    public void setDataAddress(String dataAddress) {
        this.dataAddress = dataAddress;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getCycleId() {
        return cycleId;
    }

    public void setCycleId(int cycleId) {
        this.cycleId = cycleId;
    }

    public String getCycleName() {
        return cycleName;
    }

    public void setCycleName(String cycleName) {
        this.cycleName = cycleName;
    }

    public String getModuleSort() {
        return moduleSort;
    }

    public void setModuleSort(String moduleSort) {
        this.moduleSort = moduleSort;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public int getOldFlag() {
        return oldFlag;
    }

    public void setOldFlag(int oldFlag) {
        this.oldFlag = oldFlag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl2() {
        return url2;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }

    public String getEnshrineTime() {
        return enshrineTime;
    }

    public void setEnshrineTime(String enshrineTime) {
        this.enshrineTime = enshrineTime;
    }

    public String getSimpleGroupName() {
        return simpleGroupName;
    }

    public void setSimpleGroupName(String simpleGroupName) {
        this.simpleGroupName = simpleGroupName;
    }

    public int getNewFlag() {
        return newFlag;
    }

    public void setNewFlag(int newFlag) {
        this.newFlag = newFlag;
    }
}
