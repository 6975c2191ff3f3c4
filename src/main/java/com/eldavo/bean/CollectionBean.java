/*
 * Response wrapper whose returnData is a single int.
 */
package com.eldavo.bean;

import com.eldavo.volly.ResponseResult;

public class CollectionBean extends ResponseResult {

    /**
     * Defaults to 0 when the response omits it.
     */
    public int returnData;

    public int getReturnData() {
        return returnData;
    }

    public void setReturnData(int returnData) {
        this.returnData = returnData;
    }
}
