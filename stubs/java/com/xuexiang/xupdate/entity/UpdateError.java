// Stand-in for XUpdate's com.xuexiang.xupdate.entity.UpdateError: why a version check failed.
package com.xuexiang.xupdate.entity;

public class UpdateError extends Throwable {

    public static final int CHECK_NET_REQUEST = 2000;
    public static final int CHECK_JSON_EMPTY = 2001;
    public static final int CHECK_PARSE = 2002;
    public static final int CHECK_SERVER_ERROR = 2003;

    private final int mCode;

    public UpdateError(int code, String message) {
        super(message);
        mCode = code;
    }

    @Override
    public String toString() {
        return "UpdateError{code=" + mCode + ", message=" + getMessage() + "}";
    }
}
