/*
 * AlertDialog that replaces its content with the dialog_loading layout in onCreate, which runs on
 * the first show; the constructor keeps the owning Activity in mContext.
 */
package com.zenteto.commonlib.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.zenteto.commonlib.R;

public class LoadingDialog extends AlertDialog {

    Activity mContext;

    public LoadingDialog(Activity context, int theme) {
        super(context, theme);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
    }
}
