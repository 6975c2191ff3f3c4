// Stand-in for Alibaba feedback's FeedbackAPI (com.alibaba.sdk.android.feedback): the feedback service can't be had here, so opening it does nothing.
package com.alibaba.sdk.android.feedback.impl;

public class FeedbackAPI {

    public static void openFeedbackActivity() {
    }
}
