/*
 * Builds and queues Volley HTTP requests of four kinds (form POST, GET with parameters in the
 * path, JSON POST and multipart upload) and turns each reply into an instance of a ResponseResult
 * subclass using fastjson. The static context and server URL set by initDingCaiApi back one
 * request queue, created on first use and shared by all instances. initDingCaiApi must therefore
 * run before a path-based request is built or any request is started. Each instance holds one URL,
 * one parameter map, one target bean class and one callback. Successful replies pass through
 * dispatchResponse, which may redirect to login or log in again before calling back; transport
 * errors call back directly with code 1001.
 */
package com.eldavo.volly;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.request.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.orhanobut.logger.Logger;
import com.eldavo.ZingGrowApp;
import com.eldavo.activity.login.LoginActivity;
import com.eldavo.bean.User;
import com.eldavo.cache.UserInfoCache;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VollyJsonObjectRequest {


    public static final String TAG = "DayHR_ZhongZhou_Volley";

    /**
     * Creates the queue on first use from the static context; until initDingCaiApi has set a
     * context it returns null.
     */
    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null && mContext != null) {
            mRequestQueue = Volley.newRequestQueue(mContext);
        }
        return mRequestQueue;
    }

    /**
     * Tags each request with the given tag, or with TAG when that tag is empty, so queued requests
     * can be cancelled as a group.
     */
    private <T> void addToRequestQueue(Request<T> req, String tag) {

        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    /**
     * String form of the 1001 code that the listeners put into a ResponseResult when parsing or
     * the network fails.
     */
    public static final String PARSE_DATA_FAILED = "1001";
    private static String sServerUrl = "";
    public static Context mContext;
    private String mRequestUrl;
    private HashMap<String, String> mRequestParameters;
    private Class<? extends ResponseResult> mResponseDataBeanClass;
    OnApiDataReceivedCallback mCallback;
    private String mPath;
    private File mUploadFile;
    private String mUploadFileParamName;
    private boolean mIsGetMethod;

    /**
     * Static, so every instance shares one queue.
     */
    private static RequestQueue mRequestQueue;

    /**
     * Must run before the path-based constructors, which read sServerUrl when they are called, and
     * before any request starts, because the queue needs mContext.
     */
    public static void initDingCaiApi(Context context, String serverUrl) {
        mContext = context;
        sServerUrl = serverUrl;
    }


    /**
     * Uses requestUrl as the full address; sServerUrl is not prepended.
     */
    public VollyJsonObjectRequest(String requestUrl, boolean isGetMethod, HashMap<String, String> requestParameters,
                                  Class<? extends ResponseResult> responseDataBeanClass, OnApiDataReceivedCallback callback) {
        mRequestParameters = requestParameters;
        mRequestUrl = requestUrl;
        mCallback = callback;
        mResponseDataBeanClass = responseDataBeanClass;
        this.mIsGetMethod = isGetMethod;
    }


    /**
     * Prepends sServerUrl without adding a separator, so "base/" plus "user/info" gives
     * "base/user/info"; the slash must sit on one side or the other.
     */
    public VollyJsonObjectRequest(boolean isGetMethod, String path, HashMap<String, String> requestParameters,
                                  Class<? extends ResponseResult> responseDataBeanClass, OnApiDataReceivedCallback callback) {
        mRequestParameters = requestParameters;
        mRequestUrl = sServerUrl + path;
        mCallback = callback;
        mResponseDataBeanClass = responseDataBeanClass;
        mIsGetMethod = isGetMethod;
    }

    /**
     * Adds the form field name and the file, which only startToUploadRequest uses.
     */
    public VollyJsonObjectRequest(boolean isGetMethod, String path, HashMap<String, String> requestParameters,
                                  Class<? extends ResponseResult> responseDataBeanClass, OnApiDataReceivedCallback callback,String uploadFileParamName,File file) {

        this(isGetMethod,path, requestParameters, responseDataBeanClass, callback);
        mUploadFileParamName = uploadFileParamName;
        mUploadFile = file;
    }

    /**
     * Branches on mIsGetMethod: POST sends the parameters as a form through NormalPostRequest, and
     * GET folds them into the URL and adds the session cookie header.
     */
    public void startToRequest() {

        if (!mIsGetMethod) {
            NormalPostRequest request = new NormalPostRequest(mRequestUrl, mResponseListener, mErrorListener, mRequestParameters);
            // A 60 s timeout, zero retries and a backoff multiplier of 1 mean a slow request fails
            // once and is not resent.
            request.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 0, 1f));
            request.setShouldCache(false);
            Logger.e("POST" + mRequestUrl);

            addToRequestQueue(request, TAG);
        } else {
            String url = mRequestUrl;
            if (mRequestParameters != null && !mRequestParameters.isEmpty() && mIsGetMethod) {
                // GET parameters are appended to the URL as encoded path segments: key/value/
                for (String key : mRequestParameters.keySet()) {
                    // Example: base "base/" with {id=5, q="a b"} yields "base/id/5/q/a%20b/". The
                    // order follows HashMap iteration, which is not guaranteed, and keys are not
                    // encoded.
                    url = url + key + "/" + Uri.encode(mRequestParameters.get(key)) + "/";
                    Logger.i(TAG, url);
                }
            }

            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET,
                    url, null, mResponseListener, mErrorListener);
            Map<String, String> header = new HashMap<>();
            header.put("Cookie", ZingGrowApp.getJSESSIONID());
            jsObjRequest.setHeaders(header);
            jsObjRequest.setShouldCache(false);
            addToRequestQueue(jsObjRequest, TAG);
        }
    }

    /**
     * Posts the parameter map as a JSON object body with JSON and cookie headers; unlike the other
     * starters it sets no tag, retry policy or cache flag.
     */
    public void startToRequestJson() {
        JSONObject params = new JSONObject(mRequestParameters);
        JsonObjectRequest jor = new JsonObjectRequest(Request.Method.POST, mRequestUrl, params, mResponseListener, mErrorListener);
        Map<String, String> header = new HashMap<>();
        header.put("Accept", "application/json");
        header.put("Content-Type", "application/json; charset=UTF-8");
        header.put("Cookie", ZingGrowApp.getJSESSIONID());
        jor.setHeaders(header);
        getRequestQueue().add(jor);

    }

    /**
     * Needs the constructor that takes a file; the reply arrives as a raw string through
     * mMultiPartResponseListener.
     */
    public void startToUploadRequest() {
        MultipartPostRequest request = new MultipartPostRequest(mRequestUrl, mMultiPartResponseListener, mErrorListener, mRequestParameters, mUploadFileParamName, mUploadFile);
        request.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 0, 1f));
        request.setShouldCache(false);
        Logger.e("UPLOAD" + mRequestUrl);

        addToRequestQueue(request, TAG);
    }

    /**
     * Converts the JSON reply into mResponseDataBeanClass; if both parse attempts throw, a
     * ResponseResult with code 1001 is dispatched, so dispatchResponse always receives a non-null
     * result.
     */
    private Response.Listener<JSONObject> mResponseListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            ResponseResult res = null;
            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                res = JSON.parseObject(jsonObject.toString(), mResponseDataBeanClass);
            } catch (Exception e) {
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    res = JSON.parseObject(jsonObject.toString(), mResponseDataBeanClass);
                } catch (Exception e1) {
                    e.printStackTrace();
                    Logger.e("mResponseListener", "数据解析错误");
                     res = new ResponseResult(1001, "数据异常");
                   }

            }
            dispatchResponse(res);
        }
    };

    /**
     * Routes a parsed result. Codes 10006 and 10007 open LoginActivity with the server message and
     * never invoke mCallback, 99994 triggers a new login, and any other code goes to mCallback
     * unchanged.
     */
    private void dispatchResponse(ResponseResult res) {
        if (res.getReturnCode() == 10006) {
            LoginActivity.startWithMessage(mContext, res.getReturnMessage());
        }else if (res.getReturnCode() == 10007) {
            LoginActivity.startWithMessage(mContext, res.getReturnMessage());
        } else if (res.getReturnCode() == 99994) {
            // Session expired: log in again with the cached credentials
            final User user = UserInfoCache.getInstance().getUserInfo();
            // After a successful login the caller receives this placeholder, with code 10010 and
            // an empty message, instead of the original reply, so it has to send its request
            // again.
            final ResponseResult finalRes = new ResponseResult(10010, "");
            // Logs in with the cached account and password; any code other than 10000 opens
            // LoginActivity and leaves mCallback uncalled.
            VollyApi.Login(user.getUserAccount(), user.getUserPwd(), "1",new OnApiDataReceivedCallback(){

                    @Override
                    public void onResponse(final ResponseResult response) {
                        if(response.getReturnCode()==10000) {
                            mCallback.onResponse(finalRes);
                            }else{
                            LoginActivity.startWithMessage(mContext, "登录异常，请重新登录");
                        }
                     }
                });
        }else{
            mCallback.onResponse(res);
        }
    }

    private Response.Listener<String> mMultiPartResponseListener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            ResponseResult res = null;
            try {
                // Building a JSONObject here also rejects text that is not JSON, sending it to the
                // 1001 fallback before fastjson runs.
                Logger.e(new JSONObject(response).toString());
                res = JSON.parseObject(response, mResponseDataBeanClass);
            } catch (Exception e) {
                e.printStackTrace();
                res = new ResponseResult(1001, "网络异常");
            }
            dispatchResponse(res);
        }
    };

    /**
     * Transport failures bypass dispatchResponse and report code 1001 straight to mCallback.
     */
    private Response.ErrorListener mErrorListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            Logger.e("Error: " + error.getMessage());
            mCallback.onResponse(new ResponseResult(1001, "网络异常"));
        }
    };
}
