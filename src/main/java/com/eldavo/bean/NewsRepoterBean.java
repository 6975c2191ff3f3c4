/*
 * Response wrapper whose returnData is a list of NewsHomeRepoterBean entries.
 */
package com.eldavo.bean;

import com.eldavo.volly.ResponseResult;

import java.util.List;

public class NewsRepoterBean extends ResponseResult {

    /**
     * Public and also has accessors, so either can be used.
     */
    public List<NewsHomeRepoterBean> returnData;

    public List<NewsHomeRepoterBean> getReturnData() {
        return returnData;
    }

    public void setReturnData(List<NewsHomeRepoterBean> returnData) {
        this.returnData = returnData;
    }
}
