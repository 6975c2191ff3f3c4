/*
 * Response type whose public returnData field carries a User.
 */
package com.eldavo.bean;

import com.eldavo.volly.ResponseResult;

/**
 * 登录返回的User实体
 */

public class UserInfo extends ResponseResult {
    public User returnData;
}
