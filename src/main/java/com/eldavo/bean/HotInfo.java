/*
 * Response wrapper whose returnData is a list of HotKey entries.
 */
package com.eldavo.bean;

import com.eldavo.volly.ResponseResult;

import java.util.List;

public class HotInfo extends ResponseResult {
    /**
     * 返回数据
     */
    public List<HotKey> returnData;
}
