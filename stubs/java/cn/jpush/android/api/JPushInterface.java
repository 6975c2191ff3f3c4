// Stand-in for JPush's JPushInterface (cn.jpush.android): no push service here, so no registration id.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static String getRegistrationID(Context context) {
        return "";
    }
}
