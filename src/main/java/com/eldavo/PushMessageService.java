/*
 * Handles JPush notification callbacks. When a notification arrives, its extras JSON is parsed to
 * update red-point state through RedPointManager or to post an EventBus event, and the launcher
 * badge is set from the stored count. When a notification is opened, its title and extras go to
 * PushRouterActivity and the badge is lowered. Both callbacks share one lazily created SPUtils
 * named "BADGE_COUNT" and read the count under "badgenum".
 */
package com.eldavo;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageService;

import com.orhanobut.logger.Logger;
import com.eldavo.activity.PushRouterActivity;
import com.eldavo.bean.PushMessageEventbean;
import com.eldavo.helper.RedPointManager;
import com.eldavo.utils.BadgeUtils;
import com.eldavo.utils.SPUtils;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageService extends JPushMessageService {
    private static final String TAG = "JIGUANG-Example";
    private SPUtils spUtils;


    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        Log.e(TAG, "[" + "onNotifyMessageArrived" + "] " + message.notificationExtras);
        String notificationExtras = message.notificationExtras;
        parsePushExtra(notificationExtras);
        // Created on the first callback of either kind, so arrival and open may come in any order.
        if (spUtils == null) {
            spUtils = new SPUtils("BADGE_COUNT");
        }
        // The badge shown is the stored count plus one, e.g. stored 2 shows 3.
        int badgenum = spUtils.getInt("badgenum", 0);
        ++badgenum;
        BadgeUtils.setBadgeCount(context, badgenum);

    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.e(TAG, "[" + "onNotifyMessageOpened" + "] " + message.notificationExtras);
        String notificationExtras = message.notificationExtras;
        String notificationTitle = message.notificationTitle;
        Log.d("sjjs", "onReceive: " + notificationTitle + "----" + notificationExtras);
        // The router receives the raw title and the unparsed extras string.
        PushRouterActivity.start(context, notificationTitle, notificationExtras);
        if (spUtils == null) {
            spUtils = new SPUtils("BADGE_COUNT");
        }
        int badgenum = spUtils.getInt("badgenum", 0);
        // Keeps the badge from going below zero; a stored 0 leaves the badge untouched.
        if (badgenum >= 1) {
            --badgenum;
            BadgeUtils.setBadgeCount(context, badgenum);
        }
    }

    /**
     * 解析推送附加数据，更新红点或通知首页
     */
    private void parsePushExtra(String extra) {
        // Null or empty extras skip parsing, so neither red points nor the event are touched.
        if (!TextUtils.isEmpty(extra)) {
            try {
                JSONObject jsonObject = new JSONObject(extra);
                // Extras that carry an articleId update red points; extras without one post a
                // PushMessageEventbean on the default EventBus instead.
                if (!jsonObject.isNull("articleId")) {
                    // An articleId of "0" marks a cycle push keyed by cycleId; any other value is
                    // an ifm push keyed by ifmId, tagged "视频" when category equals it and ""
                    // otherwise.
                    if (jsonObject.getString("articleId").equals("0")) {
                        // Integer.parseInt throws NumberFormatException on a non-numeric id, which
                        // the JSONException handler below does not catch.
                        RedPointManager.onPushCycleArrived(Integer.parseInt(jsonObject.getString("cycleId")));
                    } else {
                        if (jsonObject.getString("category").equals("视频")) {
                            RedPointManager.onPushIfmArrived(Integer.parseInt(jsonObject.getString("ifmId")), "视频");
                        } else {
                            RedPointManager.onPushIfmArrived(Integer.parseInt(jsonObject.getString("ifmId")), "");
                        }
                    }
                } else {
                    EventBus.getDefault().post(new PushMessageEventbean());
                }
                if (!jsonObject.isNull("mykey")) {
                    String mykey = jsonObject.getString("mykey");
                }

            } catch (JSONException e) {
                // Reached when the extras are not valid JSON or a key read with getString, such as
                // cycleId or category, is absent; the error is only printed.
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a multi-line debug string from a JPush bundle. The notification id is read as an int
     * and the connection change as a boolean. EXTRA JSON is expanded into one line per inner key,
     * and all other keys are read as strings.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty EXTRA is logged and skipped rather than parsed.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed EXTRA JSON is logged, and the remaining bundle keys are still
                    // appended.
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }


}
