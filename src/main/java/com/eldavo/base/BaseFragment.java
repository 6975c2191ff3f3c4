/*
 * Lazy-loading base for fragments. loadData runs only once the fragment is both visible to the
 * user (setUserVisibleHint) and has its activity created (onActivityCreated), whichever arrives
 * last. Its boolean result is stored in isDataInitiated, so later visibility changes skip loading
 * unless prepareFetchData(true) is called.
 */
package com.eldavo.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.eldavo.bean.User;
import com.eldavo.cache.UserInfoCache;

/**
 * Fragment基类
 *
  */
public abstract class BaseFragment extends Fragment {

    /**
     * Never assigned in this class; a subclass has to set it before use.
     */
    protected AppCompatActivity mActivity;

    /**
     * Counts how many times the fragment became visible; it only ever increases.
     */
    protected int visibleNumb = 0;

    protected boolean isVisibleToUser;

    protected boolean isViewInitiated;

    protected boolean isDataInitiated;
    /** 该页面的用户信息 */
    public User mUser;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //用户信息
        mUser = UserInfoCache.getInstance().getUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returning true marks the data as loaded; returning false lets the next prepareFetchData call
     * try again.
     */
    public abstract boolean loadData();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        prepareFetchData(false);
        if (isVisibleToUser) {
            visibleNumb++;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        prepareFetchData(false);
    }

    protected void prepareFetchData(boolean forceUpdate) {
        // Example: a true hint arrives while the view is not ready, so nothing loads.
        // onActivityCreated then finds both flags true and isDataInitiated false, and calls
        // loadData. A later true hint is skipped unless forceUpdate is passed.
        if (isVisibleToUser && isViewInitiated && (!isDataInitiated || forceUpdate)) {
            isDataInitiated = loadData();
        }
    }
}
