/*
 * Mutable event with a keyword fixed at construction and optional filters set afterwards: an
 * articles string, a start and an end time, and two flags. The strings start empty and the flags
 * false, so a sender sets only the filters that apply.
 */
package com.eldavo.event;

/**
 * 搜索请求：关键字及筛选条件，未设置的条件为""
 */
public class SearchRequestEvent {
    /**
     * Final, so this is the only value that cannot change once the event is built.
     */
    private final String keyword;
    private String articles = "";
    private String startTime = "";
    private String endTime = "";
    private boolean globalSearch;
    private boolean resetFilters;

    public SearchRequestEvent(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getArticles() {
        return articles;
    }

    public void setArticles(String articles) {
        this.articles = articles;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean isGlobalSearch() {
        return globalSearch;
    }

    public void setGlobalSearch(boolean globalSearch) {
        this.globalSearch = globalSearch;
    }

    public boolean shouldResetFilters() {
        return resetFilters;
    }

    public void setResetFilters(boolean resetFilters) {
        this.resetFilters = resetFilters;
    }
}
