package com.eldavo.widget;

import android.content.Context;
import android.view.View;

import com.eldavo.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * The reprint-count (转载数) popup under the search filters. It only shows; a search takes no
 * reprint count.
 */
public class ReprintNumberPopwindow extends BasePopupWindow {

    public ReprintNumberPopwindow(Context context) {
        super(context);
        setPopupFadeEnable(true);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_reprint_number);
    }
}
