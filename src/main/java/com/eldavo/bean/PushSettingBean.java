/*
 * Response wrapper whose returnData is one PushData settings object, shaped like the sample above.
 */
package com.eldavo.bean;

import com.eldavo.volly.ResponseResult;

public class PushSettingBean extends ResponseResult {

    /**
     * returnData : {"id":1,"pushStatus":true,"pushInterval":30,"pushStartTime":0,"pushEndTime":24,"lastPushTime":null,"userId":1,"dayOfPushFlag":true}
     */

    private PushData returnData;

    /**
     * Returns null when the response carried no settings object.
     */
    public PushData getReturnData() {
        return returnData;
    }

    public void setReturnData(PushData returnData) {
        this.returnData = returnData;
    }


}
