/*
 * Adds a pie-chart section to a report page, but only when the bean is marked as shown.
 * showPieChart inflates the layout into the given container and fills in the title and optional
 * text. It then parses the bean's data list into ChartDataBean items and configures the PieChart.
 * setData turns those items into slices, colors and percentage labels, and the chart animates once
 * data is bound.
 */
package com.eldavo.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.MPPointF;
import com.eldavo.R;
import com.eldavo.bean.ChartDataBean;
import com.eldavo.bean.ReportDetailBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报告饼图
 */
public class ReportPieChart {

    public static void showPieChart(ReportDetailBean reportDetailBean, LinearLayout report_detail_lin_page, Activity activity) {
        if (reportDetailBean.isShow()) {
            View inflate = activity.getLayoutInflater().inflate(R.layout.view_report_piechart, null);
            report_detail_lin_page.addView(inflate);
            TextView titleTv = inflate.findViewById(R.id.report_view_pie_tv_title);
            titleTv.setText(reportDetailBean.getTitle());
            TextView contentTv = inflate.findViewById(R.id.report_view_pie_tv_content);
            // The content view is only changed when the text has at least one character; otherwise
            // it keeps its layout-defined visibility.
            if (reportDetailBean.getText().length() > 0) {
                contentTv.setVisibility(View.VISIBLE);
                contentTv.setText(reportDetailBean.getText());
            }

            PieChart pieChart = inflate.findViewById(R.id.report_view_pie_piechart);
            List<ChartDataBean> pieDataBeansList = new ArrayList<>();
            //解析数据
            try {
                // The data list is converted to a string and re-read with org.json, and each
                // element is parsed again by fastjson into a ChartDataBean. A JSONException stops
                // the loop, but beans already added are kept and still drawn.
                JSONArray dataList = new JSONArray(reportDetailBean.getDataList().toString());

                for (int i = 0; i < dataList.length(); i++) {
                    JSONObject jsonObject = new JSONObject(dataList.get(i).toString());
                    String jsonString = jsonObject.toString();
                    ChartDataBean dataBeans = JSON.parseObject(jsonString, ChartDataBean.class);
                    pieDataBeansList.add(dataBeans);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            pieChart.setTouchEnabled(true);
            // Slices show their share of the total rather than raw values; values 30 and 10 become
            // 75% and 25%.
            pieChart.setUsePercentValues(true);
            pieChart.getDescription().setEnabled(false);
            pieChart.setExtraOffsets(5, 10, 5, 5);
            pieChart.setDrawSliceText(false);

            // A friction coefficient of 0 makes a rotation stop as soon as the finger lifts, with
            // no coasting.
            pieChart.setDragDecelerationFrictionCoef(0);
            //是否中间画圆
            pieChart.setDrawHoleEnabled(false);
            pieChart.setHoleColor(Color.RED);
            pieChart.setTransparentCircleColor(Color.WHITE);
            pieChart.setTransparentCircleAlpha(110);
            pieChart.setHoleRadius(58f);
            pieChart.setTransparentCircleRadius(61f);

            pieChart.setDrawCenterText(true);
            pieChart.setRotationAngle(0);
            pieChart.setRotationEnabled(true);
            pieChart.setHighlightPerTapEnabled(true);
            //绑定数据
            setData(pieDataBeansList, pieChart);
            // The animation runs after setData so there is bound data to animate over 1400 ms.
            pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        }
    }

    private static void setData(List<ChartDataBean> pieDataBeansList, PieChart mChart) {
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();

        for (int i = 0; i < pieDataBeansList.size(); i++) {
            // One slice per bean, valued by the first element of its datas and labelled by its
            // title; any further datas elements are ignored.
            entries.add(new PieEntry(pieDataBeansList.get(i).getDatas().get(0).getFirstNum(), pieDataBeansList.get(i).getTitle()));
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(0f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        //选中偏移
        dataSet.setSelectionShift(5f);

        // MPAndroidChart reuses colors by slice index modulo list size, so with these seven colors
        // an eighth slice gets the first color again.
        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(Color.parseColor("#3ebfbe"));
        colors.add(Color.parseColor("#ffb553"));
        colors.add(Color.parseColor("#db5d4f"));
        colors.add(Color.parseColor("#8078d7"));
        colors.add(Color.parseColor("#4d5361"));
        colors.add(Color.parseColor("#949fb2"));
        colors.add(Color.parseColor("#eeeeee"));

        dataSet.setColors(colors);
        /**
         * 获取图例，设置放在右侧
         */
        Legend l = mChart.getLegend();

        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);

        PieData data = new PieData(dataSet);
        data.setDrawValues(true);
        // PercentFormatter adds the percent sign to the percentage values enabled by
        // setUsePercentValues.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.WHITE);
        mChart.setData(data);

        // Clears any earlier selection so the new data is not drawn with a stale highlight.
        mChart.highlightValues(null);

        mChart.invalidate();
    }
}
