package com.eldavo.db.manager;

import static org.junit.Assert.assertEquals;

import com.eldavo.AppTestBase;
import com.eldavo.bean.InformationBean;
import com.eldavo.bean.RInformationList;
import com.eldavo.bean.RepoartList;
import com.eldavo.bean.ReportInfoBean;
import com.eldavo.db.gen.HistoryNewsDao;
import com.eldavo.db.gen.HistoryReportDao;
import com.eldavo.server.ZingGrowServer;
import com.eldavo.utils.Information2HistoryUtils;
import com.eldavo.volly.ResponseResult;
import com.eldavo.volly.VollyApi;

import org.junit.Test;

import java.util.List;

public class HistoryDaoManagerTest extends AppTestBase {

    /** Written as the lists do on a tap (a second tap deletes by raw SQL and inserts again), read newest first, cleared. */
    @Test
    public void newsAndReportHistory() {
        login(ZingGrowServer.USER);
        ResponseResult[] answers = new ResponseResult[2];
        VollyApi.getInformationList(1, null, result -> answers[0] = result);
        VollyApi.getRepoartList(1, 10, 1, result -> answers[1] = result);
        idleUntil("news and reports", () -> answers[0] != null && answers[1] != null);
        List<InformationBean> news = ((RInformationList) answers[0]).returnData;
        List<ReportInfoBean> reports = ((RepoartList) answers[1]).returnData;

        HistoryNewsDao newsDao = HistoryNewsDaoManager.getInstance().getSession().getHistoryNewsDao();
        for (InformationBean bean : new InformationBean[]{news.get(0), news.get(1), news.get(0)}) {
            if (newsDao.queryBuilder().where(HistoryNewsDao.Properties.ArticleId.eq(bean.getArticleId())).unique() != null) {
                newsDao.getDatabase().execSQL("DELETE FROM HISTORY_NEWS WHERE ARTICLE_ID = ?", new Object[]{bean.getArticleId()});
            }
            newsDao.insert(Information2HistoryUtils.Infor2His(bean));
        }
        HistoryReportDao reportDao = HistoryReportDaoManager.getInstance().getSession().getHistoryReportDao();
        for (ReportInfoBean bean : new ReportInfoBean[]{reports.get(0), reports.get(1), reports.get(0)}) {
            if (reportDao.queryBuilder().where(HistoryReportDao.Properties.Id.eq(bean.getId())).unique() != null) {
                reportDao.getDatabase().execSQL("DELETE FROM HISTORY_REPORT WHERE ID = ?", new Object[]{bean.getId()});
            }
            reportDao.insert(Information2HistoryUtils.Infor2HisRep(bean));
        }

        List<InformationBean> newsHistory = Information2HistoryUtils.His2InfoList(
                HistoryNewsDaoManager.getInstance().getSession().getHistoryNewsDao().loadAll());
        assertEquals(2, newsHistory.size());
        assertEquals(news.get(0).getArticleId(), newsHistory.get(0).getArticleId());
        assertEquals(news.get(0).getTitle(), newsHistory.get(0).getTitle());
        assertEquals(news.get(1).getArticleId(), newsHistory.get(1).getArticleId());
        List<ReportInfoBean> reportHistory = Information2HistoryUtils.HisReps2InfoList(
                HistoryReportDaoManager.getInstance().getSession().getHistoryReportDao().loadAll());
        assertEquals(2, reportHistory.size());
        assertEquals(reports.get(0).getId(), reportHistory.get(0).getId());
        assertEquals(reports.get(0).getName(), reportHistory.get(0).getName());
        assertEquals(reports.get(1).getUrl2(), reportHistory.get(1).getUrl2());

        HistoryNewsDaoManager.getInstance().getSession().getHistoryNewsDao().deleteAll();
        HistoryReportDaoManager.getInstance().getSession().getHistoryReportDao().deleteAll();
        assertEquals(0, newsDao.count());
        assertEquals(0, reportDao.count());
    }
}
