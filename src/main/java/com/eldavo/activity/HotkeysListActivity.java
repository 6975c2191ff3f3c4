/*
 * Shows a vertical list of hot search keys for one platform and group, both read from the
 * launching intent, and opens a tapped key's link in whichever app handles it. onCreate binds the
 * views, sets the title and builds the adapter over hotKeys. Only then does it request data,
 * because the response callback appends to hotKeys and notifies that adapter. Failed requests and
 * bad responses leave the list as it was.
 */
package com.eldavo.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldavo.R;
import com.eldavo.adapt.HotlistAdapter;
import com.eldavo.base.BaseActivity;
import com.eldavo.bean.HotInfo;
import com.eldavo.bean.HotKey;
import com.eldavo.utils.ToastUtils;
import com.eldavo.volly.OnApiDataReceivedCallback;
import com.eldavo.volly.ResponseResult;
import com.eldavo.volly.VollyApi;

import java.util.ArrayList;
import java.util.List;

public class HotkeysListActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rc_hot_list)
    RecyclerView rchotlist;

    @BindView(R.id.tv_titlehot)
    TextView titleview;
    String platform = "";

    HotlistAdapter hotlistAdapter;
    String groupName = "";

    private List<HotKey> hotKeys = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotkeylist);
        ButterKnife.bind(this);


        mContext = this;

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HotkeysListActivity.this.finish();
            }
        });

        // Both extras go unchanged into the request; the title is the platform followed by a fixed
        // suffix.
        platform = getIntent().getStringExtra("platform");
        groupName = getIntent().getStringExtra("groupName");

        titleview.setText(platform + "热搜榜单");
        initAdapter();

        initData();
    }

    //请求数据
    private void initData() {
        VollyApi.getHotkeyData(platform, groupName, new OnApiDataReceivedCallback() {
            @Override
            public void onResponse(ResponseResult result) {
                try {
                    // Only return code 10000 counts as success. Any other code, and any exception
                    // such as a failed cast to HotInfo or a null returnData, leaves hotKeys
                    // unchanged with no message.
                    if (result.getReturnCode()== 10000){
                        HotInfo hotInfo= (HotInfo) result;
                        hotKeys.addAll(hotInfo.returnData);
                        hotlistAdapter.notifyDataSetChanged();
                    }
                }catch (Exception e){
                }
            }
        });
    }

    //初始化列表适配器
    private void initAdapter() {
        hotlistAdapter = new HotlistAdapter(R.layout.item_hotkey, hotKeys);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rchotlist.setLayoutManager(linearLayoutManager);
        // While hotKeys is empty the adapter shows this layout instead of rows, which covers the
        // wait for the response and a failed request.
        hotlistAdapter.setEmptyView(R.layout.list_empty, rchotlist);
        rchotlist.setAdapter(hotlistAdapter);

        hotlistAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Every '#' is removed before parsing, so a url of a#b opens as ab. A null
                    // url, or no app able to handle the view intent, lands in the catch and shows
                    // a toast instead.
                    String url=hotKeys.get(position).getUrl().replace("#","");
                    Intent intent=new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    startActivity(intent);

                }catch (Exception e){
                    ToastUtils.showShortToast(HotkeysListActivity.this, "链接打开失败");
                }
            }
        });
    }


}
