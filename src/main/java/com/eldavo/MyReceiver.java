/*
 * Handles push-SDK broadcasts: onReceive dispatches on the intent action, logs registration,
 * custom-message, rich-push and connection events, and acts on two of them. When a notification
 * arrives, parsePushExtra reads its EXTRA JSON and either adds a RedPointInfo to the list from
 * ZingGrowApp and posts it, or posts a PushMessageEventbean, on the default EventBus; the launcher
 * badge is then raised by one. When a notification is opened, openNotification reads the same JSON
 * to start the report, article or push-message screen, and the badge is lowered by one. For
 * articles, openArticle fetches the article detail first to choose the screen. Both badge branches
 * read the count from the BADGE_COUNT preferences through one lazily created SPUtils.
 */
package com.eldavo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.eldavo.activity.news.MangguoTvnewsActvity;
import com.eldavo.activity.news.NewsDetailActivity;
import com.eldavo.activity.news.PushMesDetailActivity;
import com.eldavo.activity.report.ReportDetailActivity;
import com.eldavo.bean.PushMessageEventbean;
import com.eldavo.bean.RInformationDetail;
import com.eldavo.bean.RedPointInfo;
import com.eldavo.bean.ReportInfoBean;
import com.eldavo.cache.UserInfoCache;
import com.eldavo.event.RedPointEventBus;
import com.eldavo.utils.BadgeUtils;
import com.eldavo.utils.SPUtils;
import com.eldavo.volly.OnApiDataReceivedCallback;
import com.eldavo.volly.ResponseResult;
import com.eldavo.volly.VollyApi;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";
    /**
     * Created by whichever badge branch runs first and then reused for this receiver instance;
     * both branches null-check it before use.
     */
    private SPUtils spUtils;

    @Override
    public void onReceive(final Context context, Intent intent) {

        try {
            Bundle bundle = intent.getExtras();
            // printBundle runs once for each of these two log calls, so the keys and EXTRA JSON
            // are walked twice; a null bundle throws here and ends in the catch below.
            Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            Log.d("hhd", "onReceive: " + printBundle(bundle));

            // Each action is compared with the literal on the left, so a null action falls through
            // to the unhandled-intent log.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                // Bundle.getInt yields 0 when the key is absent, so a missing id logs as 0.
                int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);

                // EXTRA is a JSON string. parsePushExtra runs before the badge update, so the
                // red-point event is posted even if the badge step fails.
                String extra = bundle.getString("cn.jpush.android.EXTRA");
                Log.d("appa", "onReceive: " + extra);
                parsePushExtra(extra);
                if (spUtils == null) {
                    spUtils = new SPUtils("BADGE_COUNT");
                }
                // The count is kept under badgenum and defaults to 0; for example, a stored 3 sets
                // the badge to 4.
                int number = spUtils.getInt("badgenum", 0);

                BadgeUtils.setBadgeCount(context, number + 1);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");
                final String extra = bundle.getString("cn.jpush.android.EXTRA");
                String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
                Log.d("sjjs", "onReceive: " + title);
                // The screen opens before the badge update. A JSONException is caught inside, but
                // a NumberFormatException from parseInt reaches the catch below and skips the
                // decrement.
                openNotification(title, context, extra);
                if (spUtils==null){
                    spUtils = new SPUtils("BADGE_COUNT");
                }
                int number = spUtils.getInt("badgenum", 0);
                // Decrements only from 1 or more. A stored 0 leaves the badge untouched instead of
                // setting -1, and a stored 2 sets it to 1.
                if (number>=1){
                    number=number-1;
                    BadgeUtils.setBadgeCount(context, number);
                }
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        }catch (Exception e){

        }
    }

    /**
     * Picks the screen from the EXTRA JSON. A non-null articleId of "0" means a report, any other
     * articleId means an article, and no articleId means a plain push message. Null or empty extra
     * does nothing. A missing key raises JSONException, which is logged, and no screen opens. A
     * non-numeric repId or id throws NumberFormatException, which is not caught here and reaches
     * onReceive's catch.
     */
    private void openNotification(String title,Context context,String extra) {
        if (!TextUtils.isEmpty(extra)){
            try {
                JSONObject jsonObject=new JSONObject(extra);
                if (!jsonObject.isNull("articleId")){
                    String articleId=jsonObject.getString("articleId");
                    // For example, repId "12" with cycleId 3 builds a bean with id 12 and cycle 3.
                    // The notification title becomes the name, and both flags are reset to 0.
                    if (articleId.equals("0")){
                        ReportInfoBean bean = new ReportInfoBean();
                        bean.setModuleSort(jsonObject.getString("moduleSort"));
                        bean.setName(title);
                        bean.setId(Integer.parseInt(jsonObject.getString("repId")));
                        // JSONObject.getInt accepts a number or a numeric string, unlike the
                        // Integer.parseInt used for repId.
                        bean.setCycleId(jsonObject.getInt("cycleId"));
                        bean.setUrl(jsonObject.getString("rptUrl2"));
                        bean.setIsCollection(0);
                        bean.setOldFlag(0);
                        ReportDetailActivity.start(context.getApplicationContext(),bean,4);
                    }else {
                        String ifmId=jsonObject.getString("ifmId");
                        String source="4";
                        // Every non-"0" articleId takes the network path. ifmId must be present,
                        // or getString throws before any request is made.
                        openArticle(articleId,source,context,ifmId);
                    }
                }else {
                    // The type value is discarded, but getString still requires the key, so a
                    // payload without type throws and no screen opens.
                    jsonObject.getString("type");
                    String id=jsonObject.getString("id");
                    String messageTitle=jsonObject.getString("title");
                    String content = jsonObject.getString("content");
                    Intent intent = new Intent(context, PushMesDetailActivity.class);
                    // started from a receiver context, so a new task is required
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // id must be a numeric string; for example, "57" gives PUSHID 57. TITLE and
                    // CONTENT come from the payload, not from the notification title.
                    intent.putExtra("PUSHID", Integer.parseInt(id));
                    intent.putExtra("TITLE", messageTitle);
                    intent.putExtra("CONTENT", content);
                    context.startActivity(intent);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Logger.e(e.toString());
            }
        }
    }

    /**
     * Requests the article detail asynchronously and picks the screen in the callback by the
     * returned category name. 视频 opens MangguoTvnewsActvity, 股吧 opens NewsDetailActivity with "1",
     * and any other name opens NewsDetailActivity with "0". Responses with a return code other
     * than 10000 open nothing. source is forwarded to the request, while each start call passes
     * the literal "4".
     */
    private void openArticle(final String articleId, String source, final Context context, final String ifmId) {

        // The account is read from the cached user info at request time; the two trailing empty
        // strings are passed as they stand.
        VollyApi.getInformationDetail(UserInfoCache.getInstance().getUserInfo().getUserAccount(),articleId, ifmId, source,"","", new OnApiDataReceivedCallback() {


            @Override
            public void onResponse(ResponseResult result) {
                if (result.getReturnCode() == 10000) {
                    // The cast depends on a 10000 response to this request being an
                    // RInformationDetail.
                    RInformationDetail detail = (RInformationDetail) result;

                    if (detail.returnData.getIfmCategoryName().equals("视频")) {
                        MangguoTvnewsActvity.start(context.getApplicationContext(),articleId,ifmId,"4");
                    } else if (detail.returnData.getIfmCategoryName().equals("股吧")){
                        NewsDetailActivity.start(context.getApplicationContext(),articleId,ifmId,"4","1");
                    }else {
                        NewsDetailActivity.start(context.getApplicationContext(),articleId,ifmId,"4","0");
                    }
                }
            }
        });
    }


    /**
     * Records a red point for an arriving notification. Report pushes (articleId "0") add an entry
     * keyed by cycleId, and article pushes add one keyed by ifmId. The 视频 category is kept only
     * when the payload's category is exactly 视频. The whole list, not just the new entry, is
     * posted. Pushes without articleId post an empty PushMessageEventbean instead. A JSON error is
     * printed and nothing is posted. A non-numeric cycleId or ifmId throws out to onReceive, which
     * then skips the badge increment.
     */
    private void parsePushExtra(String extra) {
        if (!TextUtils.isEmpty(extra)){
            try {
                JSONObject jsonObject=new JSONObject(extra);
                // Entries are added to whatever list ZingGrowApp returns, and that same object is
                // wrapped in each posted event.
                List<RedPointInfo> redPointInfos=ZingGrowApp.getRedPointInfoList();
                if (!jsonObject.isNull("articleId")){
                    String articleId=jsonObject.getString("articleId");
                    if (articleId.equals("0")){
                        RedPointInfo redPointInfo=new RedPointInfo();
                        // getString turns a JSON number into text, so both 8 and "8" parse to 8.
                        int cycleId = Integer.parseInt(jsonObject.getString("cycleId"));
                        redPointInfo.setCycleId(cycleId);
                        redPointInfo.setCategory("");
                        redPointInfos.add(redPointInfo);
                        EventBus.getDefault().post(new RedPointEventBus(redPointInfos));
                    }else {
                        // category is required for article pushes; if it is missing, JSONException
                        // is thrown and nothing is posted.
                        if (jsonObject.getString("category").equals("视频")){
                            RedPointInfo redPointInfo=new RedPointInfo();
                            int ifmId = Integer.parseInt(jsonObject.getString("ifmId"));
                            redPointInfo.setIfmId(ifmId);
                            redPointInfo.setCategory("视频");
                            redPointInfos.add(redPointInfo);
                            EventBus.getDefault().post(new RedPointEventBus(redPointInfos));
                        }else {
                            RedPointInfo redPointInfo=new RedPointInfo();
                            int ifmId = Integer.parseInt(jsonObject.getString("ifmId"));
                            redPointInfo.setIfmId(ifmId);
                            redPointInfo.setCategory("");
                            redPointInfos.add(redPointInfo);
                            EventBus.getDefault().post(new RedPointEventBus(redPointInfos));
                        }
                    }
                }else {
                    EventBus.getDefault().post(new PushMessageEventbean());
                }
                if (!jsonObject.isNull("mykey")){
                    jsonObject.getString("mykey");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


    }


    /**
     * Builds a multi-line log dump of the bundle. NOTIFICATION_ID is read as an int and
     * CONNECTION_CHANGE as a boolean. EXTRA is expanded to one line per JSON key; for example,
     * {"articleId":"7","ifmId":"3"} adds "[articleId - 7]" and "[ifmId - 3]". Every other key goes
     * through getString, which returns null for non-string values.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    // An empty EXTRA adds no line, only an info log.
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
                    // An unparseable EXTRA is logged and adds no lines; the loop continues with
                    // the remaining keys.
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

}
