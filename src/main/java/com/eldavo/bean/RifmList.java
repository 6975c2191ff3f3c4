/*
 * Response wrapper whose returnData is a list of ifmBean entries.
 */
package com.eldavo.bean;

import com.eldavo.volly.ResponseResult;

import java.util.List;

public class RifmList extends ResponseResult {
    /**
     * 返回数据
     */
    public List<ifmBean> returnData;

}
