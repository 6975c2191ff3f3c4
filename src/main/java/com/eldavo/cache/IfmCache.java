/*
 * Process-wide singleton that writes an ifmBean list through SharedPreUtil under one fixed key,
 * and returns its in-memory ifmBeans field from getIfms.
 */
package com.eldavo.cache;

import com.eldavo.bean.ifmBean;
import com.eldavo.utils.SharedPreUtil;

import java.util.List;

public class IfmCache {

    private static final String KEY_IFMS_CACHE = "IFMS_CACHE";

    private static IfmCache  instance;

    private List<ifmBean> ifmBeans;


    public static synchronized IfmCache getInstance() {
        if (instance == null) {
            instance = new IfmCache();
        }

        return instance;
    }


    /**
     * The write happens before initIfms is called, so initIfms runs against the value just stored.
     */
    public void updataIfms(List<ifmBean> data){
        SharedPreUtil.getInstance().put(KEY_IFMS_CACHE,data);
        initIfms();
    }

    public List<ifmBean> getIfms(){
        return ifmBeans;
    }

    public void  initIfms(){
    }

}
