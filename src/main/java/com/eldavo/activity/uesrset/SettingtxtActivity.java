/*
 * Lets the user pick one of four text-size levels (-2, 0, 3 or 6) and saves the choice when the
 * screen is left. onCreate reads the stored level under "currentIndex" (default 0) into
 * currentIndex and copies it to selectedIndex. Each row click changes only selectedIndex and which
 * check image setTextsize shows. The toolbar back arrow and the hardware back key follow one rule:
 * if selectedIndex differs from currentIndex, refresh stores it under two keys, posts
 * NewsDisplayStyleChangedEvent and finishes; otherwise the screen closes without writing anything.
 */
package com.eldavo.activity.uesrset;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldavo.R;
import com.eldavo.ZingGrowApp;
import com.eldavo.base.BaseActivity;
import com.eldavo.event.NewsDisplayStyleChangedEvent;

import org.greenrobot.eventbus.EventBus;

public class SettingtxtActivity extends BaseActivity {
    @BindView(R.id.img_small)
    ImageView imgSmall;
    @BindView(R.id.img_biaozhun)
    ImageView imgBiaozhun;
    @BindView(R.id.img_big)
    ImageView imgBig;
    @BindView(R.id.img_oldbig)
    ImageView imgOldbig;
    @BindView(R.id.ll_text_setting)
    LinearLayout llTextSetting;
    @BindView(R.id.ll_text_setting1)
    LinearLayout llTextSetting1;
    @BindView(R.id.ll_text_setting2)
    LinearLayout llTextSetting2;
    @BindView(R.id.ll_text_setting3)
    LinearLayout llTextSetting3;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Level loaded from preferences when the screen opens; it stays fixed so leaving can tell
     * whether the user changed anything.
     */
    private int currentIndex;//起始值
    /**
     * Level picked during this visit; equals currentIndex until a row is clicked.
     */
    private int selectedIndex;//新的用户设置字体大小

    /**
     * Cleared before the first refresh so that a second back press or arrow tap while finishing
     * cannot save and post the event twice; nothing sets it back to true.
     */
    private boolean isClickable = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settingtxt);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: the stored level is 0 and the user taps the row for 3, so 3 != 0 and
                // the new level is saved; tapping the 0 row again before leaving makes them equal,
                // and nothing is saved.
                if(selectedIndex != currentIndex){
                    if (isClickable) {
                        isClickable = false;
                        refresh();
                    }
                }else{
                    finish();
                }
            }
        });


        currentIndex = ZingGrowApp.getInstances().getPreferencesHelper().getValueInt("currentIndex",0);
        selectedIndex = currentIndex;
        // Marks the saved level on open; a stored value other than -2, 0, 3 or 6 matches no branch
        // of setTextsize, so the images keep their layout visibility.
        setTextsize(selectedIndex);


    }

    @OnClick({R.id.ll_text_setting, R.id.ll_text_setting1, R.id.ll_text_setting2, R.id.ll_text_setting3})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.ll_text_setting:
                // Each row maps to a fixed level: first row -2, then 0, 3 and 6; only the marker
                // changes here, and nothing is persisted until the screen is left.
                setTextsize(0 - 2);
                selectedIndex = 0 - 2;
                break;
            case R.id.ll_text_setting1:
                setTextsize(0 );
                selectedIndex = 0 ;
                break;
            case R.id.ll_text_setting2:
                setTextsize(3);
                selectedIndex = 3;
                break;
            case R.id.ll_text_setting3:
                setTextsize(6 );
                selectedIndex = 6;
                break;
        }
    }
    /**
     * 根据选择的文字大小的等级，显示不同的界面状态
     * @param level
     */
    private void setTextsize(int level) {
        // For a known level, exactly one of the four images is VISIBLE; INVISIBLE rather than GONE
        // keeps the rows from changing size.
        if(level == -2){
            imgSmall.setVisibility(View.VISIBLE);
            imgBiaozhun.setVisibility(View.INVISIBLE);
            imgBig.setVisibility(View.INVISIBLE);
            imgOldbig.setVisibility(View.INVISIBLE);
        }else if (level == 0) {
            imgSmall.setVisibility(View.INVISIBLE);
            imgBiaozhun.setVisibility(View.VISIBLE);
            imgBig.setVisibility(View.INVISIBLE);
            imgOldbig.setVisibility(View.INVISIBLE);
        } else if (level == 3){
           imgSmall.setVisibility(View.INVISIBLE);
           imgBiaozhun.setVisibility(View.INVISIBLE);
           imgBig.setVisibility(View.VISIBLE);
           imgOldbig.setVisibility(View.INVISIBLE);
        } else if (level == 6){
            imgSmall.setVisibility(View.INVISIBLE);
            imgBiaozhun.setVisibility(View.INVISIBLE);
            imgBig.setVisibility(View.INVISIBLE);
            imgOldbig.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed (returns true) whether or not a save happens; other keys go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(currentIndex != selectedIndex){
                if (isClickable) {
                    isClickable = false;
                    refresh();
                }
            }else{
                finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void refresh() {
        // The same level is written under "currentIndex", which onCreate reads on the next visit,
        // and under "newsdetail"; the event is posted only after both writes.
        ZingGrowApp.getInstances().getPreferencesHelper().setValue("currentIndex",
        selectedIndex);

        ZingGrowApp.getInstances().getPreferencesHelper().setValue("newsdetail",
                selectedIndex);

        EventBus.getDefault().post(new NewsDisplayStyleChangedEvent());

        finish();
    }

}
