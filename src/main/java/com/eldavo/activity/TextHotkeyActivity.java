/*
 * Shows up to five hot keywords for each of four platforms in non-scrolling lists, with a "more"
 * link per platform that opens HotkeysListActivity. onCreate binds the views and wires the back
 * button and the four links. It then calls initAdapter before initData, because the data callbacks
 * notify adapters that initAdapter creates. Each platform has its own list, adapter and
 * RecyclerView. A callback fills that list in place and notifies its adapter. Tapping a row opens
 * that row's URL with an ACTION_VIEW intent.
 */
package com.eldavo.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldavo.R;
import com.eldavo.adapt.HotlistAdapter;
import com.eldavo.base.BaseActivity;
import com.eldavo.bean.HotInfo;
import com.eldavo.bean.HotKey;
import com.eldavo.volly.OnApiDataReceivedCallback;
import com.eldavo.volly.ResponseResult;
import com.eldavo.volly.VollyApi;
import com.eldavo.widget.UMExpandLayout;

import java.util.ArrayList;
import java.util.List;

public class TextHotkeyActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ll_text_hotkey_bd)
    LinearLayout lltexthotkeybd;

    @BindView(R.id.list_bd_hotkey)
    UMExpandLayout umExpandLayoutbd;

    @BindView(R.id.ll_text_hotkey_dy)
    LinearLayout lltexthotkeydy;

    @BindView(R.id.list_dy_hotkey)
    UMExpandLayout umExpandLayoutdy;

    @BindView(R.id.ll_text_hotkey_tt)
    LinearLayout lltexthotkeytt;

    @BindView(R.id.list_tt_hotkey)
    UMExpandLayout umExpandLayouttt;

    @BindView(R.id.ll_text_hotkey_wb)
    LinearLayout lltexthotkeywb;

    @BindView(R.id.list_wb_hotkey)
    UMExpandLayout umExpandLayoutwb;

    /**
     * List shown through hotlistAdapterbd, holding at most five rows filled in initData.
     */
    @BindView(R.id.rc_bd_list)
    RecyclerView rcbd_list;

    @BindView(R.id.rc_dy_list)
    RecyclerView rcdy_list;

    @BindView(R.id.rc_tt_list)
    RecyclerView rctt_list;

    @BindView(R.id.rc_wb_list)
    RecyclerView rcwb_list;

    @BindView(R.id.ll_bd_more)
    LinearLayout llbdmore;

    @BindView(R.id.ll_dy_more)
    LinearLayout lldymore;

    @BindView(R.id.ll_tt_more)
    LinearLayout llttmore;

    @BindView(R.id.ll_wb_more)
    LinearLayout llwbmore;

    /**
     * Filled only in place with addAll and never reassigned, so the adapter built over this list
     * object in initAdapter shows the new rows once it is notified.
     */
    private List<HotKey> hotKeysbd = new ArrayList<>();

    HotlistAdapter hotlistAdapterbd;

    private List<HotKey> hotKeysdy = new ArrayList<>();

    HotlistAdapter hotlistAdapterdy;

    private List<HotKey> hotKeystt = new ArrayList<>();

    HotlistAdapter hotlistAdaptertt;

    private List<HotKey> hotKeyswb = new ArrayList<>();

    HotlistAdapter hotlistAdapterwb;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_texthotkey);
        ButterKnife.bind(this);
        // Stores this activity in the context field inherited from BaseActivity.
        mContext = this;
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The four "more" links send the same groupName extra and differ only in the platform
        // extra.
        llbdmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TextHotkeyActivity.this, HotkeysListActivity.class);
                intent.putExtra("platform", "百度");
                intent.putExtra("groupName", "总榜");
                startActivity(intent);
            }
        });
        lldymore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TextHotkeyActivity.this, HotkeysListActivity.class);
                intent.putExtra("platform", "抖音");
                intent.putExtra("groupName", "总榜");
                startActivity(intent);
            }
        });
        llttmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TextHotkeyActivity.this, HotkeysListActivity.class);
                intent.putExtra("platform", "头条");
                intent.putExtra("groupName", "总榜");
                startActivity(intent);
            }
        });
        llwbmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TextHotkeyActivity.this, HotkeysListActivity.class);
                intent.putExtra("platform", "微博");
                intent.putExtra("groupName", "总榜");
                startActivity(intent);
            }
        });

        // The order matters: each callback calls notifyDataSetChanged on its adapter, so the
        // adapters must exist before the requests are made. Otherwise the call hits a null
        // adapter, and the catch block hides the error.
        initAdapter();
        initData();
    }

    private void initData() {

        // Each of the four requests is independent and writes only its own list and adapter.
        VollyApi.getHotkeyData("百度", "总榜", new OnApiDataReceivedCallback() {
            @Override
            public void onResponse(ResponseResult result) {
                try {
                    // Only return code 10000 counts as success. With any other code the panel
                    // stays empty.
                    if (result.getReturnCode() == 10000) {
                        // The cast assumes the result of this call is a HotInfo; a different type
                        // throws and is caught below.
                        HotInfo hotInfo = (HotInfo) result;
                        // Takes at most the first five entries. With 12 entries, min(5, 12) = 5
                        // gives subList(0, 5). With 3 entries it gives subList(0, 3), which avoids
                        // IndexOutOfBoundsException. An empty list adds nothing.
                        hotKeysbd.addAll(hotInfo.returnData.subList(0, Math.min(5, hotInfo.returnData.size())));
                        hotlistAdapterbd.notifyDataSetChanged();
                    }
                } catch (Exception e) {

                }
            }

        });

        VollyApi.getHotkeyData("抖音", "总榜", new OnApiDataReceivedCallback() {
            @Override
            public void onResponse(ResponseResult result) {
                try {
                    if (result.getReturnCode() == 10000) {
                        HotInfo hotInfo = (HotInfo) result;
                        hotKeysdy.addAll(hotInfo.returnData.subList(0, Math.min(5, hotInfo.returnData.size())));
                        hotlistAdapterdy.notifyDataSetChanged();
                    }
                } catch (Exception e) {

                }
            }

        });

        VollyApi.getHotkeyData("头条", "总榜", new OnApiDataReceivedCallback() {
            @Override
            public void onResponse(ResponseResult result) {
                try {
                    if (result.getReturnCode() == 10000) {
                        HotInfo hotInfo = (HotInfo) result;
                        hotKeystt.addAll(hotInfo.returnData.subList(0, Math.min(5, hotInfo.returnData.size())));
                        hotlistAdaptertt.notifyDataSetChanged();
                    }
                } catch (Exception e) {

                }
            }

        });

        VollyApi.getHotkeyData("微博", "总榜", new OnApiDataReceivedCallback() {
            @Override
            public void onResponse(ResponseResult result) {
                try {
                    if (result.getReturnCode() == 10000) {
                        HotInfo hotInfo = (HotInfo) result;
                        hotKeyswb.addAll(hotInfo.returnData.subList(0, Math.min(5, hotInfo.returnData.size())));
                        hotlistAdapterwb.notifyDataSetChanged();
                    }
                } catch (Exception e) {

                }
            }

        });

    }

    /**
     * Sets up the four lists in the same way. Each gets its own LayoutManager, because a
     * LayoutManager can be attached to only one RecyclerView at a time.
     */
    private void initAdapter() {
        hotlistAdapterbd = new HotlistAdapter(R.layout.item_hotkey, hotKeysbd);
        // canScrollVertically returns false, so this list never scrolls by itself and lays out all
        // its rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcbd_list.setLayoutManager(layoutManager);
        rcbd_list.setAdapter(hotlistAdapterbd);
        hotlistAdapterbd.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // position indexes hotKeysbd directly, which matches the adapter because both
                    // use the same list object.
                    String url = hotKeysbd.get(position).getUrl();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    // If no app handles the intent, or the URL is null, the exception is caught
                    // and the tap does nothing.
                    startActivity(intent);
                } catch (Exception e) {

                }
            }
        });

        hotlistAdapterdy = new HotlistAdapter(R.layout.item_hotkey, hotKeysdy);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        rcdy_list.setLayoutManager(layoutManager1);
        rcdy_list.setAdapter(hotlistAdapterdy);
        hotlistAdapterdy.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    String url = hotKeysdy.get(position).getUrl();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {

                }
            }
        });

        hotlistAdaptertt = new HotlistAdapter(R.layout.item_hotkey, hotKeystt);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rctt_list.setLayoutManager(layoutManager2);
        rctt_list.setAdapter(hotlistAdaptertt);
        hotlistAdaptertt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    String url = hotKeystt.get(position).getUrl();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {

                }
            }
        });

        hotlistAdapterwb = new HotlistAdapter(R.layout.item_hotkey, hotKeyswb);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        rcwb_list.setLayoutManager(layoutManager3);
        rcwb_list.setAdapter(hotlistAdapterwb);
        hotlistAdapterwb.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // For this platform only, every '#' is removed before parsing, so "q=#abc#"
                    // becomes "q=abc".
                    String url = hotKeyswb.get(position).getUrl().replace("#","");

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {

                }
            }
        });
    }



}
