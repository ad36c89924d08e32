package com.zenteto.commonlib.listener;

import android.view.View;

import com.zenteto.commonlib.utils.ClickUtil;

/**
 * Click listener that drops a repeat click on the same view within ClickUtil's interval.
 */
public abstract class OnSingleClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastDoubleClick(v.getId())) {
            return;
        }
        oneClick(v);
    }

    public abstract void oneClick(View v);
}
