/*
 * Runs a keyword search screen: typed keywords, taps on history entries and filter popups (date,
 * channel, reprint count) become SearchRequestEvent objects posted on the default EventBus, and
 * the SearchFragment placed in search_fl shows the results. While search_fl is hidden, the history
 * list and tag cloud are on screen; a search shows the results pane, and back hides it again. The
 * date window, the channel callback and searchDataset all read and change the same filter fields
 * (startTime, endTime, articles, isAboutme), and the search history is one list shared by both
 * adapters and saved to SearchInfoCache. onCreate must bind the views before initView, because
 * initView wires listeners onto the bound views.
 */
package com.eldavo.activity.search;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldavo.R;
import com.eldavo.adapt.SearchListHistoryAdapter;
import com.eldavo.base.BaseActivity;
import com.eldavo.bean.ChnanelSelectBean;
import com.eldavo.cache.SearchInfoCache;
import com.eldavo.cache.UserInfoCache;
import com.eldavo.event.SearchRequestEvent;
import com.eldavo.fragment.SearchFragment;
import com.eldavo.utils.KeyboardUtils;
import com.eldavo.widget.ChannlePopwindow;
import com.eldavo.widget.ReprintNumberPopwindow;
import com.eldavo.widget.TimeDatapopWindow;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;

import razerdp.util.SimpleAnimationUtils;

public class SearchActivity extends BaseActivity implements OnItemClickListener {

    /**
     * Past keywords, newest first. initView replaces this list before the two history adapters are
     * built, so both adapters display this same list object and need only a notify call after it
     * changes.
     */
    private List<String> historys = new ArrayList<>();
    private TimeDatapopWindow timeDatapopWindow;
    private ChannlePopwindow channlePopwindow;
    private ReprintNumberPopwindow reprintNumberPopwindow;
    /**
     * Channel entries with their selected flags. The same list is given to the channel popup when
     * it is built and each time it opens, so the popup shows the last choice.
     */
    private List<ChnanelSelectBean> channlenames = new ArrayList<>();
    /**
     * Split on "、", this gives six default channel names; setChannels marks each of them selected.
     */
    String defaultChannels = "新闻、微博、视频、微信、论坛、新媒体";
    /**
     * An empty string is the unset state that setTimeDatestartend tests for; a fresh search in
     * searchDataset puts these three fields back to empty.
     */
    private String startTime = "";
    private String endTime = "";
    private String articles = "";
    /**
     * Passed to each request as the global-search flag; tapping tv_aboutme sets it to false and
     * tapping tv_all sets it to true.
     */
    private boolean isAboutme = true;
    private SearchListHistoryAdapter historyAdapter;
    LayoutInflater mInflater;
    private TextView tv;
    private String username = "";

    @OnClick({R.id.imgb_back, R.id.rl_date, R.id.tv_zjnumber, R.id.search_tv_cancle, R.id.search_iv_delete_edittext, R.id.tv_channle, R.id.rl_channle, R.id.tv_all, R.id.tv_aboutme})
    public void onClick(View view) {

        // The back button does the same as the hardware back key in onKeyDown: it closes the
        // results pane first and ends the activity only when no results are shown.
        switch (view.getId()) {
            case R.id.imgb_back:
                if (searchFl.getVisibility() == View.VISIBLE) {
                    searchFl.setVisibility(View.GONE);
                    llSearchContentChan.setVisibility(View.GONE);
                    searchLlSearchHistory.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
                break;
            case R.id.rl_date:
                timeDatapopWindow.showPopupWindow(view);
                timeDatapopWindow.setAlignBackground(true);
                timeDatapopWindow.setAlignBackgroundGravity(Gravity.NO_GRAVITY);
                break;
            case R.id.rl_channle:
                openChannel(view);
                break;

            case R.id.search_iv_delete_edittext:
                searchEtSearchkey.setText("");
                break;
            case R.id.search_tv_cancle:
                searchDataset();
                break;
            case R.id.tv_aboutme:
                imgall.setImageResource(R.drawable.serach_noselect);
                imgAboutme.setImageResource(R.drawable.serach_select);
                isAboutme = false;
                // The date popup is given the same flag as the activity, so both keep the same
                // scope.
                timeDatapopWindow.setAbout(isAboutme);
                break;
            case R.id.tv_all:
                imgall.setImageResource(R.drawable.serach_select);
                imgAboutme.setImageResource(R.drawable.serach_noselect);
                isAboutme = true;
                timeDatapopWindow.setAbout(isAboutme);
                break;
            case R.id.tv_zjnumber:
                reprintNumberPopwindow.showPopupWindow(view);
                reprintNumberPopwindow.setAlignBackground(true);
                reprintNumberPopwindow.setAlignBackgroundGravity(Gravity.NO_GRAVITY);
                break;
        }

    }

    private void openChannel(View view) {
        channlePopwindow.showPopupWindow(view);
        channlePopwindow.setAlignBackground(true);
        channlePopwindow.setAlignBackgroundGravity(Gravity.NO_GRAVITY);
        // The list is passed again on each open, so a reset done by setChannels in the meantime
        // also shows up in the popup.
        channlePopwindow.setChannlenames(channlenames);
    }


    /**
     * Builds a new SimpleDateFormat on each call with the default locale, so no formatter state is
     * kept between calls.
     */
    public String formatDate(String pattern, Date time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        return dateFormat.format(time);
    }

    public void setTimeDatestartend(String start, String end, String channelName) {
        Log.d("timelllll", "setTimeDatestartend: " + end + "/" + start);
        // Each filter is replaced only by a non-empty argument, and an empty argument keeps the
        // stored value. For example, with startTime "a", a call with start "" keeps "a", and a
        // call with "b" stores "b". This is how the channel callback can pass "" for both dates
        // and change only articles.
        if (startTime.equals("")) {
            startTime = start;
        } else if (!start.equals("")) {
            startTime = start;
        }
        if (endTime.equals("")) {
            endTime = end;
        } else if (!end.equals("")) {
            endTime = end;
        }
        if (articles.equals("")) {
            articles = channelName;
        } else if (!channelName.equals("")) {
            articles = channelName;
        }

        // The filters are stored before this check, so with an empty keyword they go with the next
        // typed search.
        if (searchEtSearchkey.getText().toString().trim().equals("")) {
            Toast.makeText(SearchActivity.this, "请输入要搜索的关键词", Toast.LENGTH_SHORT).show();
            return;
        }
        // Unlike searchDataset, this re-runs the current keyword with the stored filters. It does
        // not change any pane's visibility and does not touch the history.
        SearchRequestEvent searchRequestEvent = new SearchRequestEvent(searchEtSearchkey.getText()
                .toString()
                .trim());
        searchRequestEvent.setArticles(articles);
        searchRequestEvent.setStartTime(startTime);
        searchRequestEvent.setEndTime(endTime);
        searchRequestEvent.setGlobalSearch(isAboutme);
        EventBus.getDefault()
                .post(searchRequestEvent);
    }

    private boolean isHistoryExist;
    private AlertView mAlertView;

    @BindView(R.id.search_ll_edit)
    LinearLayout searchLlEdit;
    @BindView(R.id.search_et_searchkey)
    EditText searchEtSearchkey;
    @BindView(R.id.search_iv_delete_edittext)
    ImageView searchIvDeleteEdittext;
    @BindView(R.id.search_tv_cancle)
    Button searchTvCancle;
    @BindView(R.id.search_fl)
    FrameLayout searchFl;

    /**
     * Returns true only when a request was posted. The editor listener uses this result to decide
     * whether the key event is consumed.
     */
    private boolean searchDataset() {
        // The test account may not search; it is asked to register instead
        if (username != null && username.equals("guestaccount")) {
            mAlertView.show();
            return false;
        }

        // A hidden result pane means this is a fresh search, so the date popup, the channel
        // list and the stored startTime, endTime and articles go back to their defaults.
        if (searchFl.getVisibility() == View.GONE) {
            timeDatapopWindow.setLocalData();
            setChannels(defaultChannels.split("、"));
            startTime = endTime = articles = "";
        }

        // An empty or whitespace-only keyword posts nothing. The reset above has already run in
        // that case.
        if (searchEtSearchkey.getText()
                .toString()
                .trim()
                .length() <= 0) {
            return false;
        } else {
            KeyboardUtils.hideSoftInput(this);
            searchLlSearchHistory.setVisibility(View.GONE);
            llShipSelect.setVisibility(View.GONE);
            SearchRequestEvent searchRequestEvent = new SearchRequestEvent(searchEtSearchkey.getText()
                    .toString()
                    .trim());
            searchRequestEvent.setArticles(articles);
            searchRequestEvent.setStartTime(startTime);
            searchRequestEvent.setEndTime(endTime);
            searchRequestEvent.setGlobalSearch(isAboutme);
            // Tested before search_fl is made visible just below, so only the first search from
            // the history screen asks the fragment to reset its filters.
            if (searchFl.getVisibility() == View.GONE) {
                searchRequestEvent.setResetFilters(true);
            }
            EventBus.getDefault()
                    .post(searchRequestEvent);
            searchFl.setVisibility(View.VISIBLE);
            llSearchContentChan.setVisibility(View.VISIBLE);

            isHistoryExist = false;
            // An exact match after trimming counts as a duplicate. A repeated keyword keeps its
            // old place in the history and is not moved to the front.
            for (int i = 0; i < historys.size(); i++) {
                if (searchEtSearchkey.getText()
                        .toString()
                        .trim()
                        .equals(historys.get(i))) {
                    isHistoryExist = true;
                    break;
                } else {
                    isHistoryExist = false;
                }
            }
            if (!isHistoryExist) {
                // Inserting at index 0 keeps the newest keyword first. The whole list is then
                // saved, and both views are refreshed because they share this list.
                historys.add(0, searchEtSearchkey.getText()
                        .toString()
                        .trim());
                SearchInfoCache.getInstance()
                        .updateSearchKeys(historys);
                historyAdapter.notifyDataSetChanged();
                tagflow.getAdapter().notifyDataChanged();
            }
            return true;
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        mContext = this;
        mInflater = LayoutInflater.from(this);
        // The result fragment is hosted inside search_fl, so the visibility of search_fl decides
        // whether results or history are shown.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.search_fl, new SearchFragment())
                .commitAllowingStateLoss();
        initView();
        // Read after initView has built mAlertView, so the guest checks have an alert to show.
        username = UserInfoCache.getInstance()
                .getUserInfo()
                .getUserAccount();
    }

    @BindView(R.id.ll_ship_sa)
    LinearLayout llShipSelect;
    @BindView(R.id.imgb_back)
    ImageButton imageButtonBck;
    @BindView(R.id.search_ll_search_history)
    LinearLayout searchLlSearchHistory;
    @BindView(R.id.rv_search_history)
    RecyclerView rvSearchHistory;
    @BindView(R.id.tagflow)
    TagFlowLayout tagflow;
    @BindView(R.id.ll_search_content_chan)
    LinearLayout llSearchContentChan;
    @BindView(R.id.rl_channle)
    RelativeLayout rlChannle;
    @BindView(R.id.rl_date)
    RelativeLayout rlDate;
    @BindView(R.id.tv_channle)
    TextView tvChannle;
    @BindView(R.id.tv_zjnumber)
    TextView tvZjnumber;
    @BindView(R.id.img_all)
    ImageView imgall;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.img_aboutme)
    ImageView imgAboutme;
    @BindView(R.id.tv_aboutme)
    TextView tvAboutme;

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void initView() {
        setChannels(defaultChannels.split("、"));

        timeDatapopWindow = new TimeDatapopWindow(this);
        timeDatapopWindow.setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)
                .setShowAnimation(SimpleAnimationUtils.getTranslateVerticalAnimation(-1f, 0f, 500))
                .setDismissAnimation(SimpleAnimationUtils.getTranslateVerticalAnimation(0f, -1f, 500));
        timeDatapopWindow.setAbout(isAboutme);

        channlePopwindow = new ChannlePopwindow(this, channlenames);
        channlePopwindow.setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)
                .setShowAnimation(SimpleAnimationUtils.getTranslateVerticalAnimation(-1f, 0f, 500))
                .setDismissAnimation(SimpleAnimationUtils.getTranslateVerticalAnimation(0f, -1f, 500));
        channlePopwindow.setListener(new ChannlePopwindow.ItemClickListener() {
            @Override
            public void onClick(List<ChnanelSelectBean> channlenames) {

                // The activity keeps every entry, selected or not, so the popup can show the same
                // choices next time. After that, the list from the callback is reduced to the
                // selected entries only.
                SearchActivity.this.channlenames.clear();
                SearchActivity.this.channlenames.addAll(channlenames);

                Iterator<ChnanelSelectBean> iterator = channlenames.iterator();
                while (iterator.hasNext()) {
                    if (!iterator.next()
                            .isSelect()) {
                        iterator.remove();
                    }
                }

                // Two or more selected names are joined with commas and no trailing comma; for
                // example, A and B become "A,B". A single selection is passed as its bare name.
                if (channlenames.size() > 1) {
                    String joinedNames = "";
                    for (int i = 0; i < channlenames.size(); i++) {
                        String name = channlenames.get(i)
                                .getName();
                        if (channlenames.size() - 1 == i) {
                            joinedNames = joinedNames + name;
                        } else {
                            joinedNames = joinedNames + name + ",";
                        }
                    }
                    setTimeDatestartend("", "", joinedNames);
                    Log.d("lllwpp", "onClick: " + joinedNames);
                } else {
                    setTimeDatestartend("", "", channlenames.get(0)
                            .getName());
                }
            }
        });

        reprintNumberPopwindow = new ReprintNumberPopwindow(this);
        reprintNumberPopwindow.setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)
                .setShowAnimation(SimpleAnimationUtils.getTranslateVerticalAnimation(-1f, 0f, 500))
                .setDismissAnimation(SimpleAnimationUtils.getTranslateVerticalAnimation(0f, -1f, 500));

        historys = SearchInfoCache.getInstance()
                .getSearchKeys();
        // Duplicates saved in the cache are dropped here and first occurrences keep their order.
        // This must happen before the adapters are built, since they keep a reference to this
        // list.
        historys = historys.stream()
                .distinct()
                .collect(Collectors.toList());

        searchEtSearchkey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Because of the short-circuit, searchDataset runs only for the IME search action
                // or an Enter key event. The event is consumed only when a search was actually
                // posted.
                return (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                        && searchDataset();
            }
        });
        // With no saved keywords the history area starts hidden.
        if (historys.size() == 0) {
            searchLlSearchHistory.setVisibility(View.GONE);
        }
        tagflow.setAdapter(new TagAdapter<String>(historys) {
            @Override
            public View getView(FlowLayout parent, int position, String keyword) {
                // The tv field is replaced with each newly inflated tag view. The tag layout is
                // inflated against tagflow without attaching it, so its layout parameters are
                // kept.
                tv = (TextView) mInflater.inflate(R.layout.view_search_history_tv, tagflow, false);
                tv.setText(keyword);
                return tv;
            }
        });
        tagflow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A tag click searches its keyword as a typed search does.
                searchEtSearchkey.setText(historys.get(position));
                // Moves the cursor to the end of the inserted keyword.
                searchEtSearchkey.setSelection(historys.get(position)
                        .length());
                searchDataset();
                return true;
            }
        });

        historyAdapter = new SearchListHistoryAdapter(R.layout.item_history_list, historys);
        LinearLayoutManager linearlayoutManager = new LinearLayoutManager(this);
        linearlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSearchHistory.setLayoutManager(linearlayoutManager);
        rvSearchHistory.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Repeats the guest check here so the alert shows before the keyword is copied
                // into the field.
                if (username != null && username.equals("guestaccount")) {
                    mAlertView.show();
                    return;
                }

                searchEtSearchkey.setText(historys.get(position));
                searchEtSearchkey.setSelection(historys.get(position)
                        .length());
                // Searched as a typed search is, so its first-search reset also clears the stored
                // filters.
                searchDataset();
            }
        });
        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Deletes the entry from the shared list and saves the remaining list. It then
                // posts a request that carries only the current keyword, without the stored
                // filters, and refreshes both history views.
                historys.remove(position);
                SearchInfoCache.getInstance()
                        .updateSearchKeys(historys);
                EventBus.getDefault()
                        .post(new SearchRequestEvent(searchEtSearchkey.getText()
                                .toString()
                                .trim()));
                SearchActivity.this.historyAdapter.notifyDataSetChanged();
                tagflow.getAdapter().notifyDataChanged();
            }
        });
        String alert_info = "需要注册后才可使用，请联系000-00000000";
        // The activity is registered as the alert's item listener, so taps on the alert's buttons
        // run the empty onItemClick below.
        mAlertView = new AlertView("温馨提示", alert_info, "确定", null, null, this, AlertView.Style.Alert, this);

    }

    /**
     * Replaces the channel list with one selected entry per name, in the given order. It runs at
     * setup and again on a fresh search.
     */
    private void setChannels(String[] names) {
        channlenames.clear();
        for (int i = 0; i < names.length; i++) {
            ChnanelSelectBean selectBean = new ChnanelSelectBean();
            selectBean.setName(names[i]);
            selectBean.setSelect(true);
            channlenames.add(selectBean);
        }
    }

    /**
     * Starts this activity from any context with an explicit intent.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the results pane first and finishes the activity only when no
        // results are shown. In both cases it returns false without passing the event to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (searchFl.getVisibility() == View.VISIBLE) {
                searchFl.setVisibility(View.GONE);
                llSearchContentChan.setVisibility(View.GONE);
                searchLlSearchHistory.setVisibility(View.VISIBLE);
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called for taps on the guest alert; the body does nothing.
     */
    @Override
    public void onItemClick(Object o, int position) {
    }
}
