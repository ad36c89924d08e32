/*
 * Centered list of report reasons with one clickable TextView per string. It dims the activity
 * while open and passes the tapped reason to an ItemOnClick callback. The shown caller sets the
 * strings and the callback before calling showPopupWindow.
 */
package com.zenteto.commonlib.popuwindow;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenteto.commonlib.R;
import com.zenteto.commonlib.base.BasePopupWindow;
import com.zenteto.commonlib.databinding.PopupwindowReportReasonsBinding;
import com.zenteto.commonlib.utils.DensityUtil;

import java.util.List;

public class RePortReasonsPopupWindow extends BasePopupWindow<PopupwindowReportReasonsBinding> {
    private ItemOnClick itemOnClick;

    public RePortReasonsPopupWindow(Context context) {
        super(context);
    }

    @Override
    public int layoutId() {
        return R.layout.popupwindow_report_reasons;
    }

    @Override
    public void init() {
        // Width is fixed at 300 dp, converted to pixels.
        setWidth(DensityUtil.dip2px(300));
        // Dims the whole activity window to alpha 0.5 while the picker shows, and restores it when
        // the picker closes. The context must be an Activity or this cast throws.
        WindowManager.LayoutParams params = ((Activity) getContext()).getWindow().getAttributes();
        params.alpha = 0.5f;
        ((Activity) getContext()).getWindow().setAttributes(params);
        setOnDismissListener(() -> {
            params.alpha = 1f;
            ((Activity) getContext()).getWindow().setAttributes(params);
        });
    }

    /**
     * Adds views without clearing earlier ones, so a second call lists each reason again. A null
     * list leaves the picker empty.
     */
    public void setStrings(List<String> data) {
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            final TextView textView = new TextView(getContext());
            textView.setPadding(DensityUtil.dip2px(6), DensityUtil.dip2px(6), DensityUtil.dip2px(6), DensityUtil.dip2px(6));
            textView.setText(data.get(i));
            // With no callback set, a tap does nothing and the picker stays open. With one set,
            // the picker closes first and then passes on the tapped item's text.
            textView.setOnClickListener(v -> {
                if (itemOnClick != null) {
                    dismiss();
                    itemOnClick.itemClick(textView.getText().toString());
                }
            });
            binding.mLinearLayout.addView(textView);
        }
    }

    @Override
    public void showPopupWindow() {
        // Anchored to the activity's window: the picker's own root has no window token yet.
        showAtLocation(((Activity) getContext()).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public void setItemOnClick(ItemOnClick onClick) {
        this.itemOnClick = onClick;
    }

    /**
     * Receives the text of the chosen reason.
     */
    public interface ItemOnClick {
        void itemClick(String data);
    }


}
