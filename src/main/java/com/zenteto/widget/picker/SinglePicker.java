/*
 * Builds the dialog and its wheel once, in the constructor, from a copy of the items, showing
 * String.valueOf of item i at wheel index i. setLabel and setSelectedItem adjust the dialog
 * whether it is open or not, and show displays it. OK closes the dialog and, if a listener is set
 * and the wheel index is a real item, passes that index and item; cancel only closes.
 */
package com.zenteto.widget.picker;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zenteto.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-wheel picker at the bottom of the screen. The wheel shows the items' text with an
 * optional label beside it; confirm reports the chosen index and item, cancel just closes.
 */
public class SinglePicker<T> {

    /**
     * Holds its own list, so later changes to the caller's list do not reach the wheel; a null
     * list gives an empty one.
     */
    private final List<T> mItems = new ArrayList<>();
    private final Dialog mDialog;
    private final NumberPicker mWheel;
    private final TextView mLabel;
    private OnItemPickListener<T> mListener;

    public SinglePicker(Activity activity, List<T> items) {
        if (items != null) {
            mItems.addAll(items);
        }
        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_single_picker);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        mWheel = mDialog.findViewById(R.id.picker_wheel);
        mLabel = mDialog.findViewById(R.id.picker_label);
        // There is always at least one entry: an empty item list yields one blank row at index 0,
        // which the OK check below refuses.
        String[] texts = new String[Math.max(mItems.size(), 1)];
        for (int i = 0; i < texts.length; i++) {
            // Null items show as the text null.
            texts[i] = i < mItems.size() ? String.valueOf(mItems.get(i)) : "";
        }
        mWheel.setMinValue(0);
        mWheel.setMaxValue(texts.length - 1);
        mWheel.setDisplayedValues(texts);
        mWheel.setWrapSelectorWheel(false);
        // Blocking descendant focus keeps the wheel's text field from taking focus and opening the
        // keyboard.
        mWheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mDialog.findViewById(R.id.picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.findViewById(R.id.picker_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                int index = mWheel.getValue();
                // The size check filters out the blank row of an empty list.
                if (mListener != null && index < mItems.size()) {
                    mListener.onItemPicked(index, mItems.get(index));
                }
            }
        });
    }

    public void setLabel(String label) {
        mLabel.setText(label);
        // A null or empty label hides the view so it takes no space.
        mLabel.setVisibility(label == null || label.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Moves the wheel to the first item equal to (or showing the same text as) item; an item
     * not in the list leaves the wheel where it is.
     */
    public void setSelectedItem(T item) {
        for (int i = 0; i < mItems.size(); i++) {
            T t = mItems.get(i);
            // Null matches only null. Otherwise equal items match, and so do items with the same
            // String.valueOf text, e.g. any two whose toString is 5.
            if (t == null ? item == null : (t.equals(item) || String.valueOf(t).equals(String.valueOf(item)))) {
                mWheel.setValue(i);
                return;
            }
        }
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        mListener = listener;
    }

    public void show() {
        mDialog.show();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }
}
