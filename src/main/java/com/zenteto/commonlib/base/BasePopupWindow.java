package com.zenteto.commonlib.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the popups: inflates layoutId, binds it, makes it the content (wrap-content, dismissed by
 * a touch outside) and then calls init, so init can use binding.
 */
public abstract class BasePopupWindow<B extends ViewDataBinding> extends PopupWindow {

    protected B binding;
    private final Context context;

    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(layoutId(), null);
        binding = DataBindingUtil.bind(view);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
        init();
    }

    public abstract int layoutId();

    public abstract void init();

    public abstract void showPopupWindow();

    public Context getContext() {
        return context;
    }

    public int dip2px(int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Touches outside neither dismiss the popup nor are taken from the screen below.
     */
    public void setOutsideTouchableFalse() {
        setFocusable(false);
        setOutsideTouchable(false);
    }
}
