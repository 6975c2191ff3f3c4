/*
 * Turns a push notification's title and JSON content into the matching screen, then finishes
 * itself. routePush sends a non-null articleId of "0" to a report, looks any other articleId up on
 * the server to pick video or news detail, and sends content without articleId to a push message
 * page. Empty content, unparsable JSON, no logged-in user and a failed lookup all go to
 * openFallbackPage.
 */
package com.eldavo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.eldavo.activity.news.MangguoTvnewsActvity;
import com.eldavo.activity.news.NewsDetailActivity;
import com.eldavo.activity.news.PushMesDetailActivity;
import com.eldavo.activity.report.ReportDetailActivity;
import com.eldavo.bean.RInformationDetail;
import com.eldavo.bean.ReportInfoBean;
import com.eldavo.bean.User;
import com.eldavo.cache.UserInfoCache;
import com.eldavo.volly.OnApiDataReceivedCallback;
import com.eldavo.volly.ResponseResult;
import com.eldavo.volly.VollyApi;

import org.json.JSONException;
import org.json.JSONObject;

public class PushRouterActivity extends AppCompatActivity {

    private static final String EXTRA_PUSH_TITLE = "extra_push_title";
    private static final String EXTRA_PUSH_CONTENT = "extra_push_content";
    private static final String PUSH_MODULE_ID = "4";

    private boolean routeHandled;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this from a context that is not an activity.
     */
    public static void start(Context context, String title, String content) {
        Intent intent = new Intent(context, PushRouterActivity.class);
        intent.putExtra(EXTRA_PUSH_TITLE, title);
        intent.putExtra(EXTRA_PUSH_CONTENT, content);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        routePush(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        routePush(intent);
    }

    private void routePush(Intent intent) {
        // routeHandled makes routing happen at most once per instance. A later onNewIntent still
        // updates getIntent but cannot open a second screen, even while the article lookup is
        // pending.
        if (routeHandled) {
            return;
        }
        routeHandled = true;

        // A null intent gives empty strings and a missing extra gives null; both count as empty
        // content and go to the fallback.
        String title = intent == null ? "" : intent.getStringExtra(EXTRA_PUSH_TITLE);
        String content = intent == null ? "" : intent.getStringExtra(EXTRA_PUSH_CONTENT);
        if (TextUtils.isEmpty(content)) {
            openFallbackPage();
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(content);
            // isNull is true both when articleId is absent and when it is JSON null; optString
            // returns the value as text, so a numeric 0 also matches "0".
            if (!jsonObject.isNull("articleId")) {
                String articleId = jsonObject.optString("articleId");
                if ("0".equals(articleId)) {
                    openReportDetail(title, jsonObject);
                } else {
                    queryAndOpenArticle(articleId, jsonObject.optString("ifmId"));
                }
            } else {
                openPushMessageDetail(jsonObject);
            }
        } catch (JSONException e) {
            Toast.makeText(this, "推送内容解析失败", Toast.LENGTH_SHORT).show();
            openFallbackPage();
        }
    }

    private void openReportDetail(String title, JSONObject jsonObject) {
        ReportInfoBean reportInfoBean = new ReportInfoBean();
        reportInfoBean.setModuleSort(jsonObject.optString("moduleSort"));
        reportInfoBean.setName(title);
        // Missing keys become 0 or an empty string, so a partial payload still opens the report
        // with those defaults; the name is the notification title.
        reportInfoBean.setId(jsonObject.optInt("repId"));
        reportInfoBean.setCycleId(jsonObject.optInt("cycleId"));
        reportInfoBean.setUrl(jsonObject.optString("rptUrl2"));
        reportInfoBean.setIsCollection(0);
        reportInfoBean.setOldFlag(0);

        ReportDetailActivity.start(this, reportInfoBean, 4);
        finish();
    }

    private void openPushMessageDetail(JSONObject jsonObject) {
        Intent intentMessage = new Intent(this, PushMesDetailActivity.class);
        intentMessage.putExtra("PUSHID", jsonObject.optInt("id"));
        intentMessage.putExtra("TITLE", jsonObject.optString("title"));
        intentMessage.putExtra("CONTENT", jsonObject.optString("content"));
        startActivity(intentMessage);
        finish();
    }

    private void queryAndOpenArticle(String articleId, String ifmId) {
        // Article detail needs the cached user's account; with no user or an empty account the
        // push goes to the fallback page.
        User user = UserInfoCache.getInstance().getUserInfo();
        if (user == null || TextUtils.isEmpty(user.getUserAccount())) {
            openFallbackPage();
            return;
        }

        VollyApi.getInformationDetail(user.getUserAccount(), articleId, ifmId,
                PUSH_MODULE_ID, "", "", new OnApiDataReceivedCallback() {
            @Override
            public void onResponse(ResponseResult result) {
                // Anything but a non-null RInformationDetail with return code 10000 is a failure
                // and shows a toast before falling back.
                if (result == null || result.getReturnCode() != 10000 || !(result instanceof RInformationDetail)) {
                    Toast.makeText(PushRouterActivity.this, "消息打开失败", Toast.LENGTH_SHORT).show();
                    openFallbackPage();
                    return;
                }

                RInformationDetail rInformationDetail = (RInformationDetail) result;
                // A null returnData gives an empty category, which goes to the last branch with
                // "0".
                String ifmCategoryName = rInformationDetail.returnData == null
                        ? ""
                        : rInformationDetail.returnData.getIfmCategoryName();
                // The video category opens MangguoTvnewsActvity, the stock forum category opens
                // NewsDetailActivity with "1", and any other category opens it with "0"; finish
                // runs only after this response arrives.
                if ("视频".equals(ifmCategoryName)) {
                    MangguoTvnewsActvity.start(PushRouterActivity.this, articleId, ifmId, PUSH_MODULE_ID);
                } else if ("股吧".equals(ifmCategoryName)) {
                    NewsDetailActivity.start(PushRouterActivity.this, articleId, ifmId, PUSH_MODULE_ID, "1");
                } else {
                    NewsDetailActivity.start(PushRouterActivity.this, articleId, ifmId, PUSH_MODULE_ID, "0");
                }
                finish();
            }
        });
    }

    private void openFallbackPage() {
        // With no cached user the guide screen opens; otherwise the home screen starts with login
        // 1 and CLEAR_TOP, which removes activities above an existing home screen in the task.
        if (UserInfoCache.getInstance().getUserInfo() == null) {
            startActivity(new Intent(this, GuideActivity.class));
        } else {
            Intent intent = new Intent(this, HomePagerActivity.class);
            intent.putExtra("login", 1);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }
}
