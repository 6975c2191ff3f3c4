// Stand-in for zhy FlowLayout's TagAdapter (com.zhy.view.flowlayout): makes one tag view per item of its list.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> data;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    int getCount() {
        return data == null ? 0 : data.size();
    }

    View getView(FlowLayout parent, int position) {
        return getView(parent, position, data.get(position));
    }
}
