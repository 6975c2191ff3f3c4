/*
 * Singleton that stores a list of search keys through SharedPreUtil under one key. It rereads the
 * list after every update or delete, so once either has run, getSearchKeys matches what was last
 * stored.
 */
package com.eldavo.cache;

import com.eldavo.utils.SharedPreUtil;

import java.util.List;

public class SearchInfoCache {

    private static final String KEY_SEARCHKEY_CACHE = "SEARCHKEY_CACHE";

    private static SearchInfoCache instance;

    private List<String> searchKeys;


    public static synchronized SearchInfoCache getInstance() {
        if (instance == null) {
            instance = new SearchInfoCache();
        }

        return instance;
    }



    public void  initSearchKeys(){
        searchKeys = SharedPreUtil.getInstance().getList(KEY_SEARCHKEY_CACHE);
    }


    public void deleteSearchKeys(){
        SharedPreUtil.getInstance().delete(KEY_SEARCHKEY_CACHE);
        initSearchKeys();
    }


    /**
     * Removes a single trailing entry when the list holds more than 10, and changes the caller's
     * list in place: 11 entries are stored as 10, and 12 as 11.
     */
    public void updateSearchKeys(List<String> lists){
        if (lists.size() > 10)
            lists.remove(lists.size()-1);
        SharedPreUtil.getInstance().put(KEY_SEARCHKEY_CACHE ,lists);
        initSearchKeys();
    }


    public List<String> getSearchKeys(){
        return  searchKeys;

    }



}
