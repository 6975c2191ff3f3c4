/*
 * Response wrapper whose returnData is a single InformationBean.
 */
package com.eldavo.bean;

import com.eldavo.volly.ResponseResult;

public class RInformationDetail extends ResponseResult {

    /**
     * 返回数据
     */
    public InformationBean returnData;

}
