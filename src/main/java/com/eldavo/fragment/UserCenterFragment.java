/*
 * Builds the user profile page: name, avatar and app version, counts of collections and push
 * messages, the cache size, and entries that open settings, history, feedback and other screens.
 * The view is inflated once and reused across onCreateView calls. loadData builds the dialogs,
 * then loadData, onResume and becoming visible all go through refreshUserCenterData into
 * loadCounts; loadCounts reads local history tables and starts network requests whose callbacks
 * fill the count views. A push event refreshes only the push count. Each entry point first checks
 * isReadyForUi and otherwise just sets countsLoadPending, and the dialog answers come back through
 * onItemClick, which runs clearData or logout.
 */
package com.eldavo.fragment;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.eldavo.R;
import com.eldavo.ZingGrowApp;
import com.eldavo.activity.HomePagerActivity;
import com.eldavo.activity.TextHotkeyActivity;
import com.eldavo.activity.login.LoginActivity;
import com.eldavo.activity.uesrset.AboutActivity;
import com.eldavo.activity.uesrset.ChangePasswordActivity;
import com.eldavo.activity.uesrset.PrivacyActivity;
import com.eldavo.activity.uesrset.PushSettingActivity;
import com.eldavo.activity.uesrset.SettingtxtActivity;
import com.eldavo.activity.usercenter.PushmessageHistoryActivity;
import com.eldavo.activity.usercenter.UserCollectionActivity;
import com.eldavo.activity.usercenter.UserHistoryActivity;
import com.eldavo.base.BaseFragment;
import com.eldavo.bean.CollectionBean;
import com.eldavo.bean.PushMessageEventbean;
import com.eldavo.bean.PushReadnumBean;
import com.eldavo.cache.SearchInfoCache;
import com.eldavo.cache.UserInfoCache;
import com.eldavo.db.entity.HistoryNews;
import com.eldavo.db.entity.HistoryReport;
import com.eldavo.db.manager.HistoryNewsDaoManager;
import com.eldavo.db.manager.HistoryReportDaoManager;
import com.eldavo.event.UpGradeEventBus;
import com.eldavo.imageload.MImageLoader;
import com.eldavo.manage.AppManager;
import com.eldavo.utils.DataCleanManager;
import com.eldavo.utils.SPUtils;
import com.eldavo.utils.ToastUtils;
import com.eldavo.volly.OnApiDataReceivedCallback;
import com.eldavo.volly.ResponseResult;
import com.eldavo.volly.VollyApi;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the shared OnItemClickListener for its three AlertViews and tells them apart by
 * reference in onItemClick.
 */
public class UserCenterFragment extends BaseFragment implements OnItemClickListener{

    /**
     * Kept across view recreation, so inflation, the first bind and the EventBus registration
     * happen once per fragment instance.
     */
    private View rootView;
    /**
     * Confirmation dialogs for clearing the cache, logging out and the account-cancel notice; they
     * stay null until initViews gets past its readiness and user checks.
     */
    private AlertView mAlertView, mAlertViewClose, mAlertViewAccountcance;

    /*用户头像*/
    @BindView(R.id.user_center_iv_userhead)
    CircleImageView userCenterIvUserhead;
    /*用户名*/
    @BindView(R.id.user_center_tv_username)
    TextView userCenterTvUsername;
    /*检查更新*/
    @BindView(R.id.user_center_ll_setting)
    LinearLayout userCenterLlSetting;
    /*版本号*/
    @BindView(R.id.user_center_tv_version)
    TextView userCenterTvVersion;
    /*退出账号*/
    @BindView(R.id.btn_login_out)
    Button btnLoginOut;
    /*注销*/
    @BindView(R.id.account_cance)
    LinearLayout llacountcance;
    /*浏览历史*/
    @BindView(R.id.user_center_ll_historycontent)
    LinearLayout LlHistorycontent;
    /*清除缓存*/
    @BindView(R.id.user_center_ll_history)
    LinearLayout userCenterLlHistory;
    /*收藏*/
    @BindView(R.id.user_center_ll_collection)
    LinearLayout userCenterLlCollection;
    /*推送消息数量*/
    @BindView(R.id.tv_history_number)
    TextView tvHistoryNumber;
    /*字体设置*/
    @BindView(R.id.ll_text_setting)
    LinearLayout llTextSetting;
    /*收藏数量*/
    @BindView(R.id.tv_collect_number)
    TextView tvCollectNumber;
    /*缓存大小*/
    @BindView(R.id.tv_clear_number)
    TextView tvClearNumber;
    /*关于我们*/
    @BindView(R.id.user_about)
    LinearLayout userAbout;
    /*意见反馈*/
    @BindView(R.id.user_feedback)
    LinearLayout userFeedback;
    /*修改密码*/
    @BindView(R.id.user_changepassword)
    LinearLayout userChangepassword;
    @BindView(R.id.tv_updata_tips)
    TextView tvUpdataTips;
    /*推送信息*/
    @BindView(R.id.user_history)
    LinearLayout userHistory;

    @BindView(R.id.ll_push_setting)
    LinearLayout userPushSetting;

    @BindView(R.id.user_show_privacy_agreement)
    LinearLayout llinearLayoutPrivacyAgreement;

    @BindView(R.id.img_redpointpush)
    ImageView imgRedpoint;

    @BindView(R.id.ll_text_hotkey)
    LinearLayout llinearLayouthotkey;
    /**
     * Opened on the HOMEPAGEDATA store in initViews and cleared on a successful logout.
     */
    private SPUtils spUtils;
    /**
     * Sum of rows in the two local history tables, recomputed by each loadCounts.
     */
    private int historyNumber;
    /**
     * Set true whenever a refresh is asked for before the views are ready, and set false when
     * refreshUserCenterData or loadCounts runs.
     */
    private boolean countsLoadPending;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration sits inside this branch so that a view recreated from the cached rootView
        // does not register the fragment with EventBus a second time; onDestroy undoes it once.
        if(rootView==null){
            rootView =  inflater.inflate(R.layout.activity_user_center, null);
            ButterKnife.bind(this,rootView);
            EventBus.getDefault().register(this);
        }
        // A cached view may still be attached to the container it had before, and a View can have
        // only one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding again on every call rebinds the annotated fields to rootView, including on calls
        // that reuse it.
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    private void initViews() {
        // The three dialogs and spUtils are created only here; onClick and logout rely on this
        // having run first.
        if (!isReadyForUi() || mUser == null) {
            return;
        }
        //版本号
        userCenterTvVersion.setText("V " + getVersion());
        //用户名
        userCenterTvUsername.setText(mUser.getUserName());
        //用户头像
        MImageLoader.displayImage(mUser.getGroupimage(),userCenterIvUserhead);

        // Each dialog passes this fragment as its listener, and onItemClick matches the dialog
        // object by identity, so these fields must hold the same instances that are shown.
        mAlertView = new AlertView("温馨提示", "清除缓存后历史记录会清空", "取消", new String[]{"确定"}, null,
                getActivity(), AlertView.Style.Alert, this);
        mAlertViewClose = new AlertView("温馨提示", "退出当前账号", "取消", new String[]{"确定"}, null,
                getActivity(), AlertView.Style.Alert, this);
        mAlertViewAccountcance = new AlertView("温馨提示", "APP账号是示例科技合作公司账号，\n需要注销请拨打座机12345678\n与业务员联系商谈", "取消", new String[]{"确定"}, null,
                getActivity(), AlertView.Style.Alert, this);
        spUtils = new SPUtils("HOMEPAGEDATA");
    }

    @OnClick({R.id.user_center_ll_setting, R.id.user_center_ll_historycontent, R.id.user_center_ll_collection, R.id.account_cance,
            R.id.btn_login_out, R.id.ll_text_setting, R.id.user_about, R.id.user_center_ll_history, R.id.user_show_privacy_agreement,R.id.user_changepassword, R.id.user_feedback, R.id.user_history, R.id.ll_push_setting,R.id.ll_text_hotkey})
    public void onClick(View view) {
        // Dialog entries only show a dialog here; the actual work runs later from onItemClick
        // after the user confirms.
        switch (view.getId()) {
            case R.id.user_center_ll_setting://检查更新
                ZingGrowApp.checkAppUpdate(getActivity());
                break;
            case R.id.user_center_ll_historycontent://浏览记录
                UserHistoryActivity.start(getActivity());
                break;
            case R.id.user_center_ll_collection://收藏
                UserCollectionActivity.start(getActivity());
                break;
            case R.id.ll_text_setting://字体设置
                startActivity(new Intent(getActivity(), SettingtxtActivity.class));
                break;
            case R.id.account_cance://注销
                mAlertViewAccountcance.show();
                break;
            case R.id.btn_login_out://退出登录
                mAlertViewClose.show();
                break;
            case R.id.user_about: //关于我们
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.user_center_ll_history: // 清除缓存
                mAlertView.show();
                break;
            case R.id.user_show_privacy_agreement: // 隐私政策
                startActivity(new Intent(getActivity(), PrivacyActivity.class));
                break;
            case R.id.user_changepassword: //修改密码
                // The account named demoaccount is blocked from changing its password and gets a
                // toast instead of the change-password screen.
                if (!mUser.getUserAccount().equals("demoaccount")) {
                    ChangePasswordActivity.start(getActivity());
                } else {
                    ToastUtils.showShortToast(getActivity(), "体验帐号不能修改密码");
                }
                break;
            case R.id.user_feedback: //反馈
                //进入意见反馈界面
                FeedbackAPI.openFeedbackActivity();
                break;
            case R.id.user_history: //推送历史界面
                startActivity(new Intent(getActivity(), PushmessageHistoryActivity.class));
                break;
                case R.id.ll_push_setting: //推送设置
                startActivity(new Intent(getActivity(), PushSettingActivity.class));
                break;
            case R.id.ll_text_hotkey: //热词
                startActivity(new Intent(getActivity(), TextHotkeyActivity.class));
              break;
        }
    }


    /**
     * 退出登录
     */
    private void logout() {
        // The server is asked to log out first; all local clearing happens inside the callback, so
        // nothing is removed before the reply.
        VollyApi.LoginOut(mUser.getUserAccount(), new OnApiDataReceivedCallback() {
            @Override
            public void onResponse(ResponseResult result) {
                // Return code 10000 marks a successful logout; only then is local state cleared,
                // otherwise the server message is shown and the user stays logged in. An answer
                // that comes after the fragment left its activity still clears local state.
                if (result.getReturnCode()==10000){
                    // Notifications, saved search keys, both history tables and the cached user
                    // info are wiped before any screen change, so the login screen starts with
                    // none of the old user's data.
                    NotificationManager notifyManager = (NotificationManager) ZingGrowApp.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    notifyManager.cancelAll();
                    SearchInfoCache.getInstance().deleteSearchKeys();
                    HistoryNewsDaoManager.getInstance().getSession().getHistoryNewsDao().deleteAll();
                    HistoryReportDaoManager.getInstance().getSession().getHistoryReportDao().deleteAll();
                    UserInfoCache.getInstance().deleteUserInfo();
                    //跳转到登录界面（首页还在时）
                    if (getActivity() != null) {
                        LoginActivity.start(getActivity());
                    }
                    // Clears the HOMEPAGEDATA store that initViews opened.
                    spUtils.clear();
                    /*关闭首页*/
                    AppManager.getAppManager().finishActivity(HomePagerActivity.class);
                }else if (getActivity() != null){
                    ToastUtils.showShortToast(getActivity(),result.getReturnMessage());
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        // Pairs with the single registration made when rootView was first inflated.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Sticky: EventBus keeps the last upgrade event and delivers it when onCreateView registers
     * this fragment, its views bound, so an answer that came before the views still sets the tip.
     */
    @Subscribe(sticky = true)
    public void messageUpGrade(UpGradeEventBus upGradeEventBus){
        if (!isReadyForUi()) {
            return;
        }
        // Upgrade available swaps the version text for the update tip; otherwise the version text
        // comes back and the tip hides.
        if (upGradeEventBus.getIsUpGrade()) {
            tvUpdataTips.setVisibility(View.VISIBLE);
            userCenterTvVersion.setVisibility(View.GONE);
        } else {
            tvUpdataTips.setVisibility(View.GONE);
            userCenterTvVersion.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void pushUserMessage(PushMessageEventbean pushMessageEventbean){
        // Only the push count and red dot are refreshed here, not the collection count or cache
        // size.
        if (!isReadyForUi()) {
            countsLoadPending = true;
            return;
        }
        getPushmesgNum();
    }

    /**
     * Any exception, such as a missing package entry or no attached activity, yields the fixed
     * text 未知版本 instead of a version name.
     */
    public String getVersion() {
        try {
            PackageManager pm = getActivity().getPackageManager();
            PackageInfo pinfo = pm.getPackageInfo(getActivity().getPackageName(), 0);
            return pinfo.versionName;
        } catch (Exception e) {
            return "未知版本";
        }
    }


    @Override
    public boolean loadData() {
        if (!isReadyForUi()) {
            countsLoadPending = true;
            return false;
        }
        initViews();
        refreshUserCenterData();
        return true;
    }
    /*获取收藏数量*/
    private void getCollectionNumber(){
        VollyApi.getCollectionNumber(new OnApiDataReceivedCallback() {
            @Override
            public void onResponse(ResponseResult result) {
                try {
                    // A reply that is not a CollectionBean, or any other failure, is caught and
                    // swallowed, so the count view simply keeps its old text.
                    CollectionBean collectionBean = (CollectionBean) result;
                    tvCollectNumber.setText(collectionBean.getReturnData()+"");
                } catch (Exception e) {
                }
            }
        });
    }

    /*获取推送数量*/
    private void getPushmesgNum(){
        VollyApi.getPushmesReadNum(new OnApiDataReceivedCallback() {
            @Override
            public void onResponse(ResponseResult result) {
                try {
                    PushReadnumBean pushReadnumBean = (PushReadnumBean) result;
                    // Counts above 99 are capped for display: 150 shows as 99+, while 42 shows as
                    // 42.
                    if(pushReadnumBean.getReturnData().getCount()>99){
                        tvHistoryNumber.setText("99"+"+");
                    }else {
                        tvHistoryNumber.setText(pushReadnumBean.getReturnData().getCount()+"");
                    }
                    // The red dot depends on the unread count alone, so 30 messages with 0 unread
                    // show 30 and no dot.
                    if(pushReadnumBean.getReturnData().getUnreadCount()>0){
                        //显示小红点
                        imgRedpoint.setVisibility(View.VISIBLE);
                    }else {
                        //隐藏小红点
                        imgRedpoint.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isReadyForUi()) {
            refreshUserCenterData();
        } else if (isVisibleToUser) {
            countsLoadPending = true;
        }
    }

    private void loadCounts(){
        if (!isReadyForUi()) {
            countsLoadPending = true;
            return;
        }
        countsLoadPending = false;
        // Both tables are read in full on the calling thread; for example 3 news rows and 2 report
        // rows give historyNumber 5.
        List<HistoryNews> historyNewses = HistoryNewsDaoManager.getInstance().getSession().getHistoryNewsDao().loadAll();
        List<HistoryReport> historyReports = HistoryReportDaoManager.getInstance().getSession().getHistoryReportDao().loadAll();
        historyNumber = historyNewses.size() + historyReports.size();
        // The two count requests are asynchronous and fill their views later, while the cache size
        // below is computed and shown right away.
        getCollectionNumber();
        getPushmesgNum();
        // getCacheSize returns an empty string on failure, which leaves this view blank.
        tvClearNumber.setText(getCacheSize());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isReadyForUi()) {
            refreshUserCenterData();
        } else {
            countsLoadPending = true;
        }
    }

    /*清理缓存*/
    public void clearData() {
        if (!isReadyForUi()) {
            countsLoadPending = true;
            return;
        }
        // Caches, both history tables and search keys are cleared before loadCounts, so the recount
        // reads the emptied state.
        DataCleanManager.clearAllCache(getActivity());
        HistoryNewsDaoManager.getInstance().getSession().getHistoryNewsDao().deleteAll();
        HistoryReportDaoManager.getInstance().getSession().getHistoryReportDao().deleteAll();
        SearchInfoCache.getInstance().deleteSearchKeys();
        loadCounts();
        /*延迟1秒执行*/
        new Handler().postDelayed(new Runnable() {
            public void run() {
                ToastUtils.showShortToast(getActivity(),"清理完成");
                tvClearNumber.setText("0.0M");
            }
        }, 1000);
    }


    /**
     * Returns an empty string instead of throwing when DataCleanManager cannot compute the size.
     */
    private String getCacheSize() {
        String totalCacheSize = "";
        try {
            totalCacheSize = DataCleanManager.getTotalCacheSize(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalCacheSize;
    }

    /**
     * True only when the fragment is attached, has an activity, and every view the refresh paths
     * write to has been bound; each public entry point checks this before touching views.
     */
    private boolean isReadyForUi() {
        return rootView != null
                && isAdded()
                && getActivity() != null
                && userCenterTvVersion != null
                && userCenterTvUsername != null
                && userCenterIvUserhead != null
                && tvHistoryNumber != null
                && tvCollectNumber != null
                && tvClearNumber != null
                && tvUpdataTips != null
                && imgRedpoint != null;
    }

    @Override
    public void onItemClick(Object o, int position) {
        // Only position 0 acts; each dialog lists one button besides cancel, 确定. Clicks from
        // mAlertViewAccountcance match neither branch, so that dialog only shows its text.
        if(o == mAlertView) {
            if(position == 0) { //清除缓存
                clearData();
            }
        }else if(o == mAlertViewClose) {
            if(position == 0) { //退出登录
                logout();
            }
        }
    }

    /**
     * Shared by loadData, onResume and setUserVisibleHint to clear the pending mark and reload
     * every count.
     */
    private void refreshUserCenterData() {
        countsLoadPending = false;
        loadCounts();
    }

}
