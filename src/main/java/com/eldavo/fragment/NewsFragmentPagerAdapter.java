/*
 * Feeds a ViewPager with a list of NewsFragment pages titled from the matching ifmBean names, and
 * lets the whole list be swapped. setFragments first removes the old fragments from the
 * FragmentManager and runs that removal at once, and getItemPosition answers POSITION_NONE so the
 * pager drops every current page on notifyDataSetChanged. Together these steps make the new
 * fragment instances get attached instead of the old ones being reused.
 */
package com.eldavo.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.eldavo.bean.ifmBean;

import java.util.ArrayList;

public class NewsFragmentPagerAdapter extends FragmentPagerAdapter {

    private FragmentManager fm;
    private ArrayList<NewsFragment> fragments;
    private ArrayList<ifmBean> titles;
    private android.support.v4.app.FragmentTransaction mCurTransaction = null;

    public NewsFragmentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fm = fragmentManager;
    }

    public NewsFragmentPagerAdapter(FragmentManager fragmentManager,ArrayList<NewsFragment> fragments,ArrayList<ifmBean> titles) {
        super(fragmentManager);
        this.fm = fragmentManager;
        this.fragments = fragments;
        this.titles = titles;
    }


    /**
     * With the one-argument constructor the list stays null until setFragments is called, which
     * counts as zero pages.
     */
    @Override
    public int getCount() {
        // The one-argument constructor leaves the list null until setFragments: no pages yet.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void setFragments(ArrayList<NewsFragment> fragments) {
        if (this.fragments != null) {
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : this.fragments) {
                ft.remove(f);
            }
            ft.commit();

            // Runs the removal now, before notifyDataSetChanged asks the pager to rebuild its
            // pages.
            fm.executePendingTransactions();
        }
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    /**
     * FragmentPagerAdapter tags each attached fragment with this id, so basing it on the instance
     * hash gives a new fragment at the same position a new tag.
     */
    @Override
    public long getItemId(int position) {
        return fragments.get(position).hashCode();
    }

    @Override
    public String getPageTitle(int position) {
        // Each name is padded with three spaces on both sides.
        return "   "+titles.get(position).getIfm_name()+"   ";
    }

    @Override
    public int getItemPosition(Object object) {
        return FragmentPagerAdapter.POSITION_NONE;
    }
}
