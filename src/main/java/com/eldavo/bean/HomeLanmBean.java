/*
 * Plain holder of three lists: Integer icons, ifmBean titles and Integer ids. It is neither a
 * response wrapper nor Serializable.
 */
package com.eldavo.bean;

import java.util.ArrayList;
import java.util.List;

public class HomeLanmBean {

    private List<Integer> testImageIcon;

    /**
     * Typed as ArrayList rather than List, so setTitleList accepts only ArrayList instances.
     */
    private ArrayList<ifmBean> titleList;

    /**
     * Stored as given; the setter does no sorting.
     */
    private List<Integer> sortedIfmIds;

    public List<Integer> getTestImageIcon() {
        return testImageIcon;
    }

    public void setTestImageIcon(List<Integer> testImageIcon) {
        this.testImageIcon = testImageIcon;
    }

    public ArrayList<ifmBean> getTitleList() {
        return titleList;
    }

    public void setTitleList(ArrayList<ifmBean> titleList) {
        this.titleList = titleList;
    }

    public List<Integer> getSortedIfmIds() {
        return sortedIfmIds;
    }

    public void setSortedIfmIds(List<Integer> sortedIfmIds) {
        this.sortedIfmIds = sortedIfmIds;
    }
}
