/*
 * Response wrapper whose returnData is a list of RedPointInfo entries.
 */
package com.eldavo.bean;

import com.eldavo.volly.ResponseResult;

import java.util.List;

public class RedPoint extends ResponseResult {
    /**
     * Public and also has accessors, so either can be used.
     */
    public List<RedPointInfo> returnData;

    public List<RedPointInfo> getReturnData() {
        return returnData;
    }

    public void setReturnData(List<RedPointInfo> returnData) {
        this.returnData = returnData;
    }
}
