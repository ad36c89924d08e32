/*
 * Adds a clear button to an AppCompatEditText by using its right compound drawable slot. The
 * constructor takes the drawable from that slot or a default, sizes it to the text, and installs a
 * focus listener and a text watcher that both call setClearIconVisible; hasFocus carries the focus
 * state from the first to the second. onTouchEvent treats a release inside that slot as a tap on
 * the button.
 */
package com.zenteto.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.zenteto.R;

/**
 * EditText with a clear button at its end, shown while it has focus and text. Tapping the button
 * empties the field and then tells the OnClearTextListener.
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable mClearDrawable;
    private boolean hasFocus;
    private OnClearTextListener onClearTextListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 is the right drawable; one set in the layout is reused, but resized below.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(context, R.drawable.ic_edit_clear);
        }
        // A square the height of the text in pixels, e.g. 16sp at scaled density 2 gives 32 px;
        // setCompoundDrawables draws only with bounds set.
        int size = (int) getTextSize();
        mClearDrawable.setBounds(0, 0, size, size);
        // Hidden at first, so a field prefilled from the layout shows no button until it gains
        // focus.
        setClearIconVisible(false);
        setOnFocusChangeListener((v, focus) -> {
            hasFocus = focus;
            // Focus alone is not enough: a focused but empty field shows no button.
            setClearIconVisible(focus && length() > 0);
        });
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Without focus, text changes, including setText from code, leave the button
                // hidden.
                if (hasFocus) {
                    setClearIconVisible(s.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setOnClearTextListener(OnClearTextListener onClearTextListener) {
        this.onClearTextListener = onClearTextListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The button lies between the end of the text area and the right padding: width 300,
            // padding 10 and a 32 px drawable with no drawable padding give x from 258 to 290.
            boolean onButton = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            if (onButton) {
                // This fires the text watcher, which hides the button while the field has focus.
                setText("");
                if (onClearTextListener != null) {
                    onClearTextListener.clear();
                }
                // Consuming the release keeps the EditText from treating the tap as its own.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // The other three drawables are passed back unchanged so only the right slot toggles.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    public interface OnClearTextListener {
        void clear();
    }
}
