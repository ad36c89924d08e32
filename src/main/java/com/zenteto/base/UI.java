package com.zenteto.base;

import android.view.View;

/**
 * The app's activity base: the commonlib UI (request disposables) plus an uncast findView.
 */
public abstract class UI extends com.zenteto.commonlib.base.UI {

    public <T extends View> T findView(int resId) {
        return findViewById(resId);
    }
}
