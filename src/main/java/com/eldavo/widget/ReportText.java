/*
 * Builds one report section and appends it to a parent LinearLayout, but only when the bean's show
 * flag is set; otherwise nothing is added. The section gets a title, optional body text, and for
 * type 16 a table list. The table list is built by parsing the bean's data list into TableDataBean
 * objects.
 */
package com.eldavo.widget;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.eldavo.R;
import com.eldavo.adapt.ReportNewsAdapt;
import com.eldavo.bean.ReportDetailBean;
import com.eldavo.bean.TableDataBean;
import com.eldavo.manage.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportText {

    public static void showTextView(ReportDetailBean reportDetailBean, LinearLayout layout_parent_view, Activity context, int type) {
        if (reportDetailBean.isShow()) {
            LayoutInflater inflater = context.getLayoutInflater();
            // With a null root, the XML layout_ attributes of the inflated root are not applied.
            // The addView call at the end gives it the parent's default params instead.
            View view = inflater.inflate(R.layout.view_report_text, null);
            TextView tv_title = view.findViewById(R.id.report_view_text_tv_title);
            tv_title.setText(reportDetailBean.getTitle());

            TextView tv_text = view.findViewById(R.id.report_view_text_tv_content);
            // Empty text leaves the content view at the visibility its layout defines, so blank
            // sections show only the title.
            if (reportDetailBean.getText().length() > 0) {
                tv_text.setVisibility(View.VISIBLE);
                tv_text.setText(reportDetailBean.getText());
            }

            // 16: table
            if (type == 16) {
                List<TableDataBean> tableDataBeanList = new ArrayList<>();
                try {
                    // The data list is reparsed from its string form. Each element is then
                    // reserialized and mapped onto TableDataBean by fastjson.
                    JSONArray arr = new JSONArray(reportDetailBean.getDataList().toString());
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject jsonObject = new JSONObject(arr.get(i).toString());
                        TableDataBean tableDataBean = JSON.parseObject(jsonObject.toString(), TableDataBean.class);
                        tableDataBeanList.add(tableDataBean);
                    }
                } catch (JSONException e) {
                    // A JSONException ends parsing at the failing element. Beans added before it
                    // stay in the list and can still be shown.
                    e.printStackTrace();
                }

                // Only the first parsed table is passed to the adapter. With none (an empty or
                // unreadable data list) the list stays hidden and only the title and text show.
                if (!tableDataBeanList.isEmpty()) {
                    RecyclerView recycle_data = view.findViewById(R.id.report_view_text_recyclerview);
                    ReportNewsAdapt reportNewsAdapt = new ReportNewsAdapt(context, tableDataBeanList.get(0));
                    recycle_data.setLayoutManager(new FullyLinearLayoutManager(context));
                    // Disabling nested scrolling lets the list scroll along with an enclosing
                    // scrolling container rather than on its own.
                    recycle_data.setNestedScrollingEnabled(false);
                    recycle_data.setAdapter(reportNewsAdapt);
                    recycle_data.setVisibility(View.VISIBLE);
                }
            }

            // Sections are appended in call order, so the caller's order of calls sets the order
            // on screen.
            layout_parent_view.addView(view);


        }
    }
}
