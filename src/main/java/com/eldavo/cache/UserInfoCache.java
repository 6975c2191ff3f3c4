/*
 * Singleton that persists a User through SharedPreUtil and keeps a cast copy in memory, reloaded
 * after every update or delete. CrashManager reads that copy to report login state.
 */
package com.eldavo.cache;

import com.eldavo.bean.User;
import com.eldavo.utils.SharedPreUtil;

public class UserInfoCache {

    private static final String KEY_USERINFO_CACHE = "USERINFO_CACHE";

    private static UserInfoCache instance;

    private User userInfo;


    public static synchronized UserInfoCache getInstance() {
        if (instance == null) {
            instance = new UserInfoCache();
        }

        return instance;
    }



    public void updataUserInfo(User userInfo){
        SharedPreUtil.getInstance().put(KEY_USERINFO_CACHE,userInfo);
        initUserInfo();
    }


    /**
     * The field is unset until initUserInfo or updataUserInfo has run, so this returns null before
     * then.
     */
    public User getUserInfo(){
        return userInfo;
    }


    public void deleteUserInfo(){
        SharedPreUtil.getInstance().delete(KEY_USERINFO_CACHE);
        initUserInfo();
    }


    public void  initUserInfo(){
        userInfo  = (User) SharedPreUtil.getInstance().get(KEY_USERINFO_CACHE);
    }



}
