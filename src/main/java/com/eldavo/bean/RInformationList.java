/*
 * Response wrapper whose returnData is a list of InformationBean items.
 */
package com.eldavo.bean;

import com.eldavo.volly.ResponseResult;

import java.util.List;

public class RInformationList extends ResponseResult {

    /**
     * 返回数据
     */
    public List<InformationBean> returnData;

}
