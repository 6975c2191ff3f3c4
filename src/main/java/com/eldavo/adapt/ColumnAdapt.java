package com.eldavo.adapt;

import android.content.Context;

import com.eldavo.bean.ifmBean;
import com.eldavo.fragment.NewsFragment;
import com.eldavo.helper.MyItemTouchCallback;

import java.util.ArrayList;

/**
 * The column grid of the column popup: UserCenterColumnAdapt's rows over the channels, reordered by
 * drag. A move is made in the titles and in their fragments alike, so a pager rebuilt from the two
 * lists follows the new order.
 */
public class ColumnAdapt extends UserCenterColumnAdapt implements MyItemTouchCallback.ItemTouchAdapter {

    private ArrayList<ifmBean> titleList;
    private ArrayList<NewsFragment> fragments;

    public ColumnAdapt(Context context, ArrayList<ifmBean> titleList, ArrayList<NewsFragment> fragments) {
        super(context, titleList);
        this.titleList = titleList;
        this.fragments = fragments;
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        // Taking the column out and putting it back shifts the ones in between by one place, as
        // TabStripAdapter's adjacent swaps do: moving 1 to 3 in [A,B,C,D] gives [A,C,D,B].
        titleList.add(toPosition, titleList.remove(fromPosition));
        fragments.add(toPosition, fragments.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Columns are only reordered here, never removed.
     */
    @Override
    public void onSwiped(int position) {
    }
}
