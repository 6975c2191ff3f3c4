/*
 * Single-method callback that receives a parsed ResponseResult.
 */
package com.eldavo.volly;

/**
 * 接口数据回调，在主线程调用
 */
public interface OnApiDataReceivedCallback {
    void onResponse(ResponseResult result);
}
