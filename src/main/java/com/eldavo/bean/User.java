/*
 * Holds a logged-in account's data as plain get/set fields, including the list of report cycles
 * the account can use. Because the class is Serializable, the whole object graph, cycle list
 * included, is written out as one unit.
 */
package com.eldavo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 登录用户，序列化后保存在UserInfoCache
 */
public class User implements Serializable {
    /**
     * Primitive, so an unset id reads as 0 rather than null.
     */
    private int userId;
    private String userAccount;
    private String userPwd;//密码，登录成功后由客户端写入，服务端不返回
    private String userName;
    private String groupname;
    private String groupimage;//头像地址
    /**
     * userType and singleLogin are kept as strings, so any value the server sends is stored as is,
     * with no parsing.
     */
    private String userType;
    private String singleLogin;
    /**
     * Primitive int, so a missing value reads as 0, which is not the value 1 that shows the
     * prompt.
     */
    private int xyaccountexpirationmessage;//1 显示账号到期提示
    private String accountexpirationmessage;//账号到期提示
    /**
     * Each element must be Serializable too, or serializing a User with a non-empty list fails
     * with NotSerializableException.
     */
    private List<CyclelistBean> cyclelist;//报告周期（日报、周报、月报）

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public String getGroupimage() {
        return groupimage;
    }

    public void setGroupimage(String groupimage) {
        this.groupimage = groupimage;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getSingleLogin() {
        return singleLogin;
    }

    public void setSingleLogin(String singleLogin) {
        this.singleLogin = singleLogin;
    }

    public int getXyaccountexpirationmessage() {
        return xyaccountexpirationmessage;
    }

    public void setXyaccountexpirationmessage(int xyaccountexpirationmessage) {
        this.xyaccountexpirationmessage = xyaccountexpirationmessage;
    }

    public String getAccountexpirationmessage() {
        return accountexpirationmessage;
    }

    public void setAccountexpirationmessage(String accountexpirationmessage) {
        this.accountexpirationmessage = accountexpirationmessage;
    }

    public List<CyclelistBean> getCyclelist() {
        return cyclelist;
    }

    public void setCyclelist(List<CyclelistBean> cyclelist) {
        this.cyclelist = cyclelist;
    }

    /**
     * Implements Serializable because it is reached through User.cyclelist. Neither class declares
     * a serialVersionUID, so the JVM derives one from the class shape, and changing fields can
     * make an earlier serialized copy unreadable.
     */
    public static class CyclelistBean implements Serializable {
        private int id;
        private String name;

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
    }
}
