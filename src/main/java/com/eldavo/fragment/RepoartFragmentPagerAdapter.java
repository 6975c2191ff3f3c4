/*
 * Serves a list of ReportListFragment pages to a ViewPager, with tab titles taken from a parallel
 * ifmBean list at the same index. setFragments swaps in a new list, and the overridden item id and
 * position make the pager drop the old pages and build new ones.
 */
package com.eldavo.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.eldavo.bean.ifmBean;

import java.util.ArrayList;

public class RepoartFragmentPagerAdapter extends FragmentPagerAdapter {

    private FragmentTransaction mCurTransaction = null;
    private ArrayList<ReportListFragment> fragments;
    private ArrayList<ifmBean> titles;
    private FragmentManager fm;

    public RepoartFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    public RepoartFragmentPagerAdapter(FragmentManager fm, ArrayList<ReportListFragment> fragments, ArrayList< ifmBean> titles) {
        super(fm);
        this.fm = fm;
        this.fragments = fragments;
        this.titles = titles;
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    /**
     * Old fragments are removed and the transaction executed at once, before the list is replaced
     * and the pager notified.
     */
    public void setFragments(ArrayList<ReportListFragment> fragments) {
        if (this.fragments != null) {
            FragmentTransaction ft = fm.beginTransaction();
            for (ReportListFragment f : this.fragments) {
                ft.remove(f);
            }
            ft.commit();
            fm.executePendingTransactions();
        }
        this.fragments = fragments;
        notifyDataSetChanged();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        return super.instantiateItem(container, position);
    }

@Override
public long getItemId(int i) {
    // FragmentPagerAdapter tags fragments by item id, so a new fragment instance gets a new id
    // instead of reusing the old fragment.
    return fragments.get(i).hashCode();
}


    @Override
    public String getPageTitle(int position) {
        return "  " + titles.get(position).getIfm_name() + "  ";
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every item as gone makes notifyDataSetChanged rebuild all pages.
        return POSITION_NONE;
    }

}
