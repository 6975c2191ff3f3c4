/*
 * Response wrapper whose returnData is a single PushNumBean.
 */
package com.eldavo.bean;

import com.eldavo.volly.ResponseResult;

public class PushReadnumBean  extends ResponseResult {
    private PushNumBean returnData;

    /**
     * Null until it is set.
     */
    public PushNumBean getReturnData() {
        return returnData;
    }

    public void setReturnData(PushNumBean returnData) {
        this.returnData = returnData;
    }
}
