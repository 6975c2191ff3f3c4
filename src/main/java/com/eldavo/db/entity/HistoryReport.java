/*
 * A data holder for one viewed report, read and written by HistoryReportDao. Its constructor
 * argument order, id through enshrineTime, matches the DAO's column order, so readEntity can pass
 * cursor columns 0 to 14 straight in.
 */
package com.eldavo.db.entity;

/**
 * 报告浏览历史，表HISTORY_REPORT（HistoryReportDao），字段同ReportInfoBean
 */
public class HistoryReport {

    /**
     * Stored in an INTEGER NOT NULL column that is not a primary key, so the table may hold
     * several rows with the same id.
     */
    private int id;
    /**
     * String fields left null are skipped when binding, so their columns are stored as SQL NULL
     * and read back as null.
     */
    private String name;
    private String modelId;
    private String startTime;
    private String createTime;
    private String dataAddress;
    private String groupId;
    private String groupName;
    /**
     * The int fields cycleId, isCollection and oldFlag map to NOT NULL columns and are always
     * bound, so an unset one is saved as 0.
     */
    private int cycleId;
    private String cycleName;
    private String moduleSort;
    private int isCollection;
    private int oldFlag;
    private String url2;
    private String enshrineTime;

    /**
     * Used with the setters; the DAO's second readEntity fills an existing object in the same way.
     */
    public HistoryReport() {
    }

    /**
     * HistoryReportDao.readEntity passes fifteen cursor values by position, so reordering these
     * parameters breaks it. Neighbours of the same type mean a swap still compiles.
     */
    public HistoryReport(int id, String name, String modelId, String startTime, String createTime, String dataAddress, String groupId, String groupName, int cycleId, String cycleName, String moduleSort, int isCollection, int oldFlag, String url2, String enshrineTime) {
        this.id = id;
        this.name = name;
        this.modelId = modelId;
        this.startTime = startTime;
        this.createTime = createTime;
        this.dataAddress = dataAddress;
        this.groupId = groupId;
        this.groupName = groupName;
        this.cycleId = cycleId;
        this.cycleName = cycleName;
        this.moduleSort = moduleSort;
        this.isCollection = isCollection;
        this.oldFlag = oldFlag;
        this.url2 = url2;
        this.enshrineTime = enshrineTime;
    }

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

    public String getUrl2() {
        return url2;
    }

    /**
     * No check on URL form; any string, including an empty one, is stored.
     */
    public void setUrl2(String url2) {
        this.url2 = url2;
    }

    public String getEnshrineTime() {
        return enshrineTime;
    }

    public void setEnshrineTime(String enshrineTime) {
        this.enshrineTime = enshrineTime;
    }
}
