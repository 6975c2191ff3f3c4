/*
 * Singleton that keeps a push message count and a user name, each in its own SPUtils store, with
 * an in-memory copy of each. The count is reloaded from storage before every increment, and both
 * AddPushNumb and ClearPushNumb mirror the count to the launcher badge through BadgeUtil.
 */
package com.eldavo.cache;

import android.content.Context;

import com.eldavo.utils.BadgeUtil;
import com.eldavo.utils.SPUtils;

public class PushCache {

    private static final String KEY_PUSHNUMB_CACHE = "PUSHNUMB_CACHE";
    private static final String KEY_USERNAME_CACHE = "USEANAME_CACHE";

    private static PushCache  instance;

    private  SPUtils  spUtils = new SPUtils(KEY_PUSHNUMB_CACHE);

    private int pushNumb;

    private SPUtils spUtilUserName = new SPUtils(KEY_USERNAME_CACHE);
    private String userName;


    public static synchronized PushCache getInstance() {
        if (instance == null) {
            instance = new PushCache();
        }

        return instance;
    }

    /**
     * 推送消息数
     * @param context
     */
    public void AddPushNumb(Context context){
        // Reloading first means a ClearPushNumb that reset only the stored value is honored: a
        // stored 3 gives a badge of 4, and after a clear the next call gives 1.
        initPushNumb();
        pushNumb++;
        spUtils.put(KEY_PUSHNUMB_CACHE,pushNumb);
        BadgeUtil .setBadgeCount(context,pushNumb);
    }


    /**
     * 修改用户名相关
     */
    public void updataUserName(String name){
        spUtilUserName.put(KEY_USERNAME_CACHE,name);
        initUserName();
    }



    /**
     * Returns the value loaded by the last initUserName or updataUserName call, and null before
     * either has run.
     */
    public String getUserName(){
        return userName;
    }

    public void  initUserName(){
        userName = spUtilUserName.getString(KEY_USERNAME_CACHE);
    }


    public void ClearPushNumb(Context context){
       spUtils.put(KEY_PUSHNUMB_CACHE,0);
        BadgeUtil .resetBadgeCount(context);
    }


    public void  initPushNumb(){
        pushNumb = spUtils.getInt(KEY_PUSHNUMB_CACHE);
    }

}
