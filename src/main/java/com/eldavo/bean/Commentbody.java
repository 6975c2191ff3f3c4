/*
 * Response wrapper whose returnData is a list of CommentDistribute entries.
 */
package com.eldavo.bean;

import com.eldavo.volly.ResponseResult;

import java.util.List;

public class Commentbody extends ResponseResult {
    /**
     * Public and also has accessors, so callers may use either.
     */
    public List<CommentDistribute> returnData;

    public List<CommentDistribute> getReturnData() {
        return returnData;
    }

    public void setReturnData(List<CommentDistribute> returnData) {
        this.returnData = returnData;
    }
}
