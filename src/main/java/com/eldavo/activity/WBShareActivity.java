/*
 * Subclasses the share library's WBShareCallBackActivity without adding or overriding anything.
 */
package com.eldavo.activity;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
