// Stand-in for zhy FlowLayout's TagAdapter (com.zhy.view.flowlayout): makes one tag view per item of its list, again on notifyDataChanged.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> data;
    TagFlowLayout layout;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Makes the layout that shows this adapter build its tags again from the list. */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.setAdapter(this);
        }
    }

    int getCount() {
        return data == null ? 0 : data.size();
    }

    View getView(FlowLayout parent, int position) {
        return getView(parent, position, data.get(position));
    }
}
