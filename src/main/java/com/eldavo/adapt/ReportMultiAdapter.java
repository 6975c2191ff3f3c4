/*
 * Builds a home screen list from two item kinds: type 1 rows show a section title with a more
 * button, and type 2 rows show up to three report cards on a shelf. Every item is cast to
 * ReporthomeEntity, which supplies either a title entity or a detail entity holding a list of
 * reports. For each card, setdata picks the cover image by cycle and fills the name, the formatted
 * start date and the cycle labels. The shelf background follows each report's cycle in turn, and a
 * width class read from preferences decides whether it also gets new layout params.
 */
package com.eldavo.adapt;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldavo.R;
import com.eldavo.activity.HomePagerActivity;
import com.eldavo.bean.ReportInfoBean;
import com.eldavo.bean.ReporthomeEntity;
import com.eldavo.utils.DataUtil;
import com.eldavo.utils.SPUtils;

import java.util.List;

/**
 * 多条目adapter
 */

public class ReportMultiAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
   /**
    * Preference store named widthResolving, opened once in the constructor.
    */
   private  final SPUtils spUtils;
    /**
     * Read once at construction, so a later change to the stored value is not seen by this
     * adapter. Type 2 rows call equals on it, so it must not be null.
     */
    private final String smallwidth;
    /**
     * Used only to read the window's display metrics in setViewSize.
     */
    private HomePagerActivity homeActivity;

    /**
     * The data list is untyped; every element must be a ReporthomeEntity, since convert casts each
     * item.
     */
    public ReportMultiAdapter(List data,HomePagerActivity activity) {
        super(data);
        // Item type 1 maps to the title layout and type 2 to the shelf layout; each entity's
        // getItemType() picks one. convert's switch has no case for any other type.
        addItemType(1, R.layout.layout_report_title);
        addItemType(2, R.layout.layout_report_homedetail);
        spUtils = new SPUtils("widthResolving");
        smallwidth = spUtils.getString("smallwidth");
        homeActivity=activity;
    }


    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        ReporthomeEntity reportEntity = (ReporthomeEntity) item;
        switch (item.getItemType()) {
            case 1:
                  // The title is the entity name with 告 appended, so a name 日报 shows 日报告.
                  helper.setText(R.id.tv_report_title,reportEntity.getReporetitleEntity().getName()+"告");
                  // Registers the more button for the base adapter's child-click callback.
                  helper.addOnClickListener(R.id.tv_dayrepoter_more);
                break;
                //报刊类型
            case 2:
                // Cards bind from this entity's report list; index i selects card 0, 1 or 2.
                ReporthomeEntity.ReportdetatlEntity detailEntity = reportEntity.getReportdetatlEntity();
                // A slot with no report of its own is hidden, so a recycled row shows and opens no
                // report left from the row it showed before.
                int[] cards = {R.id.card_view0, R.id.card_view1, R.id.card_view2};
                for (int i = 0; i < cards.length; i++) {
                    // Visibility is set on each card's parent, so the whole slot is hidden, not
                    // just the card.
                    View slot = (View) helper.getView(cards[i]).getParent();
                    // With two reports, slots 0 and 1 show and slot 2 is INVISIBLE, which keeps
                    // its space in the layout, unlike GONE.
                    slot.setVisibility(i < detailEntity.getReportnewsBeans().size() ? View.VISIBLE : View.INVISIBLE);
                }
                // setdata handles only i from 0 to 2, so reports past the third fill no card. Each
                // pass also resets iv_back, so the last report's cycle decides the shelf
                // background.
                for (int i = 0; i <detailEntity.getReportnewsBeans().size() ; i++) {
                    if (detailEntity.getReportnewsBeans().get(i).getCycleName().equals("日报")){
                        setdata(helper, detailEntity.getReportnewsBeans().get(i),i,"r");
                        helper.setImageResource(R.id.iv_back,R.drawable.android_bookshelf_daily_bg_thr);
                        // On the 1x width class the background also gets new layout params from
                        // setViewSize.
                        if (smallwidth.equals("1x")){
                            setViewSize(helper.getView(R.id.iv_back));
                        }
                    }else  if (detailEntity.getReportnewsBeans().get(i).getCycleName().equals("周报")){
                        setdata(helper, detailEntity.getReportnewsBeans().get(i),i,"z");
                        helper.setImageResource(R.id.iv_back,R.drawable.android_bookshelf_weekly_bg_tw);
                        if (smallwidth.equals("1x")){
                            setViewSize(helper.getView(R.id.iv_back));
                        }
                    }else  if (detailEntity.getReportnewsBeans().get(i).getCycleName().equals("月报")){
                        setdata(helper, detailEntity.getReportnewsBeans().get(i),i,"y");
                        helper.setImageResource(R.id.iv_back,R.drawable.android_bookshelf_monthly_bg_tw);
                        if (smallwidth.equals("1x")){
                            setViewSize(helper.getView(R.id.iv_back));
                        }
                    }else {
                        // An unknown cycle passes an empty code, so setdata sets no cover; all
                        // three covers are set to the daily image here instead, overwriting any
                        // cover set for an earlier card.
                        setdata(helper, detailEntity.getReportnewsBeans().get(i),i,"");
                        helper.setImageResource(R.id.iv_1,R.drawable.daily_bg);
                        helper.setImageResource(R.id.iv_2,R.drawable.daily_bg);
                        helper.setImageResource(R.id.iv_3,R.drawable.daily_bg);
                        helper.setImageResource(R.id.iv_back,R.drawable.android_bookshelf_daily_bg_thr);
                        if (smallwidth.equals("1x")){
                            setViewSize(helper.getView(R.id.iv_back));
                        }
                    }
                }
                // All three card ids are registered for clicks; the slots hidden above take no taps.
                helper.addOnClickListener(R.id.card_view0,R.id.card_view1,R.id.card_view2);
                break;
        }
    }
    /**
     * Fills card i: first its cover image chosen by the cycle code, then its labels. An i outside
     * 0 to 2 sets nothing but still parses the start time.
     */
    private void setdata(BaseViewHolder helper, ReportInfoBean report,int i,String cycleCode){
        // DataUtil parses and reformats the start time, then dashes become dots; the group name
        // followed by this date forms the combined label used on tv_1, tv_2 or tv_3.
        String dayTime = DataUtil.formatDate(DataUtil.parseDate(report.getStartTime()));
        dayTime=dayTime.replaceAll("-",".");
        String simpleGroupName = report.getSimpleGroupName();
        String timename=simpleGroupName+dayTime;
        if (cycleCode.equals("r")){
            if (i == 0) {
                helper.setImageResource(R.id.iv_1,R.drawable.daily_bg);
            }else if (i == 1){

                helper.setImageResource(R.id.iv_2,R.drawable.daily_bg);
            }else if (i == 2){

                helper.setImageResource(R.id.iv_3,R.drawable.daily_bg);
            }
        }else   if (cycleCode.equals("z")){
            if (i == 0) {
                helper.setImageResource(R.id.iv_1,R.drawable.weekly_bg);
            }else if (i == 1){

                helper.setImageResource(R.id.iv_2,R.drawable.weekly_bg);
            }else if (i == 2){

                helper.setImageResource(R.id.iv_3,R.drawable.weekly_bg);
            }
        } else  if (cycleCode.equals("y")){
            if (i == 0) {
                helper.setImageResource(R.id.iv_1,R.drawable.monthly_bg);
            }else if (i == 1){

                helper.setImageResource(R.id.iv_2,R.drawable.monthly_bg);
            }else if (i == 2){

                helper.setImageResource(R.id.iv_3,R.drawable.monthly_bg);
            }
        }
        // Only card 0 has the new-flag marker: flag 1 shows it, and any other value hides it.
        if (i == 0) {
            //data[0]  newFlag =0表示无  1:表示有
            if (report.getNewFlag() == 1) {
                helper.setVisible(R.id.lv_ship, true);
            }else {
                helper.setVisible(R.id.lv_ship, false);
            }
            helper.setText(R.id.tv_report_d_name, simpleGroupName);
            helper.setText(R.id.tv_report_d_date, dayTime);
            helper.setText(R.id.tv_report_d_wh, report.getCycleName());
            helper.setText(R.id.tv_1, timename);
            helper.setText(R.id.tv_10, report.getCycleName());
        } else if (i == 1) {
            helper.setText(R.id.tv_report_d_name2, simpleGroupName);
            helper.setText(R.id.tv_report_d_date2, dayTime);
            helper.setText(R.id.tv_report_d_wh2, report.getCycleName());
            helper.setText(R.id.tv_2, timename);
            helper.setText(R.id.tv_9, report.getCycleName());
        } else if (i == 2) {
            helper.setText(R.id.tv_report_d_name3, simpleGroupName);
            helper.setText(R.id.tv_report_d_date3, dayTime);
            helper.setText(R.id.tv_report_d_wh3, report.getCycleName());
            helper.setText(R.id.tv_3, timename);
            helper.setText(R.id.tv_8, report.getCycleName());
        }
    }

    /**
     * Gives the background a top margin taken from the qb_px_122 dimension, zero margin on the
     * other sides, the full parent width and wrapped height. The old params are copied into margin
     * params first, so fields not set here carry over.
     */
    private void setViewSize(ImageView iv_back){
        ViewGroup.MarginLayoutParams   mParams = new ViewGroup.MarginLayoutParams(iv_back.getLayoutParams());
        int marginside = dp2px(10);
        int marginbottom = dp2px(10);
        int margintop = dp2px(10);
        float dimension = mContext.getResources().getDimension(R.dimen.qb_px_122);
        mParams.setMargins(0,  (int) dimension, 0, 0);

        DisplayMetrics dm= new DisplayMetrics();
        homeActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Built from mParams so the margins carry into the RelativeLayout params; width and height
        // are then overridden.
        RelativeLayout.LayoutParams   params = new RelativeLayout.LayoutParams(mParams);
        params.width=RelativeLayout.LayoutParams.MATCH_PARENT;
        params.height=RelativeLayout.LayoutParams.WRAP_CONTENT;
        //调用ImageView的setLayoutParams方法，传递LayoutParams对象
        iv_back.setLayoutParams(params);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public int dp2px(float dpValue) {
        // Rounds to the nearest pixel by adding 0.5 before truncating: 10 dp at density 1.5 gives
        // 15.5, stored as 15, and at density 2.75 gives 27.5 + 0.5 = 28.
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
