/*
 * Holds a public array of seven color resource IDs, not resolved colors, so callers must look each
 * one up through the resources.
 */
package com.eldavo.utils;

import com.eldavo.R;

public class ColorUtil {

    public static int[] colos = new int[]{R.color.swipe_refresh_color_1, R.color.swipe_refresh_color_2,R.color.swipe_refresh_color_3,
            R.color.swipe_refresh_color_4,R.color.swipe_refresh_color_5,R.color.swipe_refresh_color_6,R.color.swipe_refresh_color_7};

}
