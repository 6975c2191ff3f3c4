/*
 * Shows and edits the user's push notification settings. On start it fetches the current settings
 * through VollyApi and fills the master switch, the start and end hour buttons, the early-warning
 * switch with its interval picker, and the weekend switch. The master and early-warning switches
 * show or hide the rows that depend on them. The send button checks the hour range and the
 * interval, posts them, and on success copies them into pushData before finishing. The toolbar
 * back button compares the controls against pushData and, on the first difference, opens a confirm
 * dialog whose confirm item finishes through onItemClick.
 */
package com.eldavo.activity.uesrset;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.kyleduo.switchbutton.SwitchButton;
import com.eldavo.R;
import com.eldavo.base.BaseActivity;
import com.eldavo.bean.PushData;
import com.eldavo.bean.PushSettingBean;
import com.eldavo.utils.DateUtil;
import com.eldavo.volly.OnApiDataReceivedCallback;
import com.eldavo.volly.ResponseResult;
import com.eldavo.volly.VollyApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as its own OnItemClickListener so the unsaved-changes AlertView reports its button taps to
 * onItemClick.
 */
public class PushSettingActivity extends BaseActivity implements OnItemClickListener {


    @BindView(R.id.rl_jiange)
    RelativeLayout rlJiange;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.rl_yuj)
    RelativeLayout rlYuj;
    @BindView(R.id.rl_zhoumo)
    RelativeLayout rlZhoumo;
    @BindView(R.id.btn_starttime)
    Button btnStarttime;
    @BindView(R.id.btn_endtime)
    Button btnEndtime;
    @BindView(R.id.btn_timejiange)
    Button btnTimejiange;
    @BindView(R.id.swb_openpush)
    SwitchButton swopen;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.swb_yujing)
    SwitchButton swbYjing;
    @BindView(R.id.swb_weekpush)
    SwitchButton swbWeekpush;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * pvTime serves both the start and the end button, and pvOptions is the two-wheel picker for
     * hours and minutes.
     */
    private OptionsPickerView pvTime, pvOptions;
    /**
     * Labels carry a unit suffix; parseIntervalDigits strips everything but the digits, so the numeric
     * value is the index, e.g. "12小时" -> 12.
     */
    private List<String> hourLabels = new ArrayList<>();//时间 0～23小时
    private List<String> minuteLabels = new ArrayList<>();//分钟 0～59分钟
    /**
     * This is the baseline the back button compares against; it is replaced by the server's object
     * on load and updated after a successful save.
     */
    PushData pushData;

    private AlertView mAlertView;//是否保存设置
    private String intervalText;
    /**
     * sendPushsetting uses this when no interval has been picked; the load callback overwrites it
     * when the server's interval is non-zero.
     */
    private int netInterval = 30;  //默认间隔时间是30分钟
    /**
     * These are the labels for pvTime, where the index equals the hour; the first two characters
     * are parsed back into an hour, e.g. "08:00" -> 8 -> 28,800,000 ms.
     */
    String[] timesource = {"00:00", "01:00", "02:00", "03:00", "04:00", "05:00", "06:00", "07:00", "08:00", "09:00",
            "10:00", "11:00", "12:00", "13:00", "14:00", "15:00", "16:00", "17:00", "18:00", "19:00",
            "20:00", "21:00", "22:00", "23:00", "24:00"};
    private List<String> timeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_setting);
        ButterKnife.bind(this);
        // The label lists are filled before the pickers are built, because the picker init methods
        // hand these lists to the pickers.
        for (int i = 0; i < 24; i++) {
            hourLabels.add(i+"小时");
        }

        for (int i=0;i<60;i++){

            minuteLabels.add(i+"分钟");
        }

        // timeList is a fixed-size list view over timesource, used both as picker data and to look
        // up the picked label by index.
        timeList = Arrays.asList(timesource);
        initHourPicker();
        initIntervalPicker();


        // When the master switch is on, the time, early-warning and weekend rows show, and the
        // interval row shows only when early warning is off; when it is off, all of them are
        // hidden.
        swopen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rlTime.setVisibility(View.VISIBLE);
                    rlYuj.setVisibility(View.VISIBLE);
                    rlZhoumo.setVisibility(View.VISIBLE);
                    if (swbYjing.isChecked()){
                        rlJiange.setVisibility(View.GONE);
                        line.setVisibility(View.GONE);
                    }else {
                        rlJiange.setVisibility(View.VISIBLE);
                        line.setVisibility(View.VISIBLE);
                    }

                } else {
                    rlTime.setVisibility(View.GONE);
                    rlYuj.setVisibility(View.GONE);
                    rlZhoumo.setVisibility(View.GONE);
                    rlJiange.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                }
            }
        });

        // Early warning on means an interval of 0, so the interval row and its divider line are
        // hidden.
        swbYjing.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    rlJiange.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                }else {

                    rlJiange.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                }
            }
        });

        // The progress dialog shown here is dismissed on the first line of the load callback.
        showRoundProcessDialog();
        getPushSetting();
        // This gives the back-button comparison a non-null baseline; getPushSetting's callback
        // swaps in the server's object when one comes back.
        pushData = new PushData();

        // Back navigation checks for unsaved edits in a fixed order and opens mAlertView at the
        // first change; any exception while parsing the button labels just finishes.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (swopen.isChecked()!=pushData.isPushStatus()){
                        mAlertView.show();
                        return;
                        //是否有改变状态
                    }

                    // The first two characters of the label are the hour, e.g. "09:00" -> 9 ->
                    // 32,400,000 ms, encoded the same way sendPushsetting sends it.
                    String startHour = (String) btnStarttime.getText();
                    startHour = startHour.substring(0, 2);
                    int startMillis = Integer.parseInt(startHour) * 60 * 60 * 1000;
                    String endHour = (String) btnEndtime.getText();
                    endHour = endHour.substring(0, 2);
                    int endMillis = Integer.parseInt(endHour) * 60 * 60 * 1000;
                    if (pushData.getPushStartTime() != startMillis || pushData.getPushEndTime() != endMillis){
                        mAlertView.show();
                        return;
                    }//推送时间范围是否有改变

                    // A stored interval of 0 stands for early warning, so this counts as a change
                    // when the switch and the stored value disagree.
                    if (swbYjing.isChecked()!=(pushData.getPushInterval() == 0)){
                        mAlertView.show();
                        return;
                    //是否有改变是否预警

                    }
                    // hourDigits/minuteDigits stay null until the interval picker has been used, so an
                    // untouched interval is never compared.
                    if (hourDigits!=null && minuteDigits!=null){
                     // The picked interval is in minutes, e.g. 1 hour 30 minutes -> 90, and is
                     // compared against the stored value.
                     if  (pushData.getPushInterval() != (Integer.parseInt(hourDigits) * 60 + Integer.parseInt(minuteDigits))){
                         mAlertView.show();
                         return;
                    }
                    }


                    // 间隔时间是否有改变

                    if (swbWeekpush.isChecked()!=pushData.isDayOfPushFlag()){
                        mAlertView.show();
                        return;
                    }//周末是否有改变
                    // No difference was found, so leaving loses nothing.
                    finish();



                }catch (Exception e){
                    finish();
                }

            }
        });
        // This is built last in onCreate; the back listener reads it only on a click, by which
        // time it is set, and taps on its buttons go to onItemClick.
        mAlertView = new AlertView("温馨提示", "没有保存设置，是否确定返回?", "取消", new String[]{"确定"}, null, PushSettingActivity.this, AlertView.Style.Alert, this);

    }

    /**
     * 获取推送数据
     */
    private void getPushSetting() {

        VollyApi.getPushSetting(new OnApiDataReceivedCallback() {
            @Override
            public void onResponse(ResponseResult bean) {
                // The dialog from onCreate is dismissed before any step that can throw.
                showRoundProcessDialogCancel();
                try {

                    // The cast assumes this request answers with a PushSettingBean; any exception
                    // in this handler lands in the catch below.
                    PushSettingBean settingBean = (PushSettingBean) bean;
                    // The UI below uses setCheckedNoEvent, so the switch listeners don't fire;
                    // each branch sets row visibility itself. Without a return object the empty
                    // PushData stays the baseline, as the save callback writes into it.
                    if (settingBean.getReturnData() != null) {
                        pushData = settingBean.getReturnData();
                    }

                    // 0 means early warning. The interval button then shows the 30-minute default,
                    // and netInterval keeps 30.
                    if (settingBean.getReturnData().getPushInterval() == 0) {
                        swbYjing.setCheckedNoEvent(true);
                        rlJiange.setVisibility(View.GONE);
                        line.setVisibility(View.GONE);
                        btnTimejiange.setText("30分钟");

                    } else {
                        swbYjing.setCheckedNoEvent(false);
                        rlJiange.setVisibility(View.VISIBLE);
                        line.setVisibility(View.VISIBLE);
                        // A non-zero interval in minutes becomes display text through DateUtil and
                        // is kept in netInterval, so a send without a new pick resends it.
                        intervalText= DateUtil.turnDayHourMinuteString(settingBean.getReturnData().getPushInterval());
                        netInterval=settingBean.getReturnData().getPushInterval();
                        btnTimejiange.setText(intervalText);
                    }

                    // The label text is later cut to its first two characters for the hour by the
                    // back and send handlers.
                    String startTime = DateUtil.getGapTime(settingBean.getReturnData().getPushStartTime());
                    btnStarttime.setText(startTime);
                    String endTime = DateUtil.getGapTime(settingBean.getReturnData().getPushEndTime());

                    btnEndtime.setText(endTime);

                    swbWeekpush.setCheckedNoEvent(settingBean.getReturnData().isDayOfPushFlag());
                    // When push is on, the interval row keeps the visibility already set above
                    // from the early-warning state.
                    if (settingBean.getReturnData().isPushStatus()) {
                        swopen.setCheckedNoEvent(true);
                        rlTime.setVisibility(View.VISIBLE);
                        rlYuj.setVisibility(View.VISIBLE);
                        rlZhoumo.setVisibility(View.VISIBLE);
                    } else {
                        swopen.setCheckedNoEvent(false);
                        rlTime.setVisibility(View.GONE);
                        rlYuj.setVisibility(View.GONE);
                        rlZhoumo.setVisibility(View.GONE);
                        rlJiange.setVisibility(View.GONE);
                        line.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // On any exception the screen falls back to push off with every dependent row
                    // hidden, and a timeout toast is shown.
                    swopen.setCheckedNoEvent(false);
                    rlTime.setVisibility(View.GONE);
                    rlYuj.setVisibility(View.GONE);
                    rlZhoumo.setVisibility(View.GONE);
                    rlJiange.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                    Toast.makeText(PushSettingActivity.this, "服务器超时",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * 时间
     */
    private void initHourPicker() {


        // One picker is shared by both time buttons; findViewById(v.getId()) writes the picked
        // label into whichever button passed itself to show(view).
        pvTime = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                ((Button) findViewById(v.getId())).setText(timeList.get(options1));
            }
        }).setTitleText("选择时间").setContentTextSize(20)//设置滚轮文字大小
                .setSelectOptions(0, 1)//默认选中项
                .isRestoreItem(true)
                .isCenterLabel(false)
                .build();


        pvTime.setPicker(timeList);

    }


    /**
     * 时间间隔
     */
    private void initIntervalPicker() {


        // options1 indexes hourLabels and option2 indexes minuteLabels, e.g. 1 and 30 give
        // "1小时30分钟".
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String hourLabel=hourLabels.get(options1);
                String minuteLabel=minuteLabels.get(option2);
                // 0 hours 0 minutes is not a usable interval. It switches on early warning
                // instead; setChecked fires that listener. Button text and hourDigits/minuteDigits stay as
                // they were.
                if (hourLabel.equals("0小时")&&minuteLabel.equals("0分钟")){
                    rlJiange.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                    swbYjing.setChecked(true);
                }else {

                ((Button) findViewById(v.getId())).setText(hourLabels.get(options1) + minuteLabels.get(option2));
                // The digits are recorded so the back check and send use the new pick, e.g. "1小时",
                // "30分钟" -> "1", "30" -> 90 minutes.
                parseIntervalDigits(hourLabels.get(options1), minuteLabels.get(option2));
                }
            }
        }).setTitleText("选择时间").setContentTextSize(20)//设置滚轮文字大小
                .setSelectOptions(0, 1)//默认选中项
                .isRestoreItem(true)
                .isCenterLabel(false)
                .build();


        // The wheels are not linked: every hour gets the same minute list, and there is no third
        // level.
        pvOptions.setNPicker(hourLabels, minuteLabels, null);

    }


    /**
     * Digit strings of the last interval pick. Null means no pick yet, so netInterval applies.
     */
    private String hourDigits, minuteDigits;

    /**
     * Every non-digit character is removed from each label, so "12小时" -> "12" and "5分钟" -> "5".
     */
    private void parseIntervalDigits(String hourLabel, String minuteLabel) {
        String regEx = "[^0-9]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(hourLabel);
        hourDigits = m.replaceAll("").trim();
        Matcher t = p.matcher(minuteLabel);
        minuteDigits = t.replaceAll("").trim();

    }


    /**
     * All four buttons share this handler; the two time buttons open the same pvTime, which tells
     * them apart by the view passed to show.
     */
    @OnClick({R.id.btn_starttime, R.id.btn_endtime, R.id.btn_timejiange, R.id.btn_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_starttime:
                pvTime.show(view);
                break;
            case R.id.btn_endtime:
                pvTime.show(view);
                break;
            case R.id.btn_timejiange:
                pvOptions.show(view);
                break;
            case R.id.btn_send:
                sendPushsetting();
                break;
        }
    }


    @Override
    public void onItemClick(Object o, int position) {

        // Only the unsaved-changes dialog is handled: position 0 finishes without saving, and any
        // other position does nothing here.
        if (o == mAlertView) {
            if (position == 0) {
                finish();
            }

        }
    }

    /**
     * sendPushsetting fills these, and its response callback reads them to update pushData, so
     * they hold the values that were sent.
     */
    private int starttime, endtime;
    private int interval;

    /**
     * 推送设置
     */
    private void sendPushsetting() {
        showRoundProcessDialog();
        String startHour = (String) btnStarttime.getText();
        startHour = startHour.substring(0, 2);
        // The values are in milliseconds, e.g. "20:00" -> 20 -> 72,000,000.
        starttime = Integer.parseInt(startHour) * 60 * 60 * 1000;

        String endHour = (String) btnEndtime.getText();
        endHour = endHour.substring(0, 2);
        endtime = Integer.parseInt(endHour) * 60 * 60 * 1000;
        // Equal hours are refused too, so a valid range is at least one hour.
        if (starttime >= endtime) {
            showRoundProcessDialogCancel();
            Toast.makeText(PushSettingActivity.this, "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
            return;
        }
        // Early warning always sends 0; otherwise a fresh pick takes precedence over netInterval,
        // which holds the server value or the 30-minute default.
        if (hourDigits==null||minuteDigits==null){
            if (swbYjing.isChecked()) {
                interval = 0;
            } else {
                interval  =  netInterval ;
            }

        }else {
            if (swbYjing.isChecked()) {
                interval = 0;
            } else {
                interval = Integer.parseInt(hourDigits) * 60 + Integer.parseInt(minuteDigits);
            }

        }

        // The interval in minutes must be shorter than the range, e.g. 08:00 to 10:00 gives 120,
        // so 119 passes and 120 is refused.
        if (interval>= ((Integer.parseInt(endHour)-Integer.parseInt(startHour))*60)){
            showRoundProcessDialogCancel();
            Toast.makeText(PushSettingActivity.this, "间隔时间不能超出或等于推送时间范围", Toast.LENGTH_SHORT).show();
            return;
        }
        // The booleans are sent as "true"/"false" strings, the times in milliseconds and the
        // interval in minutes.
        VollyApi.sendPushDataUpdata(swopen.isChecked() + "", starttime, interval, endtime, swbWeekpush.isChecked() + "", new OnApiDataReceivedCallback() {
            @Override
            public void onResponse(ResponseResult bean) {
                showRoundProcessDialogCancel();
                // Only return code 10000 counts as success: pushData is updated so the baseline
                // matches what was saved, then the screen closes; otherwise the server message
                // shows and the screen stays open.
                if (bean.getReturnCode() == 10000) {
                    Toast.makeText(PushSettingActivity.this, bean.getReturnMessage(), Toast.LENGTH_SHORT).show();
                    pushData.setPushStatus(swopen.isChecked());
                    pushData.setPushStartTime(starttime);
                    pushData.setPushInterval(interval);
                    pushData.setPushEndTime(endtime);
                    pushData.setDayOfPushFlag(swbWeekpush.isChecked());
                    finish();
                } else {
                    Toast.makeText(PushSettingActivity.this, bean.getReturnMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
