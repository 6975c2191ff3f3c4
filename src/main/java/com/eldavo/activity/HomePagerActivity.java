/*
 * Runs the app's four-tab home screen: a CustomViewPager of monitor, video, report and user-center
 * fragments, driven by a BottomNavigationView with a red-dot badge over each tab, plus a login
 * dialog and an account-expiry card. onCreate binds views, registers with EventBus, stores the
 * current session id, wires the tab and page listeners, builds the badges and login helpers, then
 * calls ensureSessionThenInitHome. That step builds the home at once when the intent says the
 * session is ready and the instance is fresh. Otherwise it first logs in again with the cached
 * account and password, and on failure returns to LoginActivity. Later, EventBus subscribers
 * switch tabs and redraw badges, while hasInitializedHome and isRestoringSession stop home setup
 * and relogin from running twice.
 */
package com.eldavo.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.logger.Logger;
import com.eldavo.R;
import com.eldavo.ZingGrowApp;
import com.eldavo.activity.login.LoginActivity;
import com.eldavo.base.BaseActivity;
import com.eldavo.bean.RedPoint;
import com.eldavo.bean.RedPointInfo;
import com.eldavo.bean.UserInfo;
import com.eldavo.cache.UserInfoCache;
import com.eldavo.crash.CrashUploader;
import com.eldavo.event.MonitorTabSwitchEvent;
import com.eldavo.event.RedPointEventBus;
import com.eldavo.event.UpGradeEventBus;
import com.eldavo.event.UserCenterEventBus;
import com.eldavo.fragment.HomeFragmentPagerAdapter;
import com.eldavo.fragment.MonitorFragment;
import com.eldavo.fragment.NewRepoterFragment;
import com.eldavo.fragment.UserCenterFragment;
import com.eldavo.fragment.VideoFragment;
import com.eldavo.helper.RedPointManager;
import com.eldavo.manage.AppManager;
import com.eldavo.utils.BadgeUtils;
import com.eldavo.utils.FloatingCommentEntryHelper;
import com.eldavo.utils.HomePagerLoginHelper;
import com.eldavo.utils.LoginDialogAnimationHelper;
import com.eldavo.utils.SPUtils;
import com.eldavo.volly.OnApiDataReceivedCallback;
import com.eldavo.volly.ResponseResult;
import com.eldavo.volly.VollyApi;
import com.eldavo.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class HomePagerActivity extends BaseActivity {

    private static final String TAG = "HomePagerActivity";

    /**
     * Intent extra set to true only by startWithReadySession; on a fresh launch it lets the
     * activity skip the relogin step.
     */
    public static final String EXTRA_SESSION_READY = "session_ready";

    //底部tabBar底部圆点的集合
    private List<Badge> badgeViews = new ArrayList<>();
    private BottomNavigationView navigation;
    /**
     * Maps each bottom tab to pager index 0 to 3 and resets the status bar before switching.
     * Returning true marks the tab as selected, while false leaves the previous tab highlighted.
     * The user-center tab gets a transparent status bar without fitsSystemWindows, so that page
     * draws under the bar.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_information:
                    ImmersionBar.with(HomePagerActivity.this).statusBarColor(R.color.white).fitsSystemWindows(true).init();
                    homepagerViewpager.setCurrentItem(0);
                    return true;
                case R.id.navigation_video:
                    ImmersionBar.with(HomePagerActivity.this).statusBarColor(R.color.white).fitsSystemWindows(true).init();
                    homepagerViewpager.setCurrentItem(1);
                    return true;
                case R.id.navigation_report:
                    ImmersionBar.with(HomePagerActivity.this).statusBarColor(R.color.white).fitsSystemWindows(true).init();
                    homepagerViewpager.setCurrentItem(2);
                    return true;
                case R.id.navigation_user_center:
                    //游客账号，弹出登录框
                    if (mUser.getUserAccount().equals("zhongzhoutest")) {
                        // For the guest account literal the login dialog opens, and returning
                        // false keeps the old tab checked, so the pager never reaches index 3.
                        loginDialogAnimationHelper.open();
                        return false;
                    }
                    ImmersionBar.with(HomePagerActivity.this).statusBarColor("#00000000").fitsSystemWindows(false).init();
                    homepagerViewpager.setCurrentItem(3);
                    return true;
            }
            // Any item id not listed above is not selected.
            return false;
        }
    };
    /**
     * Last item checked by onPageSelected; it stays null until the first page change, and until
     * then item 0 is taken as the checked one.
     */
    private MenuItem menuItem;
    /**
     * Horizontal offset passed to every badge's setGravityOffset; onCreate sets it to 25 for the
     * "1x" small-width setting and to 31 otherwise.
     */
    private int badgeOffsetX = 31;

    @BindView(R.id.floatingactionbar)
    ImageView floatingactionbar;
    private FloatingCommentEntryHelper floatingCommentEntryHelper;
    private HomePagerLoginHelper homePagerLoginHelper;

    @BindView(R.id.dialog_tv_call1)
    TextView dialogTvCall1;
    @BindView(R.id.dialog_tv_call2)
    TextView dialogTvCall2;
    @BindView(R.id.dialog_et_username)
    EditText dialogEtUsername;
    @BindView(R.id.dialog_et_password)
    EditText dialogEtPassword;
    @BindView(R.id.dialog_bt_login)
    Button dialogBtLogin;
    @BindView(R.id.dialog_iv_close)
    ImageView dialogIvClose;
    @BindView(R.id.dialog_login_content)
    LinearLayout dialogLoginContent;
    @BindView(R.id.dialog_login_scroll)
    ScrollView dialogLoginScroll;

    @BindView(R.id.homepager_viewpager)
    CustomViewPager homepagerViewpager;
    @BindView(R.id.homepager_bt_login)
    Button homepagerBtLogin;
    private LoginDialogAnimationHelper loginDialogAnimationHelper;
    @BindView(R.id.homepager_dialog_login)
    LinearLayout homepagerDialogLogin;
    //超期引导的控件
    @BindView(R.id.homepager_tv_overbe_content)
    TextView homepagerTvOverbeContent;
    //点击关闭的按钮
    @BindView(R.id.homepager_bt_close_overbe)
    Button homepagerBtCloseOverbe;

    @BindView(R.id.homepager_ll_login_overbe)
    CardView homepagerLlLoginOverbe;
    /**
     * Goes from 0 to 1 on the first onResume; no code in this class changes it after that.
     */
    private int hlTag = 0;
    /**
     * Guards initHomeAfterSessionReady, so the pager adapter, red points, floating entry and
     * update check are set up at most once per activity instance.
     */
    private boolean hasInitializedHome = false;
    /**
     * True while a relogin request is in flight and cleared when its callback runs; a second
     * restore call made in between returns at once.
     */
    private boolean isRestoringSession = false;
    /**
     * True when onCreate received a saved-state bundle. It forces the relogin path and stops
     * CommentActivity from being opened again.
     */
    private boolean isActivityRecreated = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isActivityRecreated = savedInstanceState != null;
        Logger.d(TAG, "onCreate recreated=" + isActivityRecreated);
        if (isActivityRecreated) {
            // Drops the saved support-fragment state before super.onCreate can restore it, so the
            // old pager fragments are not rebuilt; setupViewPager later adds fresh instances.
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        ButterKnife.bind(this);

        //eventbus
        EventBus.getDefault().register(this);

        //保存session，不存在时保存空字符串
        SPUtils spUtils = new SPUtils("widthResolving");
        // Saves the current session id under key "seesion" in the "widthResolving" preferences,
        // writing an empty string when there is none; this happens before any relogin clears the
        // id.
        if (ZingGrowApp.getJSESSIONID() != null) {
            spUtils.put("seesion", ZingGrowApp.getJSESSIONID());
        } else {
            spUtils.put("seesion", "");
        }
        pixelDensity = getResources().getDisplayMetrics().density;

//--------------------------------------------------------初始化界面Viewpager开始----------------------------------------------------------
        homepagerViewpager.setOffscreenPageLimit(4);

//---------------------------------------------------------初始化界面done-----------------------------------------------------------------

//--------------------------------------------------------初始化底部的Tab栏开始------------------------------------------------------------
        navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // A null tint list makes the menu icons draw in their own colors instead of the default
        // checked and unchecked tint.
        navigation.setItemIconTintList(null);
        // Keeps the bottom bar in step when the page changes without a tab tap, for example
        // through setCurrentItem from an event.
        homepagerViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Unchecks the recorded item, or item 0 if none is recorded yet, then checks and
                // records the item at the new position. This relies on the menu order matching
                // pager order 0 to 3.
                if (menuItem != null) {
                    menuItem.setChecked(false);
                } else {
                    navigation.getMenu().getItem(0).setChecked(false);
                }
                navigation.getMenu().getItem(position).setChecked(true);
                menuItem = navigation.getMenu().getItem(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //去掉活动的左右滑动功能
        closeSwipeBack();
//----------------------------------------------------初始化done--------------------------------------------------------

//--------------------------------------------------------底部圆点的添加开始--------------------------------------------
        View userCenterTab = navigation.findViewById(R.id.navigation_user_center);
        View informationTab = navigation.findViewById(R.id.navigation_information);
        View reportTab = navigation.findViewById(R.id.navigation_report);
        View videoTab = navigation.findViewById(R.id.navigation_video);

        // Reads "smallwidth" from the same preferences; the value "1x" pulls badges nearer the
        // icon, with an offset of 25 instead of 31.
        if (spUtils.getString("smallwidth").equals("1x")) {
            badgeOffsetX = 25;
        } else {
            badgeOffsetX = 31;

        }
        //bindTarget中的参数是Badge所要依附的视图，例如底部导航条的某个图标
        badgeViews.add(new QBadgeView(this).bindTarget(informationTab).setShowShadow(false).setBadgeText("").setGravityOffset(badgeOffsetX, 8, true).setBadgePadding(5, true));
        // List order is information, video, report, user center, the same as pager indexes 0 to 3.
        // RedPointManager receives the list in this order, and the upgrade badge is taken as index
        // 3.
        badgeViews.add(new QBadgeView(this).bindTarget(videoTab).setShowShadow(false).setBadgeText("").setGravityOffset(badgeOffsetX, 8, true).setBadgePadding(5, true));
        badgeViews.add(new QBadgeView(this).bindTarget(reportTab).setShowShadow(false).setBadgeText("").setGravityOffset(badgeOffsetX, 8, true).setBadgePadding(5, true));
        badgeViews.add(new QBadgeView(this).bindTarget(userCenterTab).setShowShadow(false).setBadgeText("").setGravityOffset(badgeOffsetX, 8, true).setBadgePadding(5, true));
        //之后更新某个Badge的时候，只需要使用相应的setter方法即可
        badgeViews.get(0).setBadgeNumber(0);
        // A count of 0 hides each QBadgeView until red-point data arrives.
        badgeViews.get(1).setBadgeNumber(0);
        badgeViews.get(2).setBadgeNumber(0);
        badgeViews.get(3).setBadgeNumber(0);
        //----------------------------------------------------底部圆点的添加done--------------------------------------------------------
        initLoginHelper();
        initLoginDialogAnimation();
        initLoginDialogSafeArea();
        initLoginDialogBlankClose();

        // Last step of onCreate; it may finish the activity, or defer home setup until a network
        // login answers.
        ensureSessionThenInitHome();
    }

//=============================================================================自定义方法区域====================================================================================
    private void initUpdate() {
        // 检测版本更新
        ZingGrowApp.checkAppUpdate(this);
    }


    /**
     * 这个方法是拍照的权限
     **/
    private void takePhotoPermission() {
        String[] perList = new String[]{Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        // Asks for camera and both storage permissions with code 22 whenever camera is not
        // granted. Both branches make the same request; the rationale branch only shows a toast
        // first, and the storage permissions are not checked on their own.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                //权限已被拒绝过
                Toast.makeText(HomePagerActivity.this, "用户曾拒绝打开相机权限", Toast.LENGTH_SHORT).show();
                ActivityCompat.requestPermissions(this, perList, 22);

            } else {//第一次请求权限
                ActivityCompat.requestPermissions(this, perList, 22);
            }
        }
    }

    /**
     * 初始化红点数据
     **/
    private void initRedPoint() {
        // Fetches red-point entries for the current user. Only return code 10000 counts as
        // success: the response is cast to RedPoint, merged through RedPointManager.syncRedPoints,
        // and the resulting list is drawn on the tabs. Any other code leaves the badges unchanged.
        VollyApi.getRedPoint(mUser.getUserId(), new OnApiDataReceivedCallback() {
            @Override
            public void onResponse(ResponseResult response) {
                if (response.getReturnCode() == 10000) {
                    RedPoint redPoint = (RedPoint) response;
                    List<RedPointInfo> redPointInfo = redPoint.getReturnData();
                    List<RedPointInfo> list = RedPointManager.syncRedPoints(redPointInfo);
                    showTabBarRedPoint(list);
                }
            }
        });
    }

//=============================================================================自定义方法区域====================================================================================

//=============================================================================事件总线区域====================================================================================

    @Override
    protected void onResume() {
        super.onResume();
        if (hlTag == 0) {
            hlTag = 1;
        }
    }


    @Override
    protected void onDestroy() {
        // Matches the register call in onCreate, so the bus no longer delivers events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //-------------------------------------------------------------------事件总线区域--------------------------------------------------------------------
//一级页面 点击跳转到 个人中心
    @Subscribe()
    public void onMessage(UserCenterEventBus jumpUsercenter) {
        // Setting the selected id runs the same tab listener, so a guest account gets the login
        // dialog instead of the user-center page.
        if (jumpUsercenter.isOpenUserCenter()) {
            //需要打开个人中心时才去重置选中的tab
            navigation.setSelectedItemId(R.id.navigation_user_center);
        }
    }


    //红点信息的获取
    @Subscribe()
    public void onMessage(RedPointEventBus redPointEvent) {
        // Same rendering path as the first fetch in initRedPoint, fed by events posted from
        // elsewhere.
        showTabBarRedPoint(redPointEvent.getRedPoint());

    }

    //根据红点信息显示底部tab的红色圆点
    private void showTabBarRedPoint(List<RedPointInfo> list) {
        // Joins each entry's ifmId after ":" only to build the log line, then passes the badges
        // and list to RedPointManager. Any exception, including one from a null list, is caught
        // and ignored, so the badges keep their previous state.
        try {
            String redPointIds = ":";
            for (int r = 0; r < list.size(); r++) {
                redPointIds = redPointIds + list.get(r).getIfmId();
            }
            Logger.e("homepager我收到来自红点的消息了，消息的内容为" + redPointIds + "555555");

            RedPointManager.renderHomeBottomTabBadges(badgeViews, list);

        } catch (Exception e) {

        }
    }


    //接收到是否升级的广播
    @Subscribe()
    public void messageUpGrade(UpGradeEventBus upGradeEventBus) {
        // The upgrade flag affects only the user-center badge at index 3.
        RedPointManager.renderUpgradeBadge(badgeViews.get(3), upGradeEventBus.getIsUpGrade());
    }

//---------------------------------------------------------------------------------事件总线区域-------------------------------------------------------------

    /**
     * 请求权限*
     */
    private void requestPermission() {
        // Requests both storage permissions through PermissionsUtil only when they are not already
        // held; the granted and denied callbacks do nothing.
        if (!PermissionsUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                }


                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                }
            }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, false, null);
        }

    }


    /**
     * The order of addFragment fixes the pager indexes (0 monitor, 1 video, 2 report, 3 user
     * center) that the tab listener and badge list depend on. It runs once per instance, through
     * initHomeAfterSessionReady.
     */
    private void setupViewPager(ViewPager viewPager) {
        HomeFragmentPagerAdapter adapter = new HomeFragmentPagerAdapter(getSupportFragmentManager());

        adapter.addFragment(new MonitorFragment());
        adapter.addFragment(new VideoFragment());
        adapter.addFragment(new NewRepoterFragment());
        adapter.addFragment(new UserCenterFragment());
        viewPager.setAdapter(adapter);
    }

    /**
     * Launches without the session-ready flag, so the new instance always logs in again first. The
     * "login" extra of 1 makes it open CommentActivity once after setup.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, HomePagerActivity.class);
        starter.putExtra("login", 1);
        context.startActivity(starter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The first back press shows a toast and records the time, and a second press within 2000
        // ms exits through AppManager. For example, presses at 0 and 1500 ms exit, while presses
        // at 0 and 2500 ms only restart the timer. The key is consumed in both cases.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                AppManager.getAppManager().AppExit(this);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private long exitTime = 0;//退出程序
    /**
     * The call entries copy the number shown into phone before callPhone, which reads that field
     * both now and later in the permission callback. Tapping the dialog backdrop closes it here
     * and also through the listener from initLoginDialogBlankClose.
     */
    @OnClick({R.id.homepager_bt_login, R.id.homepager_dialog_login, R.id.dialog_bt_login, R.id.dialog_iv_close, R.id.dialog_tv_call1, R.id.dialog_tv_call2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.homepager_bt_login:
                loginDialogAnimationHelper.open();
                break;
            case R.id.dialog_iv_close:
                loginDialogAnimationHelper.close();
                break;

            case R.id.homepager_dialog_login:
                loginDialogAnimationHelper.close();
                break;

            case R.id.dialog_bt_login:
                homePagerLoginHelper.submitLogin();
                break;
            case R.id.dialog_tv_call1:
                phone = dialogTvCall1.getText().toString();
                callPhone();
                break;
            case R.id.dialog_tv_call2:
                phone = dialogTvCall2.getText().toString();
                callPhone();
                break;
            default:
                break;
        }
    }

    float pixelDensity;
    private String phone;

    private void callPhone() {
        // Without CALL_PHONE it asks with request code 1, and the call is placed later in
        // onRequestPermissionsResult using the stored phone. With the permission, ACTION_CALL
        // dials at once without a confirmation screen.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phone));
            startActivity(intent);

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 1 returns without calling super. Code 22 comes from takePhotoPermission, and only
        // its first result, the camera permission, is checked.
        if (requestCode == 1) {
            // On grant it dials the number stored before the request was made; on denial it only
            // shows a toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            } else {
                Toast.makeText(this, "暂无拨打电话权限", Toast.LENGTH_SHORT).show();
            }
            return;
        } else if (requestCode == 22) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //授权
                Toast.makeText(HomePagerActivity.this, "用户授权相机权限", Toast.LENGTH_SHORT).show();
            } else {
                //用户拒绝授权
                Toast.makeText(HomePagerActivity.this, "用户拒绝相机权限", Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    //关闭超期提示
    @OnClick(R.id.homepager_bt_close_overbe)
    public void onViewClicked() {
        // Hides the expiry card for this instance only; refreshUserDependentViews shows it again
        // the next time the home is built with the flag at 1.
        homepagerLlLoginOverbe.setVisibility(View.GONE);
    }
    private void initFloatingCommentEntry() {
        // Created only after the session is ready, from initHomeAfterSessionReady.
        floatingCommentEntryHelper = new FloatingCommentEntryHelper(this, floatingactionbar);
        floatingCommentEntryHelper.attach();
    }

    private void initLoginHelper() {
        // The helper keeps the username and password fields and reads them when dialog_bt_login
        // calls submitLogin.
        homePagerLoginHelper = new HomePagerLoginHelper(this, dialogEtUsername, dialogEtPassword);
    }

    private void initLoginDialogAnimation() {
        // Gets the dialog container and the login button; every open and close in this class goes
        // through this helper.
        loginDialogAnimationHelper = new LoginDialogAnimationHelper(homepagerDialogLogin, homepagerBtLogin);
    }

    private void initLoginDialogSafeArea() {
        if (dialogIvClose == null) {
            return;
        }
        // Moves the close icon down by the status-bar height so the bar does not cover it. Each
        // call adds to the current padding, so it must run only once.
        dialogIvClose.setPadding(
                dialogIvClose.getPaddingLeft(),
                dialogIvClose.getPaddingTop() + getStatusBarHeight(),
                dialogIvClose.getPaddingRight(),
                dialogIvClose.getPaddingBottom());
    }

    private int getStatusBarHeight() {
        // Looks up the system "status_bar_height" dimension and returns 0 when the platform has no
        // such resource.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    private void initLoginDialogBlankClose() {
        // A tap that reaches the backdrop, the scroll view or the content layout closes the
        // dialog.
        View.OnClickListener closeListener = view -> loginDialogAnimationHelper.close();
        homepagerDialogLogin.setOnClickListener(closeListener);
        dialogLoginScroll.setOnClickListener(closeListener);
        dialogLoginContent.setOnClickListener(closeListener);
    }

    /**
     * Meant for a caller that has just logged in; the flag lets a fresh instance skip the relogin.
     */
    public static void startWithReadySession(Context context) {
        Intent starter = new Intent(context, HomePagerActivity.class);
        starter.putExtra("login", 1);
        starter.putExtra(EXTRA_SESSION_READY, true);
        context.startActivity(starter);
    }

    private void ensureSessionThenInitHome() {
        boolean sessionReady = getIntent().getBooleanExtra(EXTRA_SESSION_READY, false);
        Logger.d(TAG, "ensureSessionThenInitHome sessionReady=" + sessionReady + ", recreated=" + isActivityRecreated);
        // The launching intent keeps its extras across recreation, so the flag alone cannot tell a
        // fresh launch from a restored one. A recreated instance therefore always logs in again.
        if (sessionReady && !isActivityRecreated) {
            initHomeAfterSessionReady();
            return;
        }
        restoreSessionThenInitHome();
    }

    private void initHomeAfterSessionReady() {
        if (hasInitializedHome) {
            return;
        }
        // Set before the steps below, so any re-entry during setup returns early.
        hasInitializedHome = true;
        Logger.d(TAG, "initHomeAfterSessionReady");
        // Runs first so the login button and expiry card reflect mUser, which the relogin path has
        // just replaced.
        refreshUserDependentViews();
        setupViewPager(homepagerViewpager);
        initRedPoint();
        initFloatingCommentEntry();
        initUpdate();
        // Opens CommentActivity at most once. The extra is removed so later reads of the same
        // intent see 0, and a recreated instance skips it.
        if (!isActivityRecreated && getIntent().getIntExtra("login", 0) == 1) {
            getIntent().removeExtra("login");
            startActivity(new Intent(this, CommentActivity.class));
        }
    }

    private void refreshUserDependentViews() {
        // The guest account literal shows the login button, and any other account hides it. An
        // expiration flag of 1 shows the card, with the message after two full-width spaces used
        // as an indent.
        if (mUser.getUserAccount().equals("zhongzhoutest")) {
            homepagerBtLogin.setVisibility(View.VISIBLE);
        } else {
            homepagerBtLogin.setVisibility(View.GONE);
        }
        if (mUser.getXyaccountexpirationmessage() == 1) {
            homepagerLlLoginOverbe.setVisibility(View.VISIBLE);
            homepagerTvOverbeContent.setText("　　" + mUser.getAccountexpirationmessage());
        } else {
            homepagerLlLoginOverbe.setVisibility(View.GONE);
        }
    }

    private void restoreSessionThenInitHome() {
        if (isRestoringSession) {
            return;
        }
        // Marked as in flight before the credential check. With no usable credential the user goes
        // to LoginActivity with a message and this activity finishes.
        isRestoringSession = true;
        if (!hasLoginCredential()) {
            LoginActivity.startWithMessage(this, "登录状态异常，请重新登录");
            finish();
            return;
        }
        String userPwd = mUser.getUserPwd();
        // Clears the app-wide session id before the new login request is sent.
        ZingGrowApp.setJSESSIONID(null);
        VollyApi.Login(mUser.getUserAccount(), userPwd, "0", new OnApiDataReceivedCallback() {
            @Override
            public void onResponse(ResponseResult response) {
                isRestoringSession = false;
                // Success needs a non-null response, return code 10000 and a UserInfo body; every
                // other outcome goes to the else branch.
                if (response != null && response.getReturnCode() == 10000 && response instanceof UserInfo) {
                    UserInfo userInfo = (UserInfo) response;
                    // The returned user record gets the local password before it is cached, so a
                    // later restore still has a credential. mUser is then replaced, pending crash
                    // logs are uploaded, and the home is built.
                    userInfo.returnData.setUserPwd(userPwd);
                    UserInfoCache.getInstance().updataUserInfo(userInfo.returnData);
                    mUser = userInfo.returnData;
                    CrashUploader.uploadPendingCrashLogsAfterLogin(mContext);
                    initHomeAfterSessionReady();
                } else {
                    // Any failed or unexpected response sends the user back to login and closes
                    // this screen.
                    LoginActivity.startWithMessage(HomePagerActivity.this, "登录失败，请重新登录");
                    finish();
                }
            }
        });
    }

    private boolean hasLoginCredential() {
        // Needs a non-null user with a non-empty account and a non-empty password.
        return mUser != null
                && mUser.getUserAccount() != null && mUser.getUserAccount().length() > 0
                && mUser.getUserPwd() != null && mUser.getUserPwd().length() > 0;
    }

    /**
     * Delivered on the main thread. It shows page 0 with the white status bar used for the first
     * tab, and onPageSelected then updates the bottom bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MonitorTabSwitchEvent event) {
        ImmersionBar.with(this).statusBarColor(R.color.white).fitsSystemWindows(true).init();
        homepagerViewpager.setCurrentItem(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Resets the count held by BadgeUtils to 0 every time the activity is paused.
        BadgeUtils.setBadgeCount(this, 0);
    }
}
