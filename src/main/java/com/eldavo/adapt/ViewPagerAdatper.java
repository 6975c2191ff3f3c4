/*
 * PagerAdapter over a fixed list of ready views: each page object is the view itself, added to the
 * container on instantiate and removed on destroy, so isViewFromObject compares identity.
 */
package com.eldavo.adapt;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 引导页的ViewPager适配器，每页是一个已填充的View
 */
public class ViewPagerAdatper extends PagerAdapter {

    private List<View> mViewList;

    public ViewPagerAdatper(List<View> mViewList) {
        this.mViewList = mViewList;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so a page must be destroyed before its position is
        // instantiated again.
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViewList.get(position));
    }
}
