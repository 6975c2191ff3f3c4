/*
 * Response wrapper whose returnData is a single ReportDetailBean.
 */
package com.eldavo.bean;

import com.eldavo.volly.ResponseResult;

public class ReportDetailObj  extends ResponseResult {
    /**
     * returnData : {"article_info":{"articleId":"37d29b39-9d6a-4bf2-9501-68ab037a3943","poster":"","content":"电视剧第七届世界互联网大会召开在即","title":"桌布","author":"小编","source":"玩家天空home","releaseTime":"2017-10-17 16:08:19"},"visible":0}
     */

    public ReportDetailBean returnData;

    /**
     * The sample shows returnData nesting an article_info object next to an int visible field;
     * this getter returns that whole object.
     */
    public ReportDetailBean getReturnData() {
        return returnData;
    }

    public void setReturnData(ReportDetailBean returnData) {
        this.returnData = returnData;
    }
}
