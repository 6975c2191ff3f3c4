/*
 * Turns each screen-level request into a call against the app's server: every public method fills
 * a RequestParams map of text values, picks a relative endpoint path and a response bean class,
 * and hands both with the caller's callback to VollyJsonObjectRequest, which runs the request and
 * delivers the parsed result. initVollyApi passes the context and base URL to
 * VollyJsonObjectRequest, and the other methods supply only relative paths. Some methods put
 * arguments into the map and others append them to the path as a query string. Login and LoginOut
 * also read app-wide state from ZingGrowApp (channel id, push id), and getRepoartList reads the
 * current user from UserInfoCache.
 */
package com.eldavo.volly;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.jpush.android.api.JPushInterface;

import com.eldavo.ZingGrowApp;
import com.eldavo.bean.CollectionBean;
import com.eldavo.bean.Commentbody;
import com.eldavo.bean.DataLookforboard;
import com.eldavo.bean.HotInfo;
import com.eldavo.bean.LuanchAdviceBean;
import com.eldavo.bean.NewsLikeBean;
import com.eldavo.bean.NewsRepoterBean;
import com.eldavo.bean.PushListBean;
import com.eldavo.bean.PushReadnumBean;
import com.eldavo.bean.PushSettingBean;
import com.eldavo.bean.RInformationDetail;
import com.eldavo.bean.RInformationList;
import com.eldavo.bean.RedPoint;
import com.eldavo.bean.RepoartList;
import com.eldavo.bean.ReportCollection;
import com.eldavo.bean.ReportDetailObj;
import com.eldavo.bean.RifmList;
import com.eldavo.bean.UserInfo;
import com.eldavo.cache.UserInfoCache;
import com.eldavo.utils.AppInfoUtils;
import com.eldavo.utils.SPUtils;

import java.io.File;
import java.util.HashMap;

/**
 * Holds only static helpers and the nested RequestParams type; no instance state is kept, so every
 * call builds its own params map and request object.
 */
public class VollyApi {

    /**
     * Forwards the context and base URL to VollyJsonObjectRequest, the place that holds the base
     * URL; the endpoint methods below pass only relative paths such as "user/login.do?".
     */
    public static void initVollyApi(Context context, String requestBasicUrl) {
        VollyJsonObjectRequest.initDingCaiApi(context, requestBasicUrl);
    }

    /**
     * 登录
     * @param account
     * @param password
     * @param listener 返回UserInfo
     */

    public static void Login(String account, String password,String LoginType,OnApiDataReceivedCallback listener){
        RequestParams requestParams=new RequestParams();
        // Clears the app-wide JSESSIONID before the login request is built, so the login starts
        // with no session id stored in ZingGrowApp.
        ZingGrowApp.setJSESSIONID(null);
        requestParams.put("account",account);
        requestParams.put("password",password);
        // This is the integer versionCode as text. For example, 42 is
        // sent as "42", and the value is "" when the package lookup fails.
        String versionCode =getVersionCode(ZingGrowApp.getContext())  ;
        requestParams.put("versionNumber", versionCode);
        // A missing channel id is sent as an empty string, so the appChannelId key is present in
        // every login request.
        if(ZingGrowApp.getChannelId() == null){
            requestParams.put("appChannelId", "");
        }else{
            requestParams.put("appChannelId", ZingGrowApp.getChannelId());
        }
        // Uses the push id cached on ZingGrowApp first; only when it is null or empty does it ask
        // JPush for the registration id of this device.
        String pushId = ZingGrowApp.getjPushId();
        if (pushId == null || pushId.isEmpty()) {
            pushId = JPushInterface.getRegistrationID(ZingGrowApp.getContext());
            // Only a non-empty registration id is cached, so if JPush has none yet, the next login
            // asks JPush again instead of reusing an empty value.
            if (pushId != null && !pushId.isEmpty()) {
                ZingGrowApp.setjPushId(pushId);
            }
        }
        // A null push id becomes "", so the jPushId key is always sent.
        requestParams.put("jPushId",  pushId == null ? "" : pushId);

        requestParams.put("deviceType", 0);// 0表示android， 1IOS ，
        requestParams.put("platform", "JPush");// platform=****平台名称，例如：信鸽，点睛
        requestParams.put("phoneType", AppInfoUtils.getDeviceBrand());// 设备类型，手机型号
        requestParams.put("phoneSystem", AppInfoUtils.getSystemVersion());// 手机系统版本
        requestParams.put("loginType", LoginType);
        // The appType value depends on the HarmonyOS check: 5 when AppInfoUtils reports HarmonyOS,
        // 3 otherwise.
        if(AppInfoUtils.getHarmonyOS()){
            requestParams.put("appType",5);
        }else{
            requestParams.put("appType",3);
        }
        // Reads the stored "seesion" value from the "widthResolving" preferences and sends it as
        // preSessionId with every "bjg_sid=" removed; for example "bjg_sid=abc123" is sent as
        // "abc123". Null or empty gives "". Any exception while reading is swallowed, and the
        // login then goes out with no preSessionId key at all.
        try {
            SPUtils sp=new SPUtils("widthResolving");
            if (sp.getString("seesion") == null || "".equals(sp.getString("seesion"))) {
                requestParams.put("preSessionId", "");
            } else {
                requestParams.put("preSessionId", sp.getString("seesion").replace("bjg_sid=", ""));
            }
        }catch (Exception e){
        }
        // The response is parsed into UserInfo and passed to the listener; this class does nothing
        // else with the result.
        new VollyJsonObjectRequest(false, "user/login.do?", requestParams,
                UserInfo.class,listener).startToRequest();
    }


    /**
     * 根据用户注册的信息获取用户订阅的分组
     * @param listener 返回RifmList
     */
    public static void getifms(String user_account,OnApiDataReceivedCallback listener){
        RequestParams requestParams=new RequestParams();
        requestParams.put("user_account",user_account);
        // The account name is the only parameter; the result is parsed into RifmList.
        new VollyJsonObjectRequest(false, "informationDistribute/queryIformationByUserName.do?", requestParams,
                RifmList.class,listener).startToRequest();
    }

    /**
     * 每个订阅分组获取的信息列表
     * 用于第一次获取，上拉加载等
     * @param ifmId
     * @param timestamp ""为0
     * @param listener  返回RInformationList
     */
    public static void getInformationList(int ifmId,String timestamp,OnApiDataReceivedCallback listener){
        RequestParams requestParams=new RequestParams();
        // The key is spelled "ifmid" here, while other methods use "ifmId"; the timestamp is sent
        // as the caller gives it.
        requestParams.put("ifmid",ifmId);
        requestParams.put("timestamp",timestamp);
        new VollyJsonObjectRequest(false, "informationDistribute/queryByIDlastTimestamp.do?", requestParams,
                RInformationList.class,listener).startToRequest();
    }



    /**
     * 获得每个分组下日报列表
     * @param pageIndex
     * @param pageSize
     * @param moduleId
     * @param listener
     */

    public static void getRepoartList(int pageIndex,int pageSize,int moduleId,OnApiDataReceivedCallback listener){
        RequestParams requestParams=new RequestParams();
        requestParams.put("pageIndex",pageIndex);
        requestParams.put("pageSize",pageSize);
        // Takes the user id from UserInfoCache rather than from a parameter, so a user must
        // already be cached before this is called; the moduleId argument is sent under the key
        // cycleId.
        requestParams.put("userId", UserInfoCache.getInstance().getUserInfo().getUserId());
        requestParams.put("cycleId",moduleId);
        new VollyJsonObjectRequest(false, "rpt/display/v5/selectAllByIduserId.do?", requestParams,
                RepoartList.class,listener).startToRequest();
    }


    /**
     * 获取详情数据
     * @param user_account
     * @param articleId
     * @param ifmId
     * @param category
     * @param listener 返回RInformationDetail
     */
    public static void getInformationDetail(String user_account,String articleId,String ifmId,String category,
                                            String keywords,String articleType,
                                            OnApiDataReceivedCallback listener){
        RequestParams requestParams=new RequestParams();
        requestParams.put("articleId",articleId);
        requestParams.put("user_account",user_account);
        requestParams.put("ifmId",ifmId);
        // The category argument goes out under the key moduleId, and keywords and articleType are
        // passed through unchanged.
        requestParams.put("moduleId",category);
        requestParams.put("keywords",keywords);
        requestParams.put("articleType",articleType);
        new VollyJsonObjectRequest(false, "informationDistribute/queryContentByArticleId.do?", requestParams,
                RInformationDetail.class,listener).startToRequest();
    }


    /**
     * 更多推荐
     * @param groupId
     * @param timestamp
     * @param listener 返回RInformationList
     */
    public static void getInformationMoreLike(String groupId,String timestamp,String ifmId,
                                              OnApiDataReceivedCallback listener){
        RequestParams requestParams=new RequestParams();
        // The group, subscription id and timestamp are all sent as text, and the result uses the
        // same RInformationList shape as getInformationList.
        requestParams.put("groupId",groupId);
        requestParams.put("ifmId",ifmId);
        requestParams.put("timestamp",timestamp);
        new VollyJsonObjectRequest(false, "informationDistribute/queryLikeByarticleId.do?", requestParams,
                RInformationList.class,listener).startToRequest();
    }

    /**
     * 收藏或取消收藏
     * @param user_account
     * @param ifm_id
     * @param articleId
     * @param isCollection 是否是收藏
     * @param listener 返回ResponseResult
     */
    public static void isCollection(String user_account,String ifm_id,String articleId,int isCollection,String title,String moduleId,String category,
                                    OnApiDataReceivedCallback listener){
        RequestParams requestParams=new RequestParams();
        requestParams.put("user_account",user_account);
        requestParams.put("ifm_id",ifm_id);
        requestParams.put("articleId",articleId);
        // isCollection is an int and is stored through RequestParams.put(String, int), so 1 is
        // sent as "1" and 0 as "0"; the server's reply is parsed into ResponseResult.
        requestParams.put("isCollection",isCollection);
        requestParams.put("title",title);
        requestParams.put("moduleId",moduleId);
        requestParams.put("category",category);
        new VollyJsonObjectRequest(false, "enshrine/addOrDeleteEnshrine.do?", requestParams,
                ResponseResult.class,listener).startToRequest();
    }

    /**
     * 获取收藏列表
     * @param user_account
     * @param page
     * @param listener 返回RInformationList
     */
    public static void getCollection(String user_account,int page,String category,
                                     OnApiDataReceivedCallback listener){
        RequestParams requestParams=new RequestParams();
        requestParams.put("user_account",user_account);
        requestParams.put("page",page);
        requestParams.put("category",category);
        // The page number is converted to text by RequestParams; category is passed through as
        // given.
        new VollyJsonObjectRequest(false, "informationDistribute/queryUserEnshrine.do?", requestParams,
                RInformationList.class,listener).startToRequest();
    }

    /**
     * 获取股吧的收藏列表
     * @param page
     * @param listener
     */
    public static void getGubaCollection(int page,
                                         OnApiDataReceivedCallback listener){
        RequestParams requestParams=new RequestParams();
        requestParams.put("page",page);
        // Only the page number is sent, with no account; this guba list goes to the stb/enshrine
        // path and is parsed into RInformationList.
        new VollyJsonObjectRequest(false, "stb/enshrine/query", requestParams,
                RInformationList.class,listener).startToRequest();
    }


    /**
     * 文章搜索
     * @param user_account 用户id
     * @param KewWord 关键词
     * @param timestamp 时间戳
     * @param start 搜索开始时间
     * @param end 搜索结束时间
     * @param articles 文章分类Id 分割"，"
     * @param globalFlag 0 根据订阅表查询， 1查询全部数据
     * @param listener 返回为RInformationList
     */
    public static void SearchInfo(String user_account,String KewWord,String timestamp,String start,String end,String articles,
                                  String globalFlag,String pageIndex,OnApiDataReceivedCallback listener){
        // Every search argument is already a String, pageIndex included, so the values are sent
        // exactly as the caller formats them; articles carries the comma-separated category ids.
        RequestParams requestParams=new RequestParams();
        requestParams.put("user_account",user_account);
        requestParams.put("KewWord",KewWord);
        requestParams.put("timestamp",timestamp);
        requestParams.put("start",start);
        requestParams.put("end",end);
        requestParams.put("articles",articles);
        requestParams.put("globalFlag",globalFlag);
        requestParams.put("pageIndex",pageIndex);
        new VollyJsonObjectRequest(false, "informationDistribute/queryKewWorkLike.do?", requestParams,
                RInformationList.class,listener).startToRequest();
    }

    /**
     * 修改密码
     * @param userId 用户ID
     * @param pwd1 原密码
     * @param pwd2 新密码
     *
     * @param listener 返回为
     *                 {
     *                 "returnCode": "0000",
     *                 "errorMsg": "修改密码成功"
     *                 }
     */
    public static void ChangePassword(int userId,String pwd1,String pwd2,
                                  OnApiDataReceivedCallback listener){
        RequestParams requestParams=new RequestParams();
        // The user id is converted to text; both passwords are sent as given, and the reply is
        // parsed into ResponseResult.
        requestParams.put("userId",userId);
        requestParams.put("pwd1",pwd1);
        requestParams.put("pwd2",pwd2);
        new VollyJsonObjectRequest(false, "user/mpdifyPwd.do?", requestParams,
                ResponseResult.class,listener).startToRequest();
    }

    /**
     * 获取日报详情
     * @param rptId 日报文章id
     * @param moduleId 期刊id
     * @param operationId 用户id
     * @param userId App 用户Id
     * @param listener
     *  *                 {
     *  *                 "returnCode": "0000",
     *  *                 "errorMsg": ""
     *  *                 "reportDetail":ReportDetailObj
     *  *                 }
     */
    public static void getReportInfo(String rptId,String moduleId,int operationId,int userId,
                                     OnApiDataReceivedCallback listener){
        RequestParams requestParams=new RequestParams();
        requestParams.put("rptId",rptId);
        requestParams.put("moduleId",moduleId);
        // userId and operationId are ints, stored as decimal text; rptId and moduleId are strings.
        requestParams.put("userId",userId);
        requestParams.put("operationId",operationId);
        new VollyJsonObjectRequest(false, "rpt/display/selectModuleData.do?", requestParams,
                ReportDetailObj.class,listener).startToRequest();
    }

    /**
     * 日报收藏或取消收藏
     * @param ropertId 日报文章id
     * @param userId app 用户ID
     * @param isCollection 是否是收藏
     * @param operationId 操作人ID
     * @param listener
     *  *                 {
     *  *                 "returnCode": "0000",
     *  *                 "errorMsg": ""
     *  *                 }
     */
    public static void ReportIsCollection(String ropertId,String userId,int isCollection,int operationId,
                                          OnApiDataReceivedCallback listener){
        RequestParams requestParams=new RequestParams();
        requestParams.put("ropertId",ropertId);
        // Here userId is a String, not an int as in the report methods around it, so the caller
        // formats it.
        requestParams.put("userId",userId);
        requestParams.put("isCollection",isCollection);
        requestParams.put("operationId",operationId);
        new VollyJsonObjectRequest(false, "rpt/enshrine/collectcancel.do?", requestParams,
                ResponseResult.class,listener).startToRequest();
    }

    /**
     * 获取我的日报收藏列表
     * @param pageIndex
     * @param pageSize
     * @param userId app 用户ID
     * @param listener
     */
    public static void getCollectionRepoartList(int pageIndex,int pageSize,int userId,
                                                OnApiDataReceivedCallback listener){
        RequestParams requestParams=new RequestParams();
        // Paging values and the user id are all ints and become text through RequestParams.
        requestParams.put("pageIndex",pageIndex);
        requestParams.put("pageSize",pageSize);
        requestParams.put("userId",userId);
        new VollyJsonObjectRequest(false, "rpt/enshrine/selectAll.do?", requestParams,
                RepoartList.class,listener).startToRequest();
    }

    /**
     * 获取理财日报是否是自己收藏过的
     * @param userId App 用户Id
     * @param reportId 日报Id
     * @param listener
     *                 {
     *                 "returnCode": "0000",
     *                 "errorMsg": "",
     *                 "reportCollection": [
     *                 "5",
     *                 "922"
     *                 ]
     *                 }
     */
    public static void getRepoartCollection(int userId,int reportId,
                                            OnApiDataReceivedCallback listener){
        RequestParams requestParams=new RequestParams();
        // Both ids are ints; the reply is parsed into ReportCollection.
        requestParams.put("userId",userId);
        requestParams.put("reportId",reportId);
        new VollyJsonObjectRequest(false, "rpt/enshrine/queryByrptIduserId.do?", requestParams,
                ReportCollection.class,listener).startToRequest();
    }

    /**
     * 退出登录
     * @param account
     * @param listener 返回ResponseResult
     */
    public static void LoginOut(String account, OnApiDataReceivedCallback listener){
        RequestParams requestParams=new RequestParams();
        requestParams.put("account",account);
        // Unlike Login, this does not ask JPush for a registration id; it sends whatever
        // ZingGrowApp holds, or "" when it is null.
        if(ZingGrowApp.getChannelId() == null){
            requestParams.put("appChannelId", "");
        }else{
            requestParams.put("appChannelId", ZingGrowApp.getChannelId());
        }
        if(ZingGrowApp.getjPushId() == null){
            requestParams.put("jPushId", "");
        }else{
            requestParams.put("jPushId", ZingGrowApp.getjPushId());
        }

        requestParams.put("deviceType", 0);// 0表示android， 1IOS ，
        requestParams.put("platform", "JPush");// platform=****平台名称，例如：信鸽，点睛

        // The account and channel id are sent to the unbind endpoint; the reply is parsed into
        // ResponseResult.
        new VollyJsonObjectRequest(false, "user/deleteBindByAccountAndChannelId.do?", requestParams,
                ResponseResult.class,listener).startToRequest();
    }
    /**
     * 显示小红点接口
     * @param userId
     * @param listener 返回RedPoint
     */
    public static void getRedPoint(int userId,
                                            OnApiDataReceivedCallback listener){
        RequestParams requestParams=new RequestParams();
        // Only the user id is sent; the reply is parsed into RedPoint.
        requestParams.put("userId",userId);
        new VollyJsonObjectRequest(false, "informationDistribute/v5/showRedPoint.do?", requestParams,
                RedPoint.class,listener).startToRequest();
    }



    /**
     * 获取评论数据
     * @param articleId
     * @param page
     * @param listener
     */
     public static void getPinglunData (String articleId,int page,OnApiDataReceivedCallback listener){
         RequestParams requestParams=new RequestParams();

         // The params map stays empty; articleId and page are joined into the path instead, so
         // articleId "A1" with page 2 gives "commentDistribute/getData?articleId=A1&page=2".
         new VollyJsonObjectRequest(false, "commentDistribute/getData"+"?"+"articleId="+articleId+"&page="+page, requestParams,
                 Commentbody.class,listener).startToRequest();
     }

    /**
     * 股吧收藏或取消收藏
     * @param articleId
     * @param isCollection
     * @param ifmId
     * @param title
     * @param moduleId
     * @param listener
     * returnCode：0000表示成功 其余表示失败；
     * data返回的是当前收藏的状态 0：未收藏 1：已收藏
     * *                 {
     *                 "returnCode": "0000",
     *                 "errorMsg": "",
     *                 "data":"1"
     *                 }
     */
    public static void GubaCollect(String articleId,int isCollection,String ifmId,String title,String moduleId,
                                    OnApiDataReceivedCallback listener){
        RequestParams requestParams=new RequestParams();
        // The same five values are all sent in the params map, and the reply's data field carries
        // the new state as the javadoc describes.
        requestParams.put("articleId",articleId);
        requestParams.put("isCollection",isCollection);
        requestParams.put("ifmId",ifmId);
        requestParams.put("title",title);
        requestParams.put("moduleId",moduleId);

        new VollyJsonObjectRequest(false, "stb/enshrine/addOrDeleteEnshrine?", requestParams,
                ResponseResult.class,listener).startToRequest();
    }


    /**
     * Returns the package's integer versionCode as text, for example 42 as "42"; if the package is
     * not found the exception is printed and "" is returned.
     */
    public static String getVersionCode(Context ctx) {
        String versionCode = "";
        PackageManager pManager = ctx.getPackageManager();
        PackageInfo pInfo;//获取程序的版本号
        try {
            pInfo = pManager.getPackageInfo(ctx.getPackageName(), 0);
            versionCode = pInfo.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    /**
     * 理财报
     * @param listener

     */
    public static void getNewRepoterHomeData(OnApiDataReceivedCallback listener){
        RequestParams requestParams=new RequestParams();

        // No parameters are sent; the reply is parsed into NewsRepoterBean.
        new VollyJsonObjectRequest(false, "rpt/display/selectNewest.do", requestParams,
                NewsRepoterBean.class,listener).startToRequest();
    }

    /**
     * 获得背景图片
     * @param listener
     */
    public static void getSplashbkImageData(OnApiDataReceivedCallback listener){
        RequestParams requestParams = new RequestParams();

    }

    /**
     * 获得数据看板
     * @param listener
     */
    public static void getDatalookboard(OnApiDataReceivedCallback listener){
        RequestParams requestParams=new RequestParams();
        // Sends an empty params map and parses the reply into DataLookforboard.
        new VollyJsonObjectRequest(false, "kanBan/index.do", requestParams,
                DataLookforboard.class,listener).startToRequest();
    }

    /**
     * 记录阅读
     * @param userId
     * @param rptCycled
     * @param listener
     */
    public static void sendRepoterRead(int userId, int rptCycled, int rptId,
                                       OnApiDataReceivedCallback listener){
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId",userId);
        // The rptCycled argument is sent under the key rptCycleId, next to the user and report
        // ids.
        requestParams.put("rptCycleId",rptCycled);
        requestParams.put("rptId",rptId);
        new VollyJsonObjectRequest(false, "rpt/display/readRptInfo.do", requestParams,
                ResponseResult.class,listener).startToRequest();
    }

    /**
     * 获得收藏数量
     * @param listener
     */
    public static void getCollectionNumber(OnApiDataReceivedCallback listener){
        RequestParams requestParams = new RequestParams();

        // No parameters are sent; the count comes back parsed into CollectionBean.
        new VollyJsonObjectRequest(false, "enshrine/enshrineNum.do", requestParams,
                CollectionBean.class,listener).startToRequest();

    }

    /**
     * Fetches the login background picture data with no parameters, parsed into LuanchAdviceBean.
     */
    public static  void getLuanchAdvicetop(OnApiDataReceivedCallback listener){
        RequestParams requestParams = new RequestParams();
        new VollyJsonObjectRequest(false, "user/loginBgPicture.do", requestParams,
                LuanchAdviceBean.class,listener).startToRequest();
    }


    /**
     *
     * 点赞与取消点赞
     */
    public static void clickRpterLike(String rptId, OnApiDataReceivedCallback listener){
        RequestParams requestParams = new RequestParams();
        // rptId is joined into the path as a query string, and the params map stays empty; the
        // reply shares the NewsLikeBean shape with getRpterLke.
        new VollyJsonObjectRequest(false, "user/rptLike.do?rptId="+rptId, requestParams,
                NewsLikeBean.class,listener).startToRequest();
    }

    /**
     * 判断理财报是否是点过赞
     */
    public static void getRpterLke(String rptId, OnApiDataReceivedCallback listener){
        RequestParams requestParams = new RequestParams();
        // Same path-built query as clickRpterLike, but it reads the like state instead of toggling
        // it.
        new VollyJsonObjectRequest(false, "rpt/display/isLike.do?rptId="+rptId, requestParams,
                NewsLikeBean.class,listener).startToRequest();
    }

    /**
     * 文字点赞
     * returnCode：0000表示成功 其余表示失败；
     * state返回的是状态 0：点赞 1：取消点赞
     */
    public static void newsClicklike(String articleId, OnApiDataReceivedCallback listener){
        RequestParams requestParams = new RequestParams();
        // articleId goes in the path; per the javadoc, the state in NewsLikeBean tells whether
        // this call liked or unliked.
        new VollyJsonObjectRequest(false, "user/articleLike.do?articleId="+articleId, requestParams,
                NewsLikeBean.class,listener).startToRequest();
    }



    /**
     * 获取当前用户的推送消息配置信息
     * returnCode：0000表示成功 其余表示失败；
     * pushInfo返回的是当前用户的消息推送配置信息
     * startTime=xxx(07:59) 开始推送时间
     * ptushInterval=xxx 间隔时间(单位：分钟
     * endTime=xxx(23:59) 结束推送时间
     * endTime=xxx 推送状态(0：关闭 1：开启)
     * daysOfPush=xxx(1) 推送日(周一) 1-7
     */
    public static void getPushSetting(OnApiDataReceivedCallback listener){
        RequestParams requestParams = new RequestParams();
        // Passes true as the first constructor argument, as getPushList, getPushmesReadNum,
        // getLikeState and getHotkeyData also do; every other endpoint here passes false.
        new VollyJsonObjectRequest(true, "user/push", requestParams,
                PushSettingBean.class,listener).startToRequest();
    }


    /**
     *  设置推送消息
     * @param pushStatus 推送状态(0：关闭 1：开启)
     * @param pushStartTime 开始推送时间
     * @param pushInterval 间隔时间(单位：分钟)
     * @param pushEndTime 结束推送时间
     * @param dayOfPushFlag // 推送日(例如：周一的2进制是：1000000 周二：0100000周三：0010000周四：0001000周五：0000100周六：0000010周日：0000001 如果周一二三都推：0... 0111000)
     * @param listener
     * returnCode：0000表示成功 其余表示失败；
     */
    public static void sendPushDataUpdata(String pushStatus, int pushStartTime, int pushInterval,
                                          int pushEndTime,String dayOfPushFlag,
                                       OnApiDataReceivedCallback listener){
        RequestParams requestParams = new RequestParams();
        // pushStatus and dayOfPushFlag are strings passed through as given, and the three times
        // and interval are ints converted to text.
        requestParams.put("pushStatus",pushStatus);
        requestParams.put("pushStartTime",pushStartTime);
        requestParams.put("pushInterval",pushInterval);
        requestParams.put("pushEndTime",pushEndTime);
        requestParams.put("dayOfPushFlag",dayOfPushFlag);

        // This is the only method that sends with startToRequestJson instead of startToRequest.
        new VollyJsonObjectRequest(false, "user/push/update", requestParams,
                ResponseResult.class,listener).startToRequestJson();
    }

    /**
     *
     * @param pageNow 页码
     * @param listener
     *  returnCode：0000表示成功 其余表示失败；
     * content：返回的是当前用户的消息列表
     * contentList=
     * hasReaded 是否已读
     means 消息描述
     createdTime 创建时间
     GENERAL("0", "普通文本"),
     SINGLE_REPORT("1","理财报"),
     SINGLE_DATA_BOARD("2", "数据看板"),
     OTHER("3", "跳转其它(跳b端文章)"),
     */
    public static void getPushList(int pageNow,
                                          OnApiDataReceivedCallback listener){
        RequestParams requestParams = new RequestParams();
        // The page number is put in the path as pageNow, and the params map stays empty.
        new VollyJsonObjectRequest(true, "pushInformInfo/app/list?pageNow="+pageNow, requestParams,
                PushListBean.class,listener).startToRequest();
    }

    /**
     *
     * @param listener
     *  returnCode：0000表示成功 其余表示失败；
     *  content：返回的是当前未读数量
     */
    public static void getPushmesReadNum(
            OnApiDataReceivedCallback listener){
        RequestParams requestParams = new RequestParams();
        // Sends no parameters; the unread count comes back in PushReadnumBean.
        new VollyJsonObjectRequest(true, "pushInformInfo/app/unreadCount", requestParams,
                PushReadnumBean.class,listener).startToRequest();
    }

    /**
     *
     * @param id  消息id
     *  returnCode：0000表示成功 其余表示失败；
     * * 判断是否点过赞
     *  content：返回的是state 0：未点过赞 1：点过赞
     */
    public static void getLikeState(int id,
                                          OnApiDataReceivedCallback listener){
        RequestParams requestParams = new RequestParams();

        // The message id goes in the path; the reply's state tells whether it was liked.
        new VollyJsonObjectRequest(true, "pushInformInfo/app/likeStatus?id="+id, requestParams,
                NewsLikeBean.class,listener).startToRequest();
    }

    /**
     *
     * @param id 消息id
     *  returnCode：0000表示成功 其余表示失败；
     */
    public static void pushStateLike(int id,
                                          OnApiDataReceivedCallback listener){
        RequestParams requestParams = new RequestParams();

        // Unlike getLikeState, the id is sent in the params map, and the first argument is false.
        requestParams.put("id",id);
        new VollyJsonObjectRequest(false, "pushInformInfo/app/like", requestParams,
                ResponseResult.class,listener).startToRequest();
    }


    public static void getHotkeyData(String platform,String bType,
                                    OnApiDataReceivedCallback listener){
        RequestParams requestParams = new RequestParams();
        // Both values go in the path, and bType is sent under the name groupName; for example "a"
        // and "b" give "informationDistribute/v5/hot?platform=a&groupName=b".
        new VollyJsonObjectRequest(true, "informationDistribute/v5/hot?platform="+platform+"&groupName="+bType, requestParams,
                HotInfo.class,listener).startToRequest();
    }

    public static void uploadCrashLog(File crashFile, OnApiDataReceivedCallback listener) {
        // A null, missing or non-regular file sends no request; the listener gets a ResponseResult
        // with code -1 right away on the calling thread.
        if (crashFile == null || !crashFile.exists() || !crashFile.isFile()) {
            notifyCallback(listener, new ResponseResult(-1, "崩溃日志文件不存在"));
            return;
        }
        RequestParams requestParams = new RequestParams();
        // The file is handed to the request under the part name "file" and sent with
        // startToUploadRequest; the params map stays empty.
        new VollyJsonObjectRequest(false, "rpt/app/uploadCrashLog", requestParams,
                ResponseResult.class, listener, "file", crashFile).startToUploadRequest();
    }

    private static void notifyCallback(OnApiDataReceivedCallback listener, ResponseResult result) {
        // A null listener is skipped, so the early error in uploadCrashLog is dropped when no
        // callback was given.
        if (listener != null) {
            listener.onResponse(result);
        }
    }

    /**
     * All parameters are stored as text; the int overload stores String.valueOf(value), so 7
     * becomes "7", and as in any HashMap a repeated key replaces the earlier value.
     */
    public static class RequestParams extends HashMap<String,String>{
        public void put(String key, int value){
            put(key,String.valueOf(value));
        }
    }
}
