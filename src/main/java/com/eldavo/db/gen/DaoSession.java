/*
 * Builds one session over the database. For each of the two DAOs, it clones the master's config,
 * gives the clone its own identity scope, creates the DAO and registers it by entity class.
 */
package com.eldavo.db.gen;

import com.eldavo.db.entity.HistoryNews;
import com.eldavo.db.entity.HistoryReport;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig historyNewsDaoConfig;
    private final DaoConfig historyReportDaoConfig;

    private final HistoryNewsDao historyNewsDao;
    private final HistoryReportDao historyReportDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so this session's identity cache is its own and not shared with other sessions
        // built from the same map.
        historyNewsDaoConfig = daoConfigMap.get(HistoryNewsDao.class).clone();
        historyNewsDaoConfig.initIdentityScope(type);

        historyReportDaoConfig = daoConfigMap.get(HistoryReportDao.class).clone();
        historyReportDaoConfig.initIdentityScope(type);

        historyNewsDao = new HistoryNewsDao(historyNewsDaoConfig, this);
        historyReportDao = new HistoryReportDao(historyReportDaoConfig, this);

        // Maps the entity class to its DAO so the session's generic entity methods can route a
        // HistoryNews or HistoryReport to the right table.
        registerDao(HistoryNews.class, historyNewsDao);
        registerDao(HistoryReport.class, historyReportDao);
    }

    /**
     * Drops cached entities in both scopes; rows in the database are not touched.
     */
    public void clear() {
        historyNewsDaoConfig.clearIdentityScope();
        historyReportDaoConfig.clearIdentityScope();
    }

    public HistoryNewsDao getHistoryNewsDao() {
        return historyNewsDao;
    }

    public HistoryReportDao getHistoryReportDao() {
        return historyReportDao;
    }
}
