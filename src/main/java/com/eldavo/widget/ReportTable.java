/*
 * Builds one report section on screen from a ReportDetailBean. The single static method inflates a
 * titled container and turns the bean's data list into either chart series or table records,
 * depending on the type code. It then fills a TableLayout with a header row and one row per
 * record, while a parallel LinearLayout carries the left-hand index or date column. Code 10 draws
 * four chart series as a date-by-series table, and codes 7, 14, 15, 17, 18 and 19 each draw a
 * differently laid out article table. The finished view is appended to the caller's LinearLayout,
 * so repeated calls stack sections in call order.
 */
package com.eldavo.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.eldavo.R;
import com.eldavo.activity.news.NewsDetailActivity;
import com.eldavo.bean.ChartDataBean;
import com.eldavo.bean.ReportDetailBean;
import com.eldavo.bean.TableDataBean;
import com.eldavo.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报表 json列表
 */

public class ReportTable {

    /**
     * Does nothing when bean.isShow() is false. ll receives the section. activity supplies the
     * inflater, serves as the Context for new TableRows and launches links. type selects both how
     * the data list is parsed and which columns are drawn. Codes other than 7, 10, 14, 15, 17, 18
     * and 19 still add the title and text, but the table stays empty.
     */
    public static void showTableView(final ReportDetailBean bean, LinearLayout ll, final Activity activity, int type) {

        if (bean.isShow()) {//动态添加表格

            //添加主布局
            LayoutInflater inflater = activity.getLayoutInflater();
            // Inflating with a null parent means the root layout parameters from the XML are not
            // applied, so the view takes ll's default layout parameters when it is added at the
            // end.
            View view = inflater.inflate(R.layout.view_report_table, null);

            TextView tvTitle = view.findViewById(R.id.report_view_table_tv_title);
            tvTitle.setText(bean.getTitle());

            TextView tvContent = view.findViewById(R.id.report_view_table_tv_content);
            // getText() must not be null, because length() is called on it directly. The content
            // view is made visible only for nonempty text; an empty string leaves it with whatever
            // visibility the layout file gives it.
            if (bean.getText().length() > 0) {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(bean.getText());
            }


            // Only one of these lists is ever filled: listChart for type 10 and listTable for
            // every other code. That is why the emptiness check further down tests both lists.
            List<TableDataBean> listTable = new ArrayList<TableDataBean>();//正常列表 转换列表
            List<ChartDataBean> listChart = new ArrayList<ChartDataBean>();//曲线图 转换列表
            if (type == 10) {//曲线图
                try {
                    // The data list is turned into a string and reparsed with org.json, and each
                    // element is serialized again and mapped to a ChartDataBean by fastjson. A
                    // JSONException stops the loop but keeps the series added before the bad
                    // element. The exception is only printed, so the user sees a shorter or
                    // missing table rather than an error. Only org.json's JSONException is caught
                    // here.
                    JSONArray jsonArray = new JSONArray(bean.getDataList().toString());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                        listChart.add(JSON.parseObject(jsonObject.toString()
                                , ChartDataBean.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {// 列表
                try {
                    // Uses the same two-step conversion as the chart branch, producing
                    // TableDataBean records. The table branches read only the first record's
                    // getDatas() list, so any later records in the array are parsed but not shown.
                    JSONArray jsonArray = new JSONArray(bean.getDataList().toString());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                        listTable.add(JSON.parseObject(jsonObject.toString()
                                , TableDataBean.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // tl holds the header and data rows, while indexll holds the left column of sequence
            // numbers or dates. Each branch adds exactly one view to indexll for every row it adds
            // to tl, in the same order, so the two stay aligned by position. Adding a row to one
            // without the other would shift every later index label.
            TableLayout tl = view.findViewById(R.id.report_view_table_tl);
            LinearLayout indexll = view.findViewById(R.id.report_view_table_ll);


            if (listTable.isEmpty() && listChart.isEmpty()) {
                // An empty or unreadable data list draws no table: only the title and text show.
            } else if (type == 7) {//首发媒体表格

                // Header for the first-publication media table. The 序号 label goes into the index
                // column and the other five labels form the TableRow, matching the five cells each
                // data row adds below.
                TableRow tableRow;
                TextView tv;
                tableRow = new TableRow(activity);
                // Header and index cells use the gray text layout, and data cells use
                // item_table_text_write. Each TextView is inflated fresh because a view can have
                // only one parent.
                tv = (TextView) inflater.inflate(R.layout.item_table_text_gray, null);
                tv.setText("序号");
                indexll.addView(tv);
                tv = (TextView) inflater.inflate(R.layout.item_table_text_gray, null);
                tv.setText("首发媒体");
                tableRow.addView(tv);
                tv = (TextView) inflater.inflate(R.layout.item_table_text_gray, null);
                tv.setText("标题");
                tableRow.addView(tv);
                tv = (TextView) inflater.inflate(R.layout.item_table_text_gray, null);
                tv.setText("作者");
                tableRow.addView(tv);
                tv = (TextView) inflater.inflate(R.layout.item_table_text_gray, null);
                tv.setText("转载量");
                tableRow.addView(tv);
                tv = (TextView) inflater.inflate(R.layout.item_table_text_gray, null);
                tv.setText("发布时间");
                tableRow.addView(tv);
                tl.addView(tableRow);

                // Only the first parsed TableDataBean is shown; the check above keeps an empty
                // listTable out of this and every table branch below. Row numbers start at 1,
                // e.g. the third entry shows "3".
                for (int i = 0; i < listTable.get(0).getDatas().size(); i++) {
                    // Cells in order are source name, title, author, repost count from
                    // getFirstNum(), and publish time, matching the header row above.
                    tableRow = new TableRow(activity);
                    tv = (TextView) inflater.inflate(R.layout.item_table_text_gray, null);
                    tv.setText(String.valueOf(i + 1));
                    indexll.addView(tv);

                    tv = (TextView) inflater.inflate(R.layout.item_table_text_write, null);
                    tv.setText(listTable.get(0).getDatas().get(i).getSourceName());
                    tableRow.addView(tv);
                    tv = (TextView) inflater.inflate(R.layout.item_table_text_write, null);
                    tv.setText(listTable.get(0).getDatas().get(i).getTitle());
                    // pos copies the loop index into an effectively final local. Each row's click
                    // listener therefore looks up its own record when tapped, instead of the
                    // loop's last value.
                    final int pos = i;
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Parses the record's URL and asks the system to view it, which
                            // normally opens the default browser. Any exception is caught and
                            // shown as a short toast instead of crashing the screen, for example
                            // Uri.parse rejecting a null URL or startActivity finding no app that
                            // handles the Intent.
                            try {
                                Uri uri = Uri.parse(listTable.get(0).getDatas().get(pos).getUrl());//打开系统默认浏览器
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                activity.startActivity(intent);
                            } catch (Exception e) {
                                ToastUtils.showShortToast(activity, "原文地址错误");
                            }
                        }
                    });
                    tableRow.addView(tv);
                    tv = (TextView) inflater.inflate(R.layout.item_table_text_write, null);
                    tv.setText(listTable.get(0).getDatas().get(i).getAuthor());
                    tableRow.addView(tv);
                    tv = (TextView) inflater.inflate(R.layout.item_table_text_write, null);
                    // String.valueOf turns the count into text before setText. An int passed alone
                    // would select the setText overload that takes a string resource id.
                    tv.setText(String.valueOf(listTable.get(0).getDatas().get(i).getFirstNum()));
                    tableRow.addView(tv);
                    tv = (TextView) inflater.inflate(R.layout.item_table_text_write, null);
                    tv.setText(listTable.get(0).getDatas().get(i).getTime());
                    tableRow.addView(tv);
                    tl.addView(tableRow);
                }
            } else if (type == 14) {//标题、作者、来源表格

                // Header for the title, author and source table: four labels in the TableRow plus
                // the index label.
                TableRow tableRow;
                TextView tv;
                tableRow = new TableRow(activity);
                tv = (TextView) inflater.inflate(R.layout.item_table_text_gray, null);
                tv.setText("序号");
                indexll.addView(tv);
                tv = (TextView) inflater.inflate(R.layout.item_table_text_gray, null);
                tv.setText("标题");
                tableRow.addView(tv);
                tv = (TextView) inflater.inflate(R.layout.item_table_text_gray, null);
                tv.setText("作者");
                tableRow.addView(tv);
                tv = (TextView) inflater.inflate(R.layout.item_table_text_gray, null);
                tv.setText("来源");
                tableRow.addView(tv);
                tv = (TextView) inflater.inflate(R.layout.item_table_text_gray, null);
                tv.setText("发布时间");
                tableRow.addView(tv);
                tl.addView(tableRow);


                // Follows the same row pattern as type 7, but with columns title, author, source
                // name and time, and no repost count.
                for (int i = 0; i < listTable.get(0).getDatas().size(); i++) {
                    tableRow = new TableRow(activity);
                    tv = (TextView) inflater.inflate(R.layout.item_table_text_gray, null);
                    tv.setText(String.valueOf(i + 1));
                    indexll.addView(tv);

                    tv = (TextView) inflater.inflate(R.layout.item_table_text_write, null);
                    tv.setText(listTable.get(0).getDatas().get(i).getTitle());
                    final int pos = i;
                    // Title taps open the record's URL in the same way as the type 7 table, with
                    // the same toast when launching fails.
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Uri uri = Uri.parse(listTable.get(0).getDatas().get(pos).getUrl());//打开系统默认浏览器
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                activity.startActivity(intent);
                            } catch (Exception e) {
                                ToastUtils.showShortToast(activity, "原文地址错误");
                            }
                        }
                    });
                    tableRow.addView(tv);

                    tv = (TextView) inflater.inflate(R.layout.item_table_text_write, null);
                    tv.setText(listTable.get(0).getDatas().get(i).getAuthor());
                    tableRow.addView(tv);
                    tv = (TextView) inflater.inflate(R.layout.item_table_text_write, null);
                    tv.setText(listTable.get(0).getDatas().get(i).getSourceName());
                    tableRow.addView(tv);
                    tv = (TextView) inflater.inflate(R.layout.item_table_text_write, null);
                    tv.setText(listTable.get(0).getDatas().get(i).getTime());
                    tableRow.addView(tv);
                    tl.addView(tableRow);
                }
            } else if (type == 15) {//媒体转载表格
                // Header for the media repost table, whose rows hold source name, title, repost
                // count and time.
                TableRow tableRow;
                TextView tv;
                tableRow = new TableRow(activity);
                tv = (TextView) inflater.inflate(R.layout.item_table_text_gray, null);
                tv.setText("序号");
                indexll.addView(tv);
                tv = (TextView) inflater.inflate(R.layout.item_table_text_gray, null);
                tv.setText("媒体名称");
                tableRow.addView(tv);
                tv = (TextView) inflater.inflate(R.layout.item_table_text_gray, null);
                tv.setText("标题");
                tableRow.addView(tv);
                tv = (TextView) inflater.inflate(R.layout.item_table_text_gray, null);
                tv.setText("转载量");
                tableRow.addView(tv);
                tv = (TextView) inflater.inflate(R.layout.item_table_text_gray, null);
                tv.setText("发布时间");
                tableRow.addView(tv);
                tl.addView(tableRow);

                // Row i reads record i of the first TableDataBean. Its number in the index column
                // is i + 1, and its title cell opens that record's URL.
                for (int i = 0; i < listTable.get(0).getDatas().size(); i++) {
                    tableRow = new TableRow(activity);
                    tv = (TextView) inflater.inflate(R.layout.item_table_text_gray, null);
                    tv.setText(String.valueOf(i + 1));
                    indexll.addView(tv);

                    tv = (TextView) inflater.inflate(R.layout.item_table_text_write, null);
                    tv.setText(listTable.get(0).getDatas().get(i).getSourceName());
                    tableRow.addView(tv);
                    tv = (TextView) inflater.inflate(R.layout.item_table_text_write, null);
                    tv.setText(listTable.get(0).getDatas().get(i).getTitle());
                    final int pos = i;
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Uri uri = Uri.parse(listTable.get(0).getDatas().get(pos).getUrl());//打开系统默认浏览器
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                activity.startActivity(intent);
                            } catch (Exception e) {
                                ToastUtils.showShortToast(activity, "原文地址错误");
                            }
                        }
                    });
                    tableRow.addView(tv);
                    tv = (TextView) inflater.inflate(R.layout.item_table_text_write, null);
                    tv.setText(String.valueOf(listTable.get(0).getDatas().get(i).getFirstNum()));
                    tableRow.addView(tv);
                    tv = (TextView) inflater.inflate(R.layout.item_table_text_write, null);
                    tv.setText(listTable.get(0).getDatas().get(i).getTime());
                    tableRow.addView(tv);
                    tl.addView(tableRow);
                }
            } else if (type == 17) {//公众号表格

                // Official-account table. The account column is filled from getAuthor() rather
                // than getSourceName(). Tapping a title stays inside the app instead of opening a
                // browser.
                TableRow tableRow;
                TextView tv;
                tableRow = new TableRow(activity);
                tv = (TextView) inflater.inflate(R.layout.item_table_text_gray, null);
                tv.setText("序号");
                indexll.addView(tv);
                tv = (TextView) inflater.inflate(R.layout.item_table_text_gray, null);
                tv.setText("公众号");
                tableRow.addView(tv);
                tv = (TextView) inflater.inflate(R.layout.item_table_text_gray, null);
                tv.setText("标题");
                tableRow.addView(tv);
                tv = (TextView) inflater.inflate(R.layout.item_table_text_gray, null);
                tv.setText("发布时间");
                tableRow.addView(tv);
                tl.addView(tableRow);

                for (int i = 0; i < listTable.get(0).getDatas().size(); i++) {
                    tableRow = new TableRow(activity);
                    tv = (TextView) inflater.inflate(R.layout.item_table_text_gray, null);
                    tv.setText(String.valueOf(i + 1));
                    indexll.addView(tv);


                    tv = (TextView) inflater.inflate(R.layout.item_table_text_write, null);
                    tv.setText(listTable.get(0).getDatas().get(i).getAuthor());
                    tableRow.addView(tv);
                    tv = (TextView) inflater.inflate(R.layout.item_table_text_write, null);
                    tv.setText(listTable.get(0).getDatas().get(i).getTitle());
                    final int pos = i;
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the in-app detail screen with the tapped record's dataId, its
                            // planId converted to a string, and the constant "1". The record is
                            // looked up through pos at tap time.
                            NewsDetailActivity.startReport(activity
                                    , listTable.get(0).getDatas().get(pos).getDataId()
                                    , String.valueOf(listTable.get(0).getDatas().get(pos).getPlanId())
                                    , "1");
                        }
                    });
                    tableRow.addView(tv);

                    tv = (TextView) inflater.inflate(R.layout.item_table_text_write, null);
                    tv.setText(listTable.get(0).getDatas().get(i).getTime());
                    tableRow.addView(tv);
                    tl.addView(tableRow);
                }
            } else if (type == 18) {//微博表格
                // Weibo table. The name column comes from getAuthor(), and the 摘要 (summary) column
                // comes from getTitle(), the same field the other tables show as the title.
                TableRow tableRow;
                TextView tv;
                tableRow = new TableRow(activity);
                tv = (TextView) inflater.inflate(R.layout.item_table_text_gray, null);
                tv.setText("序号");
                indexll.addView(tv);
                tv = (TextView) inflater.inflate(R.layout.item_table_text_gray, null);
                tv.setText("微博名称");
                tableRow.addView(tv);
                tv = (TextView) inflater.inflate(R.layout.item_table_text_gray, null);
                tv.setText("摘要");
                tableRow.addView(tv);
                tv = (TextView) inflater.inflate(R.layout.item_table_text_gray, null);
                tv.setText("发布时间");
                tableRow.addView(tv);
                tl.addView(tableRow);

                for (int i = 0; i < listTable.get(0).getDatas().size(); i++) {
                    tableRow = new TableRow(activity);
                    tv = (TextView) inflater.inflate(R.layout.item_table_text_gray, null);
                    tv.setText(String.valueOf(i + 1));
                    indexll.addView(tv);


                    tv = (TextView) inflater.inflate(R.layout.item_table_text_write, null);
                    tv.setText(listTable.get(0).getDatas().get(i).getAuthor());
                    tableRow.addView(tv);
                    tv = (TextView) inflater.inflate(R.layout.item_table_text_write, null);
                    tv.setText(listTable.get(0).getDatas().get(i).getTitle());
                    final int pos = i;
                    // The summary cell opens the record's URL in the browser, falling back to the
                    // toast on any exception.
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Uri uri = Uri.parse(listTable.get(0).getDatas().get(pos).getUrl());//打开系统默认浏览器
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                activity.startActivity(intent);
                            } catch (Exception e) {
                                ToastUtils.showShortToast(activity, "原文地址错误");
                            }
                        }
                    });
                    tableRow.addView(tv);

                    tv = (TextView) inflater.inflate(R.layout.item_table_text_write, null);
                    tv.setText(listTable.get(0).getDatas().get(i).getTime());
                    tableRow.addView(tv);
                    tl.addView(tableRow);
                }
            } else if (type == 19) {//论坛表格
                // Forum table: forum name from getSourceName(), then title and time.
                TableRow tableRow;
                TextView tv;
                tableRow = new TableRow(activity);
                tv = (TextView) inflater.inflate(R.layout.item_table_text_gray, null);
                tv.setText("序号");
                indexll.addView(tv);
                tv = (TextView) inflater.inflate(R.layout.item_table_text_gray, null);
                tv.setText("论坛名称");
                tableRow.addView(tv);
                tv = (TextView) inflater.inflate(R.layout.item_table_text_gray, null);
                tv.setText("标题");
                tableRow.addView(tv);
                tv = (TextView) inflater.inflate(R.layout.item_table_text_gray, null);
                tv.setText("发布时间");
                tableRow.addView(tv);
                tl.addView(tableRow);

                for (int i = 0; i < listTable.get(0).getDatas().size(); i++) {
                    tableRow = new TableRow(activity);
                    tv = (TextView) inflater.inflate(R.layout.item_table_text_gray, null);
                    tv.setText(String.valueOf(i + 1));
                    indexll.addView(tv);

                    tv = (TextView) inflater.inflate(R.layout.item_table_text_write, null);
                    tv.setText(listTable.get(0).getDatas().get(i).getSourceName());
                    tableRow.addView(tv);
                    tv = (TextView) inflater.inflate(R.layout.item_table_text_write, null);
                    tv.setText(listTable.get(0).getDatas().get(i).getTitle());
                    final int pos = i;
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Uri uri = Uri.parse(listTable.get(0).getDatas().get(pos).getUrl());//打开系统默认浏览器
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                activity.startActivity(intent);
                            } catch (Exception e) {
                                ToastUtils.showShortToast(activity, "原文地址错误");
                            }
                        }
                    });
                    tableRow.addView(tv);
                    tv = (TextView) inflater.inflate(R.layout.item_table_text_write, null);
                    tv.setText(listTable.get(0).getDatas().get(i).getTime());
                    tableRow.addView(tv);
                    tl.addView(tableRow);
                }

            } else if (type == 10) {//曲线数据表格
                // Shows chart data as a table, with one column per series and one row per point.
                // The index column holds dates instead of sequence numbers. The headers take the
                // titles of the first four series, so this branch expects at least four entries in
                // listChart; any series beyond the fourth are not shown.
                TableRow tableRow;
                TextView tv;
                tableRow = new TableRow(activity);
                tv = (TextView) inflater.inflate(R.layout.item_table_text_gray, null);
                tv.setText("日期");
                indexll.addView(tv);

                tv = (TextView) inflater.inflate(R.layout.item_table_text_gray, null);
                // get(0) through get(3) fix the column order. The order of series in the data list
                // therefore decides which column each series lands in.
                tv.setText(listChart.get(0).getTitle());
                tableRow.addView(tv);
                tv = (TextView) inflater.inflate(R.layout.item_table_text_gray, null);
                tv.setText(listChart.get(1).getTitle());
                tableRow.addView(tv);
                tv = (TextView) inflater.inflate(R.layout.item_table_text_gray, null);
                tv.setText(listChart.get(2).getTitle());
                tableRow.addView(tv);
                tv = (TextView) inflater.inflate(R.layout.item_table_text_gray, null);
                tv.setText(listChart.get(3).getTitle());
                tableRow.addView(tv);
                tl.addView(tableRow);

                // The row count follows the point count of the first series, and row i reads point
                // i from each of the four series. Every series must therefore have at least as
                // many points as the first. For example, four series of 7 points each give 7 rows
                // of four values.
                for (int i = 0; i < listChart.get(0).getDatas().size(); i++) {
                    tableRow = new TableRow(activity);
                    tv = (TextView) inflater.inflate(R.layout.item_table_text_gray, null);
                    try {
                        // Keeps only the first ten characters of the time, which is the date part
                        // of a longer date-time string. A string shorter than ten characters makes
                        // substring throw, and the catch then shows the whole time string
                        // unchanged. For example, an 8-character value appears as is.
                        tv.setText(listChart.get(0).getDatas().get(i).getTime().substring(0, 10));
                    } catch (Exception e) {
                        tv.setText(listChart.get(0).getDatas().get(i).getTime());
                    }
                    indexll.addView(tv);

                    tv = (TextView) inflater.inflate(R.layout.item_table_text_write, null);
                    // The value in each column is getFirstNum() of point i in the matching series,
                    // converted to text for the same reason as in the article tables.
                    tv.setText(String.valueOf(listChart.get(0).getDatas().get(i).getFirstNum()));
                    tableRow.addView(tv);

                    tv = (TextView) inflater.inflate(R.layout.item_table_text_write, null);
                    tv.setText(String.valueOf(listChart.get(1).getDatas().get(i).getFirstNum()));
                    tableRow.addView(tv);

                    tv = (TextView) inflater.inflate(R.layout.item_table_text_write, null);
                    tv.setText(String.valueOf(listChart.get(2).getDatas().get(i).getFirstNum()));
                    tableRow.addView(tv);

                    tv = (TextView) inflater.inflate(R.layout.item_table_text_write, null);
                    tv.setText(String.valueOf(listChart.get(3).getDatas().get(i).getFirstNum()));
                    tableRow.addView(tv);

                    tl.addView(tableRow);
                }
            }

            // The section is appended only after all rows are built. Each call with isShow() true
            // adds exactly one child to ll, after its existing children.
            ll.addView(view);
        }

    }
}
