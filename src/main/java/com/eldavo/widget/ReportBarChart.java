/*
 * Builds a single-series or grouped bar chart from one report item and appends it to a given
 * layout. showBarChart inflates a chart view, fills the title and optional text, and parses the
 * item's data list into ChartDataBean series. It then sets up the axes, colors and value labels
 * for each series before loading the data. Bar width and spacing are derived from the number of
 * series so each group spans one x unit. A horizontal zoom matrix keeps only a few groups in view,
 * and the rest are reached by scrolling.
 */
package com.eldavo.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.eldavo.Formatter.MyCustomXAxisValueFormatter;
import com.eldavo.R;
import com.eldavo.bean.ChartDataBean;
import com.eldavo.bean.ReportDetailBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportBarChart {

    public static void showBarChart(ReportDetailBean detailBean, LinearLayout layout,
                                    Activity activity, int type) {
        // An item that is not flagged to show returns here, before anything is inflated or added.
        if (!detailBean.isShow()) {
            return;
        }
        View barchart = activity.getLayoutInflater().inflate(R.layout.view_report_barchart, null);
        ((TextView) barchart.findViewById(R.id.report_view_bar_tv_title))
                .setText(detailBean.getTitle());
        TextView contentTv = barchart.findViewById(R.id.report_view_bar_tv_content);
        // The content line stays hidden unless the text is non-empty; getText must not return
        // null.
        if (detailBean.getText().length() > 0) {
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(detailBean.getText());
        }
        BarChart mChart = barchart.findViewById(R.id.report_view_bar_barchat);
        List<ChartDataBean> dataList = new ArrayList<>();
        try {
            // Each array element is serialized again and parsed by fastjson into a ChartDataBean.
            // A JSONException ends the loop but keeps the series parsed before it, and the chart
            // is still built from those.
            JSONArray jsonArray = new JSONArray(detailBean.getDataList().toString());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = new JSONObject(jsonArray.get(i).toString());
                ChartDataBean data = JSON.parseObject(object.toString(), ChartDataBean.class);
                dataList.add(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        mChart.getDescription().setEnabled(false);
        mChart.setMaxVisibleValueCount(60);
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);
        // With both highlight modes off, taps and drags never mark a bar.
        mChart.setHighlightPerDragEnabled(false);
        mChart.setHighlightPerTapEnabled(false);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        List<String> list = new ArrayList<>();
        // X labels come from the first series only, so the other series line up by index with its
        // points, and an empty dataList throws IndexOutOfBoundsException at get(0). Type 6 labels
        // each bar with its source name. Any other type uses characters 8 and 9 of the time string
        // plus the day suffix, so a time shorter than 10 characters throws.
        for (int i = 0; i < dataList.get(0).getDatas().size(); i++) {
            if(type==6) {
                list.add(dataList.get(0).getDatas().get(i).getSourceName());
            }else{
                list.add(dataList.get(0).getDatas().get(i).getTime().substring(8, 10) + "日");
            }
        }
        xAxis.setValueFormatter(new MyCustomXAxisValueFormatter(list));

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        // Series take these seven colors in turn by index modulo the list size, so the eighth
        // series reuses the first color.
        List<Integer> colorlist = new ArrayList<>();
        colorlist.add(Color.parseColor("#3ebfbe"));
        colorlist.add(Color.parseColor("#ffb553"));
        colorlist.add(Color.parseColor("#db5d4f"));
        colorlist.add(Color.parseColor("#8078d7"));
        colorlist.add(Color.parseColor("#4d5361"));
        colorlist.add(Color.parseColor("#949fb2"));
        colorlist.add(Color.parseColor("#eeeeee"));
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            ArrayList<BarEntry> values1 = new ArrayList<BarEntry>();
            for (int j = 0; j < dataList.get(i).getDatas().size(); j++) {
                values1.add(new BarEntry(j, dataList.get(i).getDatas().get(j).getFirstNum()));
            }
            BarDataSet set1 = new BarDataSet(values1, dataList.get(i).getTitle());
            set1.setColor(colorlist.get(i%colorlist.size()));
            set1.setBarShadowColor(colorlist.get(i%colorlist.size()));
            set1.setValueTextSize(8f);
            // Bar labels show the value cut to an int toward zero, so 12.9 shows as 12.
            set1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return ""+(int)(value);
                }
            });
            set1.setValueTextColor(colorlist.get(i%colorlist.size()));
            set1.setDrawValues(true);
            dataSets.add(set1);
        }

        Legend l = mChart.getLegend();
        l.setWordWrapEnabled(true);
        l.setPosition(Legend.LegendPosition.BELOW_CHART_RIGHT);

        BarData data = new BarData(dataSets);
        mChart.setData(data);
        float groupSpace = 0.23f;
        // Width and spacing shrink with the series count n so that
        // n*(barWidth+barSpace)+groupSpace = 0.77+0.23 = 1. With 2 series, 2*(0.35+0.035)+0.23 =
        // 1.0, so each group fills exactly one x unit.
        float barSpace = 0.07f/dataList.size();
        float barWidth = 0.7f/dataList.size();
        int groupCount = dataList.get(0).getDatas().size();
        Matrix scaleMatrix = new Matrix();
        if(dataList.size()>1) {
            // For several series, groupBars lays the groups out from x=0, one unit each. The axis
            // therefore runs from 0 to the group count, and labels are centered under each group
            // instead of on its left edge.
            xAxis.setAxisMaximum(dataList.get(0).getDatas().size());
            xAxis.setAxisMinimum(0);
            xAxis.setLabelCount(dataList.get(0).getDatas().size(), false);
            xAxis.setCenterAxisLabels(true);
            mChart.getBarData().setBarWidth(barWidth);
            mChart.groupBars(0, groupSpace, barSpace);
            // Zooms x by groupCount/3 so about three groups fit on screen; for example, 12 groups
            // give a 4x zoom. A single series uses groupCount/4 with 0.3-wide bars, so about four
            // bars fit.
            scaleMatrix.postScale(dataList.get(0).getDatas().size()/3f, 1f);
        }else{
            scaleMatrix.postScale(dataList.get(0).getDatas().size()/4f, 1f);
            data.setBarWidth(0.3f);
        }
        // Passes the zoom matrix straight to the view port with no animation; invalidate then
        // redraws at that scale.
        mChart.getViewPortHandler().refresh(scaleMatrix, mChart, false);
        mChart.invalidate();
        // The chart is appended, so each call adds one more chart below any already in the layout.
        layout.addView(barchart);
    }

}
