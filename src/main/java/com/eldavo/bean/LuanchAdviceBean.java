/*
 * Response wrapper whose returnData is a single String.
 */
package com.eldavo.bean;

import com.eldavo.volly.ResponseResult;

public class LuanchAdviceBean extends ResponseResult {
    /**
     * Null until set.
     */
    public String returnData;

    public String getReturnData() {
        return returnData;
    }

    public void setReturnData(String returnData) {
        this.returnData = returnData;
    }
}
