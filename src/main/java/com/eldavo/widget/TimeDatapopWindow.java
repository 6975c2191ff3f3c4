/*
 * Presents a popup with year, month and day wheels for picking a start and an end date, each shown
 * in its own text field as a zero-padded year-month-day string. Tapping one of two rows sets
 * pickingStart, and every later wheel selection rewrites whichever field that flag points at.
 * setLocalData fills the default range and caps the wheels at today, and the clear button calls it
 * again. The OK button checks the span against limits chosen by setAbout, then checks order with
 * timebj, and only then passes both strings to SearchActivity.setTimeDatestartend and dismisses.
 * Show and dismiss animations are rebuilt from the popup gravity on every show.
 */
package com.eldavo.widget;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldavo.R;
import com.eldavo.activity.search.SearchActivity;
import com.eldavo.utils.DateUtil;
import com.zyyoona7.picker.ex.DayWheelView;
import com.zyyoona7.picker.ex.MonthWheelView;
import com.zyyoona7.picker.ex.YearWheelView;
import com.zyyoona7.wheel.WheelView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import razerdp.basepopup.BasePopupWindow;

public class TimeDatapopWindow extends BasePopupWindow {
    private YearWheelView yearWv;
    private MonthWheelView monthWv;
    private DayWheelView dayWv;

    private TextView tvStart;
    private TextView tvEnd;
    private TextView tvchannel;
    private TextView tvDate;
    private RelativeLayout rl_channel;
    private RelativeLayout rl_end;
    private View v_start;
    private View v_end;


    /**
     * True while the start field is the target of wheel selections; starts true to match the start
     * row's initial highlight.
     */
    private boolean pickingStart = true;


    private SearchActivity mContext;

    /**
     * Today's year, month (1-12) and day, refreshed by each setLocalData call and used to cap the
     * month wheel when the current year is selected.
     */
    private int yearn;
    private int monthn;
    private int dayn;
    /**
     * Created once in bindEvent; the two text views inside it are looked up on the first rejection
     * and reused afterwards.
     */
    private CustomDialog dialog;
    private TextView tv_dialogok;
    private TextView tvDell;
    /**
     * Chooses the OK-button limits: true allows a span of up to 365 days, false (the default)
     * allows 30 days with both ends within 90 days of today.
     */
    private boolean allNet;


    /**
     * mContext is assigned before bindEvent because the colour lookups and the OK handler read it.
     */
    public TimeDatapopWindow(SearchActivity context) {
        super(context);
        this.mContext = context;
        setPopupFadeEnable(true);

        bindEvent();
    }


    /**
     * Looks up the views, wires the row, button and wheel listeners, and loads the defaults
     * through setLocalData.
     */
    private void bindEvent() {
        Button btnOk = findViewById(R.id.btn_ok);
        Button btnClear = findViewById(R.id.btn_clear);
        tvStart = findViewById(R.id.tv_starttime);
        tvEnd = findViewById(R.id.tv_endtime);
        tvchannel = findViewById(R.id.tv_channle);
        tvDate = findViewById(R.id.tv_date);
        rl_channel = findViewById(R.id.rl_channle);
        rl_end = findViewById(R.id.rl_end);
        v_start = findViewById(R.id.v_start);
        v_end = findViewById(R.id.v_end);
        // Initial colours show the start row as active, consistent with pickingStart starting
        // true.
        tvchannel.setTextColor(mContext.getResources().getColor(R.color.font_color_toolbar_title));
        tvStart.setTextColor(mContext.getResources().getColor(R.color.app_theme));
        tvDate.setTextColor(mContext.getResources().getColor(R.color.homepage_icon_unselect_color));
        tvEnd.setTextColor(mContext.getResources().getColor(R.color.homepage_icon_unselect_color));
        rl_channel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches the wheels' target to the start field and moves the underline to the
                // start row; the wheels themselves keep their current position.
                pickingStart = true;
                tvchannel.setTextColor(mContext.getResources().getColor(R.color.font_color_toolbar_title));
                tvStart.setTextColor(mContext.getResources().getColor(R.color.app_theme));
                tvDate.setTextColor(mContext.getResources().getColor(R.color.homepage_icon_unselect_color));
                tvEnd.setTextColor(mContext.getResources().getColor(R.color.homepage_icon_unselect_color));
                v_start.setVisibility(View.VISIBLE);
                v_end.setVisibility(View.INVISIBLE);
            }
        });
        rl_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickingStart = false;
                tvchannel.setTextColor(mContext.getResources().getColor(R.color.homepage_icon_unselect_color));
                tvStart.setTextColor(mContext.getResources().getColor(R.color.homepage_icon_unselect_color));
                tvDate.setTextColor(mContext.getResources().getColor(R.color.font_color_toolbar_title));
                tvEnd.setTextColor(mContext.getResources().getColor(R.color.app_theme));
                v_start.setVisibility(View.INVISIBLE);
                v_end.setVisibility(View.VISIBLE);
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are checked for empty text before any parsing.
                if (!tvStart.getText().equals("") && !tvEnd.getText().equals("")) {
                    boolean flag = timebj("" + tvStart.getText(), "" + tvEnd.getText());
                    // Each count is the second date minus the first in whole days. If start is 40
                    // days before today and end 5 days before today, days is 35, startDaysAgo is
                    // 40 and endDaysAgo is 5. A start later than end gives a negative days value.
                    int days = differentDaysByMillisecond("" + tvStart.getText(), "" + tvEnd.getText());
                    int startDaysAgo = differentDaysByMillisecond("" + tvStart.getText(), DateUtil.today());
                    int endDaysAgo = differentDaysByMillisecond("" + tvEnd.getText(), DateUtil.today());
                    if (allNet){
                        // In this mode only the span is limited; how far back the dates lie is not
                        // checked.
                        if (days > 365) {
                            dialog.show();
                            // The dialog's text views are fetched after show() on the first
                            // rejection and stored, so later rejections skip the lookup.
                            if (tv_dialogok == null){
                                tv_dialogok = dialog.findViewById(R.id.tv_ok);
                                tvDell = dialog.findViewById(R.id.tv_dell);
                            }
                            tvDell.setText("最早日期与截止日期之间不得超过一年");
                            // A new listener replaces the previous one on each rejection; its only
                            // effect is closing the dialog.
                            tv_dialogok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            return;
                        }
                    }else {
                        // Using the earlier example, days of 35 exceeds 30 and startDaysAgo of 40
                        // is within 90, so the dialog appears and the handler returns.
                        if(days > 30 || startDaysAgo > 90 || endDaysAgo > 90){
                            dialog.show();
                            if (tv_dialogok == null){
                                tv_dialogok = dialog.findViewById(R.id.tv_ok);
                                tvDell = dialog.findViewById(R.id.tv_dell);
                            }
                            tvDell.setText("最早日期与截止日期之间不得超过30天,查询总范围不得超过当日往前90天");
                            tv_dialogok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            return;
                        }
                    }
                    // The order check runs after the range checks, so a reversed pair passes them
                    // with a negative span and is rejected only here with a toast.
                    if (flag) {
                        mContext.setTimeDatestartend("" + tvStart.getText(), "" + tvEnd.getText(),"");
                        dismiss();
                    } else {
                        Toast.makeText(mContext, "最早时间不能大于截止时间", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "请选择时间", Toast.LENGTH_SHORT).show();
                }

            }
        });
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets both fields to the default range, but pickingStart and the row colours
                // stay as they are.
                setLocalData();
            }
        });

        // Built once here so every OK click reuses the same dialog instance.
        dialog = new CustomDialog(mContext, R.style.customDialog,
                R.layout.dialog_tips);

        yearWv = findViewById(R.id.wv_year);
        monthWv = findViewById(R.id.wv_month);
        dayWv = findViewById(R.id.wv_day);
        // Must run after the three wheels are found, because setLocalData formats and caps them.
        setLocalData();
        //设置可见条目数量
        yearWv.setVisibleItems(5);
        yearWv.setLineSpacing(90);
        monthWv.setVisibleItems(5);
        monthWv.setLineSpacing(90);
        dayWv.setVisibleItems(5);
        dayWv.setLineSpacing(90);
        yearWv.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<Integer>() {
            @Override
            public void onItemSelected(WheelView<Integer> wheelView, Integer data, int position) {

                // Passing the year to the day wheel lets it size the day range for that year, for
                // example February in leap years.
                dayWv.setYear(data);
                // Limits months to the current month only in the current year, so no future month
                // can be chosen.
                if (yearWv.getSelectedYear() == yearn) {//如果是当前年份
                    //月份范围需根据本月确定，年范围可以根据当前系统时间确定。
                    monthWv.setMaxMonth(monthn);
                } else {//如果不是当前年份，则月范围可以为1~12月
                    monthWv.setMaxMonth(12);
                }
                // Pads single digits to keep the yyyy-MM-dd shape that timebj and
                // differentDaysByMillisecond parse; month 3 and day 7 become "03" and "07".
                String month = dayWv.getMonth() + "";
                if (month.length() == 1) {
                    month = "0" + month;
                }
                String day = dayWv.getSelectedDay() + "";
                if (day.length() == 1) {
                    day = "0" + day;
                }
                // pickingStart decides which field the wheels write to: true writes the start date, false
                // writes the end date. It is set by tapping the matching row.
                if (pickingStart) {
                    tvStart.setText(dayWv.getYear() + "-" + month + "-" + day);
                } else {
                    tvEnd.setText(dayWv.getYear() + "-" + month + "-" + day);
                }
            }
        });

        monthWv.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<Integer>() {
            @Override
            public void onItemSelected(WheelView<Integer> wheelView, Integer data, int position) {
                // The day wheel takes the month so its range follows that month's length, and its
                // year and month are then read back to build the text.
                dayWv.setMonth(data);
                if (yearWv.getSelectedYear() == yearn) {
                    //月份范围需根据本月确定
                    monthWv.setMaxMonth(monthn);
                } else {
                    monthWv.setMaxMonth(12);
                }
                String month = dayWv.getMonth() + "";
                if (month.length() == 1) {
                    month = "0" + month;
                }
                String day = dayWv.getSelectedDay() + "";
                if (day.length() == 1) {
                    day = "0" + day;
                }
                if (pickingStart) {
                    tvStart.setText(dayWv.getYear() + "-" + month + "-" + day);
                } else {
                    tvEnd.setText(dayWv.getYear() + "-" + month + "-" + day);
                }
            }
        });
        dayWv.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<Integer>() {
            @Override
            public void onItemSelected(WheelView<Integer> wheelView, Integer data, int position) {

                // Only the day changed, so the year and month are read back from the day wheel as
                // they stand.
                String month = dayWv.getMonth() + "";
                if (month.length() == 1) {
                    month = "0" + month;
                }
                String day = dayWv.getSelectedDay() + "";
                if (day.length() == 1) {
                    day = "0" + day;
                }
                if (pickingStart) {
                    tvStart.setText(dayWv.getYear() + "-" + month + "-" + day);
                } else {
                    tvEnd.setText(dayWv.getYear() + "-" + month + "-" + day);
                }
            }
        });
    }

    /**
     * Computes today and a date 30 days back through DateUtil, writes both as padded strings into
     * the fields, and sets the wheel label formats and their upper limits.
     */
    public void setLocalData() {

        Calendar calendarqian = Calendar.getInstance();
        calendarqian.setTime(DateUtil.getSomeDay(DateUtil.parseDateTime(DateUtil.now()), -90));
        int yearq = calendarqian.get(Calendar.YEAR);
        int monthq = calendarqian.get(Calendar.MONTH) + 1;
        int dayq = calendarqian.get(Calendar.DATE);
        calendarqian.setTime(DateUtil.getSomeDay(DateUtil.parseDateTime(DateUtil.now()), -30));
        int yearw = calendarqian.get(Calendar.YEAR);
        int monthw = calendarqian.get(Calendar.MONTH) + 1;
        int dayw = calendarqian.get(Calendar.DATE);
        Log.d("lklkccc", "onCreate: " + yearq + "/" + monthq + "/" + dayq);
        String startMonth = "" + monthw;
        if (startMonth.length() == 1) {
            startMonth = "0" + startMonth;
        }
        String startDay = "" + dayw;
        if (startDay.length() == 1) {
            startDay = "0" + startDay;
        }
        // The default start is the date from DateUtil.getSomeDay with an offset of -30 from now,
        // so the default span is 30 days and passes the 30-day check.
        tvStart.setText(yearw + "-" + startMonth + "-" + startDay);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtil.parseDateTime(DateUtil.now()));
        // Stored in fields because the year and month listeners compare against them later.
        yearn = calendar.get(Calendar.YEAR);
        monthn = calendar.get(Calendar.MONTH) + 1;
        dayn = calendar.get(Calendar.DATE);
        Log.d("lklkccc", "onCreate: " + yearn + "/" + monthn + "/" + dayn);
        String endMonth = "" + monthn;
        if (endMonth.length() == 1) {
            endMonth = "0" + endMonth;
        }
        String endDay = "" + dayn;
        if (endDay.length() == 1) {
            endDay = "0" + endDay;
        }
        tvEnd.setText(yearn + "-" + endMonth + "-" + endDay);


        yearWv.setIntegerNeedFormat("%d年");

        // Caps the year wheel at the current year and the day wheel at today, so no future date
        // can be selected.
        yearWv.setMaxYear(yearn);
        monthWv.setIntegerNeedFormat("%d月");
        dayWv.setIntegerNeedFormat("%d日");
        dayWv.setMaxYearMonthAndDay(yearn, monthn, dayn);

    }

    @Override
    public View onCreateContentView() {
        // Supplies the content layout that bindEvent's findViewById calls search.
        return createPopupById(R.layout.time_date_window);
    }


    @Override
    public void showPopupWindow(View view) {
        // Animations are recalculated before each show so they follow any gravity set since the
        // last one.
        initAnimate();
        super.showPopupWindow(view);
    }

    /**
     * Builds slide animations from the popup gravity, with offsets measured in multiples of the
     * popup's own size.
     */
    private void initAnimate() {
        int popupGravity = getPopupGravity();
        float startX = 0;
        float startY = 0;
        float endX = 0;
        float endY = 0;
        //x
        switch (popupGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            // For centred gravity on an axis the offset stays 0, so there is no slide along that
            // axis; any gravity not listed also leaves 0.
            case Gravity.CENTER_HORIZONTAL: {
                startX = 0;
                endX = 0;
                break;
            }
            // Left-aligned popups enter from one own width to the right and leave the same way.
            case Gravity.LEFT: {
                startX = 1;
                endX = 1;
                break;
            }
            case Gravity.START: {
                startX = 1;
                endX = 1;
                break;
            }
            case Gravity.END: {
                startX = -1;
                endX = -1;
                break;
            }
            case Gravity.RIGHT: {
                startX = -1;
                endX = -1;
                break;
            }
        }


        //y
        switch (popupGravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP: {
                startY = 1;
                endY = 1;
                break;
            }
            case Gravity.CENTER_VERTICAL: {
                startY = 0;
                endY = 0;
                break;
            }
            // Bottom gravity gives -1, so the popup enters from one own height above its final
            // place and leaves upward by one height.
            case Gravity.BOTTOM: {
                startY = -1;
                endY = -1;
                break;
            }
            default:
                break;
        }
        // Show runs from the offset to the final place; dismiss runs from the final place back to
        // the same offset.
        setShowAnimation(createTranslateAnimate(startX, 0, startY, 0));
        setDismissAnimation(createTranslateAnimate(0, endX, 0, endY));
    }

    public Animation createTranslateAnimate(float startX, float endX, float startY, float endY) {
        // All four values are fractions of the view's own width or height, and each run lasts 500
        // milliseconds.
        Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, startX, Animation.RELATIVE_TO_SELF,
                endX, Animation.RELATIVE_TO_SELF, startY,
                Animation.RELATIVE_TO_SELF, endY);
        translateAnimation.setDuration(500L);
        return translateAnimation;
    }

    /**
     * Returns false only when start parses to a later instant than end; equal dates return true,
     * and a parse failure also returns true.
     */
    public boolean timebj(String start, String end) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = df.parse(start);
            Date dateend = df.parse(end);
            if (date.getTime() > dateend.getTime()) {
                return false;
            }

        } catch (Exception e) {

        }
        return true;

    }

    /**
     * Parses both strings as yyyy-MM-dd and returns date2 minus date1 in whole days, truncated
     * toward zero; if either string fails to parse it returns 0.
     */
    public int differentDaysByMillisecond(String date1, String date2) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date datea = df.parse(date1);
            Date dateb = df.parse(date2);
            // Milliseconds are divided by 86,400,000; two dates 30 days apart give 2,592,000,000
            // ms and so 30.
            return (int) ((dateb.getTime()
                    - datea.getTime()) / (1000 * 60 * 60 * 24));
        } catch (Exception e) {

        }
        return 0;
    }

    /**
     * Should be called before the user presses OK, because the OK handler reads allNet at click
     * time.
     */
    public void setAbout(boolean allNet) {
        this.allNet = allNet;
    }
}
