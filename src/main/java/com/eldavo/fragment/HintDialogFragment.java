/*
 * newInstance stores two string resource ids and a request code in the fragment arguments, and
 * onCreateDialog reads them back to build an AlertDialog with fixed 确定 and 取消 buttons. Because the
 * values live in the arguments rather than in fields, a dialog the framework recreates after a
 * configuration change shows the same content. Each button hands the request code to the host, so
 * one activity can tell several of these dialogs apart.
 */
package com.eldavo.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Explains why a permission is needed. Shown through the framework fragment manager; its buttons
 * call back the hosting activity, which implements DialogFragmentCallback, with the request code.
 */
public class HintDialogFragment extends DialogFragment {

    private static final String TITLE = "title";
    private static final String MESSAGE = "message";
    private static final String REQUEST_CODE = "requestCode";

    /**
     * The host activity must implement this, since each button handler casts getActivity() to it.
     */
    public interface DialogFragmentCallback {
        void doPositiveClick(int requestCode);

        void doNegativeClick(int requestCode);
    }

    public static HintDialogFragment newInstance(int titleResId, int messageResId, int requestCode) {
        HintDialogFragment fragment = new HintDialogFragment();
        Bundle args = new Bundle();
        args.putInt(TITLE, titleResId);
        args.putInt(MESSAGE, messageResId);
        args.putInt(REQUEST_CODE, requestCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read once into a final local so that both anonymous listeners can capture it.
        final int requestCode = getArguments().getInt(REQUEST_CODE);
        // The title and message values are resource ids, which the builder's int overloads resolve
        // to text.
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getInt(TITLE))
                .setMessage(getArguments().getInt(MESSAGE))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((DialogFragmentCallback) getActivity()).doPositiveClick(requestCode);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((DialogFragmentCallback) getActivity()).doNegativeClick(requestCode);
                    }
                })
                .create();
    }
}
