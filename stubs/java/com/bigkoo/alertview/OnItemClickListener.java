// Stand-in for AlertView: told which button of an AlertView was tapped (the cancel button is -1).
package com.bigkoo.alertview;

public interface OnItemClickListener {

    void onItemClick(Object o, int position);
}
