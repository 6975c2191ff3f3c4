/*
 * A pager adapter whose fragment list can be swapped at runtime, with titles taken from each
 * ifmBean's name. setFragments removes the old fragments from the manager synchronously, then
 * swaps the list and notifies the pager. getItemPosition always returns POSITION_NONE, so every
 * page is rebuilt on each notify. Item ids come from fragment hash codes, so new instances get new
 * ids rather than reusing old fragments.
 */
package com.eldavo.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.eldavo.bean.ifmBean;

import java.util.ArrayList;

public class mFragmentPagerAdapter extends FragmentPagerAdapter {
    private FragmentTransaction mCurTransaction = null;
    private FragmentManager fm;
    private ArrayList<Fragment> fragments;
    private ArrayList<ifmBean> titles;

    /**
     * Leaves fragments and titles null: the pager sees no pages until setFragments runs.
     * getPageTitle would still fail.
     */
    public mFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }
    /**
     * titles is parallel to fragments: entry i labels page i.
     */
    public mFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<ifmBean> titles) {
        super(fm);
        this.fm = fm;
        this.fragments=fragments;
       this.titles=titles;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        if(this.fragments != null){
            FragmentTransaction ft = fm.beginTransaction();
            for(Fragment f:this.fragments){
                ft.remove(f);
            }
            ft.commit();
            // Runs the removals now, so the old fragments are gone from the manager before the
            // pager asks for the new pages.
            fm.executePendingTransactions();
        }
        this.fragments = fragments;
        notifyDataSetChanged();
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container,position);
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter derives each fragment's tag from this id. Hash-based ids keep a new
        // fragment at the same position from matching the old one's tag.
        return fragments.get(position).hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public String getPageTitle(int position) {
        // titles is not updated by setFragments, so it must keep at least as many entries as the
        // current fragment list.
        return titles.get(position).getIfm_name();
    }
}
