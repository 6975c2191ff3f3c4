/*
 * Mutable holder for returnCode and returnMessage. The no-argument constructor and setters let
 * bean-style parsers fill it, and the two-argument constructor builds one directly.
 */
package com.eldavo.volly;

/**
 * 接口返回的公共部分：returnCode（10000 为成功）和 returnMessage，子类再加 returnData
 */
public class ResponseResult {
    /**
     * Stays 0 until it is set, and only 10000 means success.
     */
    private int returnCode;
    private String returnMessage;

    public ResponseResult() {
    }

    public ResponseResult(int returnCode, String returnMessage) {
        this.returnCode = returnCode;
        this.returnMessage = returnMessage;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    public void setReturnMessage(String returnMessage) {
        this.returnMessage = returnMessage;
    }
}
