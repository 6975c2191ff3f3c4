/*
 * Copies data field by field between the API beans and the database history entities, in both
 * directions: InformationBean and HistoryNews for articles, ReportInfoBean and HistoryReport for
 * reports. Each converter builds a new target object and passes the source's getter values to its
 * setters. The two list methods convert every element and reverse the order. Only the fields
 * copied here travel between the two forms, so a field added to one class of a pair must be added
 * to both converters of that pair to survive a save and reload.
 */
package com.eldavo.utils;

import com.eldavo.bean.InformationBean;
import com.eldavo.bean.ReportInfoBean;
import com.eldavo.db.entity.HistoryNews;
import com.eldavo.db.entity.HistoryReport;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：InformationBean转为HistoryNews工具类
 */
public class Information2HistoryUtils {

    /**
     * Throwing, rather than only being private, also stops instantiation through reflection.
     */
    private Information2HistoryUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 将InformationBean转为HistoryNews
     *
     * @param informationBean
     * @return
     */
    public static HistoryNews Infor2His(InformationBean informationBean) {

        // A null informationBean throws NullPointerException at the first getter, and the same
        // holds for every converter here.
        HistoryNews historyNews = new HistoryNews();
        historyNews.setId(informationBean.getId());
        historyNews.setIfmId(informationBean.getIfmId());
        historyNews.setArticleId(informationBean.getArticleId());
        historyNews.setArticleType(informationBean.getArticleType());
        historyNews.setTitle(informationBean.getTitle());
        historyNews.setUrl(informationBean.getUrl());
        historyNews.setContent(informationBean.getContent());
        historyNews.setReleaseTime(informationBean.getReleaseTime());
        historyNews.setReadNumb(informationBean.getReadNumb());
        historyNews.setSource(informationBean.getSource());
        historyNews.setPointNum(informationBean.getPointNum());
        historyNews.setWeiboReprintNumb(informationBean.getWeiboReprintNumb());
        historyNews.setWeiboCommentNumb(informationBean.getWeiboCommentNumb());
        historyNews.setWeiboIsForward(informationBean.getWeiboIsForward());
        historyNews.setIsCollection(informationBean.getIsCollection());
        historyNews.setUrl(informationBean.getUrl());
        historyNews.setWeiboType(informationBean.getWeiboType());
        historyNews.setWeiboSourceBlogger(informationBean.getWeiboSourceBlogger());
        historyNews.setWeiboBlogger(informationBean.getWeiboBlogger());
        historyNews.setWeiboSourceContent(informationBean.getWeiboSourceContent());
        historyNews.setWeiboContent(informationBean.getWeiboContent());
        historyNews.setSort_timestamp(informationBean.getSort_timestamp());
        historyNews.setReprintNumb(informationBean.getReprintNumb());
        historyNews.setGroupId(informationBean.getGroupId());
        historyNews.setWebsiteName(informationBean.getWebsiteName());
        historyNews.setReplyNumb(informationBean.getReplyNumb());
        historyNews.setAuthor(informationBean.getAuthor());

        // The result is a new entity, and the input bean is only passed to getters.
        return historyNews;

    }

    /**
     * 将ReportInfoBean转为HistoryReport
     *
     * @param reportInfoBean
     * @return
     */
    public static HistoryReport Infor2HisRep(ReportInfoBean reportInfoBean) {

        // Copies the same fifteen fields that HisRep2Info copies back, so a report keeps exactly
        // these fields through a round trip via HistoryReport.
        HistoryReport historyReport = new HistoryReport();
        historyReport.setId(reportInfoBean.getId());
        historyReport.setName(reportInfoBean.getName());
        historyReport.setModelId(reportInfoBean.getModelId());
        historyReport.setStartTime(reportInfoBean.getStartTime());
        historyReport.setCreateTime(reportInfoBean.getCreateTime());
        historyReport.setDataAddress(reportInfoBean.getDataAddress());
        historyReport.setGroupId(reportInfoBean.getGroupId());
        historyReport.setGroupName(reportInfoBean.getGroupName());
        historyReport.setCycleId(reportInfoBean.getCycleId());
        historyReport.setCycleName(reportInfoBean.getCycleName());
        historyReport.setModuleSort(reportInfoBean.getModuleSort());
        historyReport.setIsCollection(reportInfoBean.getIsCollection());
        historyReport.setOldFlag(reportInfoBean.getOldFlag());
        historyReport.setUrl2(reportInfoBean.getUrl2());
        historyReport.setEnshrineTime(reportInfoBean.getEnshrineTime());
        return historyReport;

    }

    /**
     * 将HistoryReport转为ReportInfoBean
     *
     * @param historyReport
     * @return
     */
    public static ReportInfoBean HisRep2Info(HistoryReport historyReport) {

        // Inverse of Infor2HisRep, so the setters here must stay in step with the getters used
        // there.
        ReportInfoBean reportInfoBean = new ReportInfoBean();
        reportInfoBean.setId(historyReport.getId());
        reportInfoBean.setName(historyReport.getName());
        reportInfoBean.setModelId(historyReport.getModelId());
        reportInfoBean.setStartTime(historyReport.getStartTime());
        reportInfoBean.setCreateTime(historyReport.getCreateTime());
        reportInfoBean.setDataAddress(historyReport.getDataAddress());
        reportInfoBean.setGroupId(historyReport.getGroupId());
        reportInfoBean.setGroupName(historyReport.getGroupName());
        reportInfoBean.setCycleId(historyReport.getCycleId());
        reportInfoBean.setCycleName(historyReport.getCycleName());
        reportInfoBean.setModuleSort(historyReport.getModuleSort());
        reportInfoBean.setIsCollection(historyReport.getIsCollection());
        reportInfoBean.setOldFlag(historyReport.getOldFlag());
        reportInfoBean.setUrl2(historyReport.getUrl2());
        reportInfoBean.setEnshrineTime(historyReport.getEnshrineTime());
        return reportInfoBean;

    }

    /**
     * 将HistoryNews转为InformationBean
     *
     * @param historyNews
     * @return
     */
    public static InformationBean His2Info(HistoryNews historyNews) {
        // Inverse of Infor2His with the same field set, so a bean saved to history and read back
        // keeps exactly those fields.
        InformationBean informationBean = new InformationBean();
        informationBean.setId(historyNews.getId());
        informationBean.setIfmId(historyNews.getIfmId());
        informationBean.setArticleId(historyNews.getArticleId());
        informationBean.setArticleType(historyNews.getArticleType());
        informationBean.setTitle(historyNews.getTitle());
        informationBean.setUrl(historyNews.getUrl());
        informationBean.setContent(historyNews.getContent());
        informationBean.setReleaseTime(historyNews.getReleaseTime());
        informationBean.setReadNumb(historyNews.getReadNumb());
        informationBean.setSource(historyNews.getSource());
        informationBean.setPointNum(historyNews.getPointNum());
        informationBean.setWeiboReprintNumb(historyNews.getWeiboReprintNumb());
        informationBean.setWeiboCommentNumb(historyNews.getWeiboCommentNumb());
        informationBean.setWeiboIsForward(historyNews.getWeiboIsForward());
        informationBean.setIsCollection(historyNews.getIsCollection());
        informationBean.setUrl(historyNews.getUrl());
        informationBean.setWeiboType(historyNews.getWeiboType());
        informationBean.setWeiboSourceBlogger(historyNews.getWeiboSourceBlogger());
        informationBean.setWeiboBlogger(historyNews.getWeiboBlogger());
        informationBean.setWeiboSourceContent(historyNews.getWeiboSourceContent());
        informationBean.setWeiboContent(historyNews.getWeiboContent());
        informationBean.setSort_timestamp(historyNews.getSort_timestamp());
        informationBean.setReprintNumb(historyNews.getReprintNumb());
        informationBean.setGroupId(historyNews.getGroupId());
        informationBean.setWebsiteName(historyNews.getWebsiteName());
        informationBean.setReplyNumb(historyNews.getReplyNumb());
        informationBean.setAuthor(historyNews.getAuthor());
        return informationBean;
    }

    /**
     * Walks from the last element to the first, so the output is reversed: history [a, b, c]
     * becomes beans [c', b', a']. An empty list gives an empty list, and a null list throws
     * NullPointerException.
     */
    public static List<InformationBean> His2InfoList(List<HistoryNews> historyNewses) {
        // A new ArrayList is built on each call, so callers may change the result without touching
        // the input list.
        List<InformationBean> list = new ArrayList<>();
        for (int i = historyNewses.size() - 1; i >= 0; i--) {
            list.add(His2Info(historyNewses.get(i)));
        }
        return list;
    }

    /**
     * Applies the same reversal to reports, so the last stored report comes first in the result.
     */
    public static List<ReportInfoBean> HisReps2InfoList(List<HistoryReport> historyReports) {
        List<ReportInfoBean> list = new ArrayList<>();
        for (int i = historyReports.size() - 1; i >= 0; i--) {
            list.add(HisRep2Info(historyReports.get(i)));
        }
        return list;
    }
}
