package com.eldavo.bean;

/**
 * 推送消息详情，PushDeResult的returnData；没有调用方读取它的字段
 */
public class PushDetailBean {
}
