/*
 * Mutable holder for an update check result: a code and message, an update status, and the latest
 * package's version code and name, upload time, change notes, download address, size and MD5. Each
 * field has a plain getter and setter that store and return the value unchanged, with no checks.
 */
package com.eldavo.bean;

public class Upoadbean {

    /**
     * Fields start with a capital letter, so each setter's lowercase parameter does not shadow its
     * field and the assignment needs no this. prefix.
     */
    private int Code;
    private String Msg;
    /**
     * UpdateStatus is a bare int, and this class attaches no meaning to its values.
     */
    private int UpdateStatus;
    //最新版本号
    private int VersionCode;
    //最新版本名称
    private String VersionName;
    //最新版本上传时间
    private String UploadTime;
    //	更新内容描述
    private String  ModifyContent;
    //	更新包地址
    private String DownloadUrl;
    //更新包大小
    private int ApkSize;
    //更新包md5信息
    private String ApkMd5;

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public int getUpdateStatus() {
        return UpdateStatus;
    }

    public void setUpdateStatus(int updateStatus) {
        UpdateStatus = updateStatus;
    }

    public int getVersionCode() {
        return VersionCode;
    }

    public void setVersionCode(int versionCode) {
        VersionCode = versionCode;
    }

    public String getVersionName() {
        return VersionName;
    }

    public void setVersionName(String versionName) {
        VersionName = versionName;
    }

    public String getUploadTime() {
        return UploadTime;
    }

    public void setUploadTime(String uploadTime) {
        UploadTime = uploadTime;
    }

    public String getModifyContent() {
        return ModifyContent;
    }

    public void setModifyContent(String modifyContent) {
        ModifyContent = modifyContent;
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        DownloadUrl = downloadUrl;
    }

    public int getApkSize() {
        return ApkSize;
    }

    public void setApkSize(int apkSize) {
        ApkSize = apkSize;
    }

    public String getApkMd5() {
        return ApkMd5;
    }

    public void setApkMd5(String apkMd5) {
        ApkMd5 = apkMd5;
    }
}
