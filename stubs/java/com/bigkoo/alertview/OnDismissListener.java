// Stand-in for AlertView: told when an AlertView is dismissed.
package com.bigkoo.alertview;

public interface OnDismissListener {

    void onDismiss(Object o);
}
