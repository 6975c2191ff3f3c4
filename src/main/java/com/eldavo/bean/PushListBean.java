/*
 * Response wrapper whose returnData is a list of PlBean entries.
 */
package com.eldavo.bean;

import com.eldavo.volly.ResponseResult;

import java.util.List;

public class PushListBean extends ResponseResult {

    private List<PlBean> returnData;

    /**
     * Returns the stored list itself, or null if none was set.
     */
    public List<PlBean> getReturnData() {
        return returnData;
    }

    public void setReturnData(List<PlBean> returnData) {
        this.returnData = returnData;
    }


}
