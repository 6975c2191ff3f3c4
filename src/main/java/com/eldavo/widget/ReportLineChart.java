/*
 * Builds a multi-series line chart from one report item and appends it to the given layout.
 * showLineChart inflates the chart view, sets the title and optional text, and parses the item's
 * data list into ChartDataBean series. It then styles the axes, applies a starting horizontal
 * zoom, builds one colored line per series and loads the data. X labels come from the first
 * series' time strings, so every series is plotted against the same index positions.
 */
package com.eldavo.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.eldavo.Formatter.MyCustomXAxisValueFormatter;
import com.eldavo.R;
import com.eldavo.bean.ChartDataBean;
import com.eldavo.bean.ReportDetailBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportLineChart {


    public static void showLineChart(ReportDetailBean detailBean,
                                     LinearLayout layout, Activity activity) {
        // An item not flagged to show adds nothing.
        if(!detailBean.isShow()){
            return;
        }
        // Lines take these seven colors in turn by series index modulo 7, so the eighth series
        // reuses the first color.
        List<Integer> colorlist = new ArrayList<>();
        colorlist.add(Color.parseColor("#3ebfbe"));
        colorlist.add(Color.parseColor("#ffb553"));
        colorlist.add(Color.parseColor("#db5d4f"));
        colorlist.add(Color.parseColor("#8078d7"));
        colorlist.add(Color.parseColor("#4d5361"));
        colorlist.add(Color.parseColor("#949fb2"));
        colorlist.add(Color.parseColor("#eeeeee"));
        View mView = activity.getLayoutInflater().inflate(R.layout.view_report_linechart, null);
        //标题
        TextView titleTv = mView.findViewById(R.id.report_view_line_tv_title);
        titleTv.setText(detailBean.getTitle());
        TextView contentTv = mView.findViewById(R.id.report_view_line_tv_content);
        // The content line stays hidden unless the text is non-empty; getText must not return
        // null.
        if (detailBean.getText().length()>0) {
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(detailBean.getText());
        }
        //图表
        LineChart lineChart = mView.findViewById(R.id.report_view_line_liechart);
        List<ChartDataBean> dataList = new ArrayList<>();
        try {
            // Each element is serialized again and parsed by fastjson. A JSONException stops the
            // loop and keeps the series parsed before it.
            JSONArray jsonArray = new JSONArray(detailBean.getDataList().toString());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = new JSONObject(jsonArray.get(i).toString());
                ChartDataBean data = JSON.parseObject(object.toString(), ChartDataBean.class);
                dataList.add(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Passing a description with empty text means no description label is drawn on the chart.
        Description description = new Description();
        description.setText("");
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(Color.parseColor("#cccccc"));
        xAxis.setAxisLineWidth(1f);
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        List<String> list = new ArrayList<>();
        // Labels come only from the first series, so an empty dataList throws
        // IndexOutOfBoundsException at get(0). Each label is characters 8 and 9 of the time string
        // plus the day suffix, so a shorter string throws.
        for(int i=0;i<dataList.get(0).getDatas().size();i++){
            list.add(dataList.get(0).getDatas().get(i).getTime().substring(8, 10)+"日");
        }
        xAxis.setValueFormatter(new MyCustomXAxisValueFormatter(list));
        xAxis.setEnabled(true);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setAxisLineColor(Color.parseColor("#cccccc"));
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(true);
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);
        lineChart.setTouchEnabled(true);
        // Only horizontal scaling is left on and double-tap zoom is off, so the user can zoom and
        // scroll along x while the y range stays fixed.
        lineChart.setScaleYEnabled(false);
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setDescription(description);
        lineChart.animateX(200);
        // This redraw happens before any data is set; the invalidate after setData is the one that
        // draws the lines.
        lineChart.invalidate();
        Matrix scaleMatrix = new Matrix();
        // The zoom factor uses integer division, so 12 points give 2x and 13 points also give 2x
        // because the remainder is dropped.
        scaleMatrix.postScale(dataList.get(0).getDatas().size()/6, 1f);
        lineChart.getViewPortHandler().refresh(scaleMatrix, lineChart, false);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        for(int i=0;i<dataList.size();i++){
            ArrayList<Entry> yVals = new ArrayList<Entry>();
            for(int j=0;j<dataList.get(i).getDatas().size();j++){
                // Each point's x is its index j, the same index the label formatter uses, and its
                // y is getFirstNum.
                yVals.add(new Entry(j,dataList.get(i).getDatas().get(j).getFirstNum()));
            }
            LineDataSet setTotal = new LineDataSet(yVals, dataList.get(i).getTitle());
            setTotal.setColor(colorlist.get(i%colorlist.size()));
            setTotal.setCircleSize(1.5f);
            setTotal.setCircleColor(colorlist.get(i%colorlist.size()));
            // Highlighting, value labels and circle holes are off, which leaves plain straight
            // lines with small filled dots in the series color at each point.
            setTotal.setHighlightEnabled(false);
            setTotal.setDrawCircles(true);
            setTotal.setDrawCircleHole(false);
            setTotal.setDrawValues(false);
            setTotal.setMode(LineDataSet.Mode.LINEAR);
            dataSets.add(setTotal);
        }

        Legend l = lineChart.getLegend();
        l.setWordWrapEnabled(true);
        l.setPosition(Legend.LegendPosition.BELOW_CHART_RIGHT);

        // The data is loaded only after the axes and zoom are set, and invalidate redraws the
        // chart with it.
        LineData data = new LineData(dataSets);
        lineChart.setData(data);
        lineChart.invalidate();

        // The chart is appended, so repeated calls stack charts in the layout.
        layout.addView(mView);
    }


}
