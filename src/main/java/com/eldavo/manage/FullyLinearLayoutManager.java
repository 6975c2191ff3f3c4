/*
 * Only forwards the context constructor, so measuring and layout are exactly those of
 * LinearLayoutManager.
 */
package com.eldavo.manage;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 嵌在滚动容器里的列表用：按全部子项的高度测量（RecyclerView 28的自动测量即是如此）
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
