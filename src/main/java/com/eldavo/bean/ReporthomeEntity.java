/*
 * A row model for a multi-type list. The type fixed at construction decides which payload a row
 * carries: a title holder or a holder of a ReportInfoBean list. The other payload stays null
 * unless it is set.
 */
package com.eldavo.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 报告首页列表的一行：1 周期标题，2 该周期的报告
 */
public class ReporthomeEntity implements MultiItemEntity {

    /**
     * Final, so a row's type cannot change after it is built; getItemType returns it for the
     * adapter to pick the row layout.
     */
    private final int itemType;
    private ReporetitleEntity reporetitleEntity;
    private ReportdetatlEntity reportdetatlEntity;

    public ReporthomeEntity(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public ReporetitleEntity getReporetitleEntity() {
        return reporetitleEntity;
    }

    public void setReporetitleEntity(ReporetitleEntity reporetitleEntity) {
        this.reporetitleEntity = reporetitleEntity;
    }

    public ReportdetatlEntity getReportdetatlEntity() {
        return reportdetatlEntity;
    }

    public void setReportdetatlEntity(ReportdetatlEntity reportdetatlEntity) {
        this.reportdetatlEntity = reportdetatlEntity;
    }

    public static class ReporetitleEntity {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * The nested holders are static, so they can be built and filled without any ReporthomeEntity
     * instance.
     */
    public static class ReportdetatlEntity {
        private List<ReportInfoBean> reportnewsBeans;

        public List<ReportInfoBean> getReportnewsBeans() {
            return reportnewsBeans;
        }

        public void setReportnewsBeans(List<ReportInfoBean> reportnewsBeans) {
            this.reportnewsBeans = reportnewsBeans;
        }
    }
}
