/*
 * Creates an empty page list, passes it to the mFragmentPagerAdapter base together with null, and
 * keeps the same reference. addFragment therefore appends to the very list the base received.
 */
package com.eldavo.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

/**
 * 首页四个页面的适配器，页面顺序即添加顺序
 */
public class HomeFragmentPagerAdapter extends mFragmentPagerAdapter {

    private ArrayList<Fragment> fragments;

    public HomeFragmentPagerAdapter(FragmentManager fm) {
        this(fm, new ArrayList<Fragment>());
    }

    private HomeFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm, fragments, null);
        this.fragments = fragments;
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }
}
