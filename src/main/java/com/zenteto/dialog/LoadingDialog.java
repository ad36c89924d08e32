/*
 * Shows the loading layout in an AlertDialog styled by the caller's theme; the layout is set in
 * onCreate, which runs when the dialog is first created or shown.
 */
package com.zenteto.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.zenteto.R;

public class LoadingDialog extends AlertDialog {

    Activity mContext;


    public LoadingDialog(Activity context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
    }
}
