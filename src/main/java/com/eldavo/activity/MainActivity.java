/*
 * Home screen that shows one NewsFragment page per column returned by the ifm request, with a
 * title indicator over the ViewPager. Columns load once from onCreate, and the same titleList and
 * fragments lists then feed both the pager adapter and the column popup. The popup's drag callback
 * ends in onFinishDrag, which rebuilds the adapter from those lists and returns to currentItem,
 * the page last reported through the indicator. The activity stays registered on the default
 * EventBus from initView to onDestroy, so an IfmEventBus can switch pages. The back key needs two
 * presses within two seconds to exit.
 */
package com.eldavo.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.viewpagerindicator.TitlePageIndicator;
import com.eldavo.R;
import com.eldavo.activity.login.LoginActivity;
import com.eldavo.activity.search.SearchActivity;
import com.eldavo.activity.usercenter.UserCenterActivity;
import com.eldavo.adapt.ColumnAdapt;
import com.eldavo.base.BaseActivity;
import com.eldavo.bean.RifmList;
import com.eldavo.bean.ifmBean;
import com.eldavo.event.IfmEventBus;
import com.eldavo.fragment.NewsFragment;
import com.eldavo.fragment.NewsFragmentPagerAdapter;
import com.eldavo.helper.MyItemTouchCallback;
import com.eldavo.helper.OnRecyclerItemClickListener;
import com.eldavo.manage.AppManager;
import com.eldavo.utils.ToastUtils;
import com.eldavo.utils.ZingGrowUtil;
import com.eldavo.volly.OnApiDataReceivedCallback;
import com.eldavo.volly.ResponseResult;
import com.eldavo.volly.VollyApi;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity implements MyItemTouchCallback.OnDragListener {
    @BindView(R.id.main_iv_search)
    ImageView mainIvSearch;
    @BindView(R.id.indicator)
    TitlePageIndicator indicator;
    @BindView(R.id.main_iv_usercenter)
    ImageView mainIvUsercenter;
    @BindView(R.id.main_viewpager)
    ViewPager mainViewpager;
    @BindView(R.id.main_relativelayout)
    RelativeLayout mainRelativelayout;//主布局
    @BindView(R.id.main_iv)
    ImageView mainIv;
    @BindView(R.id.main_ll)
    LinearLayout mainLl;
    private RifmList rifmList;
    /**
     * Parallel to titleList: page i shows the fragment built from titleList.get(i), and both lists
     * go to the pager adapter and ColumnAdapt, so their order must stay aligned.
     */
    private ArrayList<NewsFragment> fragments = new ArrayList<>();
    private ArrayList<ifmBean> titleList = new ArrayList<>();
    private NewsFragmentPagerAdapter mAdapter;
    LayoutInflater mInflater;
    private PopupWindow columnPopupWindow;
    /**
     * Starts at 0 and is updated only from the indicator's onPageSelected; onFinishDrag returns to
     * this index.
     */
    private int currentItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        mContext = this;
        mInflater = LayoutInflater.from(this);
        closeSwipeBack();
        initView();
        // Permission is asked after the views and column request are set up; both callbacks are
        // empty, so granting or denying changes nothing here.
        requestPermission();
    }

    private void requestPermission() {
        boolean hasPermission = PermissionsUtil.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (!hasPermission) {
        PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {

                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                }
            }, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, false, null);
        }
    }


    private void initView() {
        // This registration is undone in onDestroy, and IfmEventBus posts reach onMessage only
        // while it holds.
        EventBus.getDefault().register(this);
        initIFM();
    }

    private void initIFM() {
        // Runs asynchronously, and the pager stays without an adapter until this callback
        // succeeds.
        VollyApi.getifms(mUser.getUserAccount(), new OnApiDataReceivedCallback() {
            @Override
            public void onResponse(ResponseResult result) {
                if (result.getReturnCode() == 10000) {
                    rifmList = (RifmList) result;
                    // titleList gets a fresh list, but fragments keeps its contents and is
                    // appended to, giving one NewsFragment per returned column.
                    titleList = new ArrayList<>();
                    for (ifmBean bean : rifmList.returnData) {
                        titleList.add(bean);
                    }
                    for (int i = 0; i < titleList.size(); i++) {
                        fragments.add(NewsFragment.newInstance(titleList.get(i), "other"));
                    }

                    mAdapter = new NewsFragmentPagerAdapter(getSupportFragmentManager(), fragments, titleList);
                    mainViewpager.setAdapter(mAdapter);
                    // TitlePageIndicator needs a pager that already has its adapter, so this must
                    // follow setAdapter.
                    indicator.setViewPager(mainViewpager);
                    indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            currentItem = position;
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                } else if(result.getReturnCode() == 10007){
                    LoginActivity.startWithMessage(mContext,result.getReturnMessage());
                } else {
                    ToastUtils.showShortToast(mContext, result.getReturnMessage());
                }
            }
        });
    }

    @Subscribe
    public void onMessage(IfmEventBus bus) {
        // getIfm is used directly as the page index. ViewPager clamps it to 0..count-1 and ignores
        // it while no adapter is set.
        mainViewpager.setCurrentItem(bus.getIfm());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        context.startActivity(starter);
    }


    @OnClick({R.id.main_iv_search, R.id.indicator, R.id.main_iv_usercenter})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.main_iv_search: //搜索页面
                SearchActivity.start(mContext);
                break;
            case R.id.indicator: //拖动栏目
                showColumnPopup();
                break;
            case R.id.main_iv_usercenter: //个人中心
                UserCenterActivity.start(mContext);
                break;
        }
    }

    /**
     * The popup is built on the first call and kept. Later calls only dim the window and show the
     * same instance again, so the view inflated above is used only once. The adapter keeps the
     * list references it was given on that first call.
     */
    private void showColumnPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_column, null);
        if (null != columnPopupWindow) {
            ZingGrowUtil.backgroundAlpha(this, 0.5f);
            columnPopupWindow.showAtLocation(mainRelativelayout, Gravity.TOP, 0, 0);
            return;
        }
        columnPopupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        ImageView imageView = view.findViewById(R.id.column_iv_delete);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                columnPopupWindow.dismiss();
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.column_recyclerview);
        // Three tiles per row. ColumnAdapt gets the live titleList and fragments, and the drag
        // callback reports back to this activity's onFinishDrag.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        ColumnAdapt columnAdapt = new ColumnAdapt(mContext, titleList, fragments);
        recyclerView.setAdapter(columnAdapt);
        ItemTouchHelper helper = new ItemTouchHelper(new MyItemTouchCallback(columnAdapt).setOnDragListener(this));
        helper.attachToRecyclerView(recyclerView);
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                columnPopupWindow.dismiss();
                // The tapped tile's layout position is used as the page index; for example, the
                // fifth tile opens page 4.
                mainViewpager.setCurrentItem(viewHolder.getLayoutPosition());
            }
        });
        columnPopupWindow.setAnimationStyle(R.style.columnPopWindow_anim_style);
        // 设置背景颜色变暗
        columnPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // This dimming pairs with the dismiss listener below, which restores alpha 1; the reuse
        // path above relies on the same listener.
        ZingGrowUtil.backgroundAlpha(this, 0.5f);
        columnPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ZingGrowUtil.backgroundAlpha(MainActivity.this, 1f);
            }
        });
        // 设置好参数之后再show
        columnPopupWindow.showAtLocation(mainRelativelayout, Gravity.TOP, 0, 0);
    }

    @Override
    public void onFinishDrag() {
        // A new adapter makes the pager re-read the lists in their current order. The page index
        // is restored, not the column, so after a reorder the same index may show a different
        // column.
        mAdapter = new NewsFragmentPagerAdapter(getSupportFragmentManager(), fragments, titleList);
        mainViewpager.setAdapter(mAdapter);
        mainViewpager.setCurrentItem(currentItem);
    }
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // exitTime starts at 0, so the first press always shows the toast. For example, a press at
        // 10000 ms followed by one at 11500 ms (a 1500 ms gap) exits. A second press at 12500 ms
        // (a 2500 ms gap) shows the toast again and restarts the window.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(mContext, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                //退出程序
                AppManager.getAppManager().AppExit(mContext);
            }
            // Returning true consumes the back press, so the default handler never finishes the
            // activity here.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
