/*
 * A bottom-anchored dialog offering two choices and a cancel row. init inflates the layout,
 * stretches the window to full width and wires all three rows to dismiss the dialog. The two item
 * rows then call the matching AddListeren method. setItem fills the labels and works any time
 * after construction, because init has already found the views.
 */
package com.netease.nim.uikit.business.session.module.input.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.netease.nim.uikit.R;

/**
 * 底部两项选择弹框 (如 男/女)：点击任一项或取消都会关闭弹框，点击项时回调 clickItem1 / clickItem2。
 */
public class SelectButtonDialog extends Dialog {

    private TextView item1;
    private TextView item2;
    /**
     * Optional; while it is null, tapping an item only dismisses the dialog.
     */
    private AddListeren addListeren;

    public interface AddListeren {
        void clickItem1();

        void clickItem2();
    }

    public SelectButtonDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        init();
    }

    private void init() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_button, null);
        setContentView(rootView);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width and height are changed on the window's attribute object, and setAttributes must
        // write it back for the change to apply.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        item1 = rootView.findViewById(R.id.mSelectItem1);
        item2 = rootView.findViewById(R.id.mSelectItem2);
        item1.setOnClickListener(v -> {
            // The dialog is dismissed before the callback runs, and it is still dismissed when no
            // listener is set.
            dismiss();
            if (addListeren != null) {
                addListeren.clickItem1();
            }
        });
        item2.setOnClickListener(v -> {
            dismiss();
            if (addListeren != null) {
                addListeren.clickItem2();
            }
        });
        rootView.findViewById(R.id.mSelectCancel).setOnClickListener(v -> dismiss());
    }

    public void setItem(String text1, String text2) {
        item1.setText(text1);
        item2.setText(text2);
    }

    public void setAddListeren(AddListeren addListeren) {
        this.addListeren = addListeren;
    }
}
