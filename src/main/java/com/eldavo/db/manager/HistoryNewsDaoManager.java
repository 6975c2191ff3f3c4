/*
 * Opens the history database on first use through greenDAO's DaoMaster and keeps one DaoSession
 * for it. getInstance returns the single manager, and getSession, which is synchronized, opens or
 * reuses the session for the app context from ZingGrowApp.
 */
package com.eldavo.db.manager;

import android.content.Context;

import com.eldavo.ZingGrowApp;
import com.eldavo.db.gen.DaoMaster;
import com.eldavo.db.gen.DaoSession;

/**
 * 浏览历史数据库：第一次使用时打开（建表），新闻和报告历史共用一个DaoSession
 */
public class HistoryNewsDaoManager {

    private static final String DB_NAME = "history.db";

    private static HistoryNewsDaoManager instance;

    private Context openedWith;
    private DaoSession session;

    public static synchronized HistoryNewsDaoManager getInstance() {
        if (instance == null) {
            instance = new HistoryNewsDaoManager();
        }
        return instance;
    }

    /**
     * 应用重新创建（Context变了）时重新打开
     */
    public synchronized DaoSession getSession() {
        Context context = ZingGrowApp.getContext();
        // Compares by identity, so any other context object reopens the database and replaces the
        // session.
        if (session == null || openedWith != context) {
            session = new DaoMaster(new DaoMaster.OpenHelper(context, DB_NAME).getWritableDb()).newSession();
            openedWith = context;
        }
        return session;
    }
}
