/*
 * Singleton that passes every session request to HistoryNewsDaoManager, so report history uses the
 * same database and DaoSession as news history and is reopened along with it.
 */
package com.eldavo.db.manager;

import com.eldavo.db.gen.DaoSession;

/**
 * 报告浏览历史：与HistoryNewsDaoManager共用同一个数据库和DaoSession
 */
public class HistoryReportDaoManager {

    private static HistoryReportDaoManager instance;

    public static synchronized HistoryReportDaoManager getInstance() {
        if (instance == null) {
            instance = new HistoryReportDaoManager();
        }
        return instance;
    }

    public DaoSession getSession() {
        return HistoryNewsDaoManager.getInstance().getSession();
    }
}
