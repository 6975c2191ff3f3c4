// Stand-in for Umeng share's WBShareCallBackActivity (com.umeng.socialize): the activity Weibo returns to; no Weibo app answers here.
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
