/*
 * Shows video channels as tabs over a ViewPager, one child page per channel. onCreateView inflates
 * the layout once, registers for red-point events and calls loadVideoChannels. On a successful
 * response, the entries are grouped by category, and the group whose first entry has category "视频"
 * becomes videoSource. initView builds parallel lists from videoSource, each indexed by tab
 * position: pages and titles, then one badge per tab, rendered with the current red points. Later
 * red-point events re-render only the badges. Each successful load clears and rebuilds all these
 * lists.
 */
package com.eldavo.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.weavey.loading.lib.LoadingLayout;
import com.eldavo.R;
import com.eldavo.activity.login.LoginActivity;
import com.eldavo.base.BaseFragment;
import com.eldavo.bean.RedPointInfo;
import com.eldavo.bean.RifmList;
import com.eldavo.bean.ifmBean;
import com.eldavo.event.RedPointEventBus;
import com.eldavo.helper.IfmGroupHelper;
import com.eldavo.helper.RedPointManager;
import com.eldavo.utils.NetUtils;
import com.eldavo.utils.ToastUtils;
import com.eldavo.volly.OnApiDataReceivedCallback;
import com.eldavo.volly.ResponseResult;
import com.eldavo.volly.VollyApi;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 视频Fragment
 */
public class VideoFragment extends BaseFragment {

  Unbinder unbinder;
  @BindView(R.id.fragment_video_tablayout)
  TabLayout fragmentVideoTablayout;
  @BindView(R.id.fragment_vp)
  ViewPager fragmentVp;
  @BindView(R.id.loading_layout)
  LoadingLayout loadingLayout;
  @BindView(R.id.tv_no)
  TextView tvNo;
  @BindView(R.id.btn_video_retry)
  TextView btnVideoRetry;
  @BindView(R.id.img_tvno)
  ImageView imgTvno;
  @BindView(R.id.video_empty_container)
  View videoEmptyContainer;
  /**
   * fragments and titles are parallel lists indexed by page position. The adapter reads them live,
   * so their sizes must stay equal.
   */
  List<Fragment> fragments = new ArrayList<>();
  List<String> titles = new ArrayList<>();
  private List<List<ifmBean>> categoryGroups = new ArrayList<>();
  /**
   * After a load this may refer to one of the lists inside categoryGroups, not a separate copy.
   */
  private List<ifmBean> videoSource = new ArrayList<>();
  private View rootView;//缓存Fragment view
  private Typeface typeface;
  private List<RedPointInfo> redPointInfos;
  /**
   * One badge per tab, in the same order as titles and videoSource; the renderer pairs them by
   * that shared order.
   */
  private List<Badge> badgeViews = new ArrayList<>();

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflation, event registration and the first load happen only while rootView is null. A
    // recreated view reuses the cached tree, so registration happens once per fragment instance
    // and pairs with the unregister in onDestroy.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_video, null);
      ButterKnife.bind(this, rootView);
      EventBus.getDefault().register(this);//注册事件
      typeface = getTypeface();
      initRetryViews();
      loadVideoChannels();
    }
    //缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
    ViewGroup parent = (ViewGroup) rootView.getParent();
    if (parent != null) {
      parent.removeView(rootView);
    }
    // Binds again on every call, so the fields point at the children of the cached tree each time
    // the view is handed back.
    ButterKnife.bind(this, rootView);
    return rootView;
  }

  /**
   * Both retry paths rerun the whole load: the loading layout's reload and the empty-state retry
   * text.
   */
  private void initRetryViews() {
    //加载失败时重试
    loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
      @Override
      public void onReload(View v) {
        loadVideoChannels();
      }
    });
    btnVideoRetry.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        loadVideoChannels();
      }
    });
  }

  private Typeface getTypeface() {
    return ResourcesCompat.getFont(getActivity(), R.font.hyqh);
  }

  /**
   * 设置tab自定义字体
   */
  private void changeTabsFont() {

    // Depends on TabLayout's internal structure: child 0 is a strip holding one ViewGroup per tab,
    // and each tab's TextView sits among that tab's children. It therefore only affects tabs that
    // setupWithViewPager has already created.
    ViewGroup vg = (ViewGroup) fragmentVideoTablayout.getChildAt(0);
    int tabsCount = vg.getChildCount();
    for (int j = 0; j < tabsCount; j++) {
      ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
      int tabChildsCount = vgTab.getChildCount();
      for (int i = 0; i < tabChildsCount; i++) {
        View tabViewChild = vgTab.getChildAt(i);
        if (tabViewChild instanceof TextView) {
          ((TextView) tabViewChild).setTypeface(typeface);
        }
      }
    }
  }

  /**
   * Expects videoSource to have been filled by loadVideoChannels. Builds one page and one title per
   * entry, in the same order.
   */
  private void initView() {
    if (videoSource == null || videoSource.isEmpty()) {
      showEmptyVideoState();
      return;
    }
    for (ifmBean ifm : videoSource) {
      fragments.add(FragmentListvideo.newInstance(ifm));
      titles.add(ifm.getIfm_name());
    }
    // A new adapter is installed on every successful load. The empty destroyItem keeps
    // scrolled-off pages attached instead of letting FragmentPagerAdapter detach them.
    fragmentVp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
      @Override
      public Fragment getItem(int position) {
        return fragments.get(position);
      }

      @Override
      public int getCount() {
        return fragments.size();
      }

      @Override
      public void destroyItem(ViewGroup container, int position, Object object) {
      }

      @Override
      public CharSequence getPageTitle(int position) {
        // Two spaces are appended, so a channel named "News" shows as "News  ".
        return titles.get(position) + "  ";
      }

    });

    fragmentVideoTablayout.setupWithViewPager(fragmentVp);
    //设置可以联动滑动
    fragmentVideoTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    changeTabsFont();
    //当栏目较多的时候，显示成可滚动模式，居左；
    if (titles.size() > 2) {
      fragmentVideoTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    } else {//较少时，平均分配
      fragmentVideoTablayout.setTabMode(TabLayout.MODE_FIXED);
    }

    for (int i = 0; i <= titles.size() - 1; i++) {
      // Each badge is attached to child 1 of the matching tab view, so every tab must have at
      // least two children. Index i ties badge i to title i and to videoSource entry i.
      badgeViews.add(new QBadgeView(getActivity()).bindTarget(((ViewGroup) ((ViewGroup) fragmentVideoTablayout.getChildAt(0)).getChildAt(i)).getChildAt(1))
              .setShowShadow(false)
              .setBadgeText("")
              .setGravityOffset(0, 0, true)
              .setBadgePadding(4, true));//设置提示内容数字的内边距
    }
    // Takes the red points known at build time. Later changes arrive through onMessage.
    redPointInfos = RedPointManager.getCurrentRedPoints();
    showRedPoint();
  }

  private void showRedPoint() {
    RedPointManager.renderVideoSourceTabBadges(badgeViews, videoSource, redPointInfos);
  }

  /**
   * With no thread mode given, the event bus calls this on the posting thread. Before initView
   * runs, badgeViews is empty.
   */
  @Subscribe
  public void onMessage(RedPointEventBus event) {
    redPointInfos = event.getRedPoint();//根据事件获取最新的redpoints
    showRedPoint();
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);//解注册事件
  }

  @Override
  public boolean loadData() {
    return true;
  }

  public void loadVideoChannels() {
    // With no network, the LoadingLayout shows its no-network state. Its reload listener calls
    // loadVideoChannels again.
    if (!NetUtils.isNetworkAvailable(getActivity())) {
      hideEmptyVideoState();
      loadingLayout.setStatus(LoadingLayout.No_Network);
      return;
    }
    // Clears any earlier empty state, so the tabs are visible again while the loading status
    // shows.
    hideEmptyVideoState();
    loadingLayout.setStatus(LoadingLayout.Loading);
    //获取订阅列表
    VollyApi.getifms(mUser.getUserAccount(), new OnApiDataReceivedCallback() {
      @Override
      public void onResponse(ResponseResult response) {
        // An answer that comes after the fragment left its activity has no screen to fill.
        if (getActivity() == null) {
          return;
        }
        // Only return code 10000 builds tabs. Code 10007 opens login with the server's message,
        // and any other code shows that message as a toast.
        if (response.getReturnCode() == 10000) {
          loadingLayout.setStatus(LoadingLayout.Success);
          RifmList list = (RifmList) response;
          if (list != null && list.returnData != null && !list.returnData.isEmpty()) {
            // All four lists are emptied before rebuilding, so a reload replaces the pages instead
            // of appending duplicates.
            fragments.clear();
            titles.clear();
            badgeViews.clear();
            videoSource.clear();
            categoryGroups = IfmGroupHelper.groupBy(list.returnData, new IfmGroupHelper.KeyProvider<ifmBean, String>() {
              @Override
              public String getKey(ifmBean item) {
                // The grouping key is the category name, falling back to the category. For
                // example, an entry with a null name and category "视频" is grouped under "视频".
                return item.getIfm_categoryName() != null ? item.getIfm_categoryName() : item.getIfm_category();
              }
            });
            // Each group is tested only by its first entry's category, not by the grouping key. If
            // several groups match, the last one becomes videoSource.
            for (int i = 0; i < categoryGroups.size(); i++) {
              List<ifmBean> ifms = categoryGroups.get(i);
              if (ifms != null && !ifms.isEmpty()) {
                Log.d("lklqc", "onResponse: " + ifms.get(0).getIfm_category());
                if ("视频".equals(ifms.get(0).getIfm_category())) {
                  videoSource = ifms;
                }
              }
            }
            // Empty when no group matched, because videoSource was cleared above.
            if (videoSource.isEmpty()) {
              showEmptyVideoState();
              return;
            }
            initView();
          } else {
            showEmptyVideoState();
          }
        } else {
          hideEmptyVideoState();
          loadingLayout.setStatus(LoadingLayout.Error);
          if (response.getReturnCode() == 10007) {
            LoginActivity.startWithMessage(getActivity(), response.getReturnMessage());
          } else {
            ToastUtils.showShortToast(getActivity(), response.getReturnMessage());
          }
        }
      }
    });
  }

  /**
   * The retry text stays hidden in the empty state. Setting Success takes the loading layout out
   * of its loading status, so the empty container is what remains visible.
   */
  private void showEmptyVideoState() {
    videoEmptyContainer.setVisibility(View.VISIBLE);
    imgTvno.setVisibility(View.VISIBLE);
    tvNo.setVisibility(View.VISIBLE);
    btnVideoRetry.setVisibility(View.GONE);
    fragmentVideoTablayout.setVisibility(View.GONE);
    loadingLayout.setStatus(LoadingLayout.Success);
  }

  /**
   * Restores the normal layout: tabs shown, every empty-state view gone.
   */
  private void hideEmptyVideoState() {
    videoEmptyContainer.setVisibility(View.GONE);
    imgTvno.setVisibility(View.GONE);
    tvNo.setVisibility(View.GONE);
    btnVideoRetry.setVisibility(View.GONE);
    fragmentVideoTablayout.setVisibility(View.VISIBLE);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }
}
