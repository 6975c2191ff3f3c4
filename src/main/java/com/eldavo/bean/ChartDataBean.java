/*
 * Holds one chart series: a title and a list of points, each point with text fields, a numeric
 * value, a time string and two ids. It has getters and setters only, with no checks or defaults,
 * so unset strings read null and ints read 0.
 */
package com.eldavo.bean;

import java.util.List;

/**
 * 报告图表的一个系列（表格同样结构，见TableDataBean）
 */
public class ChartDataBean {
    private String title;
    /**
     * The setter keeps the given list itself, so later changes to that list show through getDatas.
     */
    private List<DatasBean> datas;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One point of a series, static so it can be created without an outer instance.
     */
    public static class DatasBean {
        private String title;
        private String content;
        private String sourceName;
        private String url;
        private String author;
        private int firstNum;//数值
        /**
         * Stored as text and never parsed in this class.
         */
        private String time;//yyyy-MM-dd HH:mm:ss
        /**
         * dataId is a String while planId is an int, so the two cannot be compared directly.
         */
        private String dataId;
        private int planId;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSourceName() {
            return sourceName;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public int getFirstNum() {
            return firstNum;
        }

        public void setFirstNum(int firstNum) {
            this.firstNum = firstNum;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getDataId() {
            return dataId;
        }

        public void setDataId(String dataId) {
            this.dataId = dataId;
        }

        public int getPlanId() {
            return planId;
        }

        public void setPlanId(int planId) {
            this.planId = planId;
        }
    }
}
