/*
 * Response wrapper whose returnData is a list of ReportInfoBean entries.
 */
package com.eldavo.bean;

import com.eldavo.volly.ResponseResult;

import java.util.List;

public class RepoartList extends ResponseResult {
    /**
     * 返回数据
     */
    public List<ReportInfoBean> returnData;
}
