/*
 * Pairs a cycle name with its reports; the setter keeps the given list itself, so later changes to
 * that list show through the getter.
 */
package com.eldavo.bean;

import java.util.List;

/**
 * 报告首页的一组：周期名和最新的报告
 */
public class NewsHomeRepoterBean {
    private String name;//周期名，如日报
    private List<ReportInfoBean> reportInfoBeans;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ReportInfoBean> getReportInfoBeans() {
        return reportInfoBeans;
    }

    public void setReportInfoBeans(List<ReportInfoBean> reportInfoBeans) {
        this.reportInfoBeans = reportInfoBeans;
    }
}
