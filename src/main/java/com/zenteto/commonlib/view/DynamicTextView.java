package com.zenteto.commonlib.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * TextView whose leading number counts up from 0 to its value when the text is set with
 * setSuperText (e.g. "100金币" runs 0金币 … 100金币); a text without a leading number is set at once.
 */
public class DynamicTextView extends AppCompatTextView {

    private static final int STEPS = 20;
    private static final int DEFAULT_FRAME_DELAY = 50;
    private static final Pattern LEADING_NUMBER = Pattern.compile("^(\\d+)(.*)$", Pattern.DOTALL);

    private Runnable running;

    public DynamicTextView(Context context) {
        super(context);
    }

    public DynamicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSuperText(String text) {
        setSuperText(text, DEFAULT_FRAME_DELAY);
    }

    /**
     * @param frameDelay milliseconds between two counting steps
     */
    public void setSuperText(String text, int frameDelay) {
        if (running != null) {
            removeCallbacks(running);
            running = null;
        }
        Matcher matcher = text == null ? null : LEADING_NUMBER.matcher(text);
        if (matcher == null || !matcher.matches()) {
            setText(text);
            return;
        }
        final long target = Long.parseLong(matcher.group(1));
        final String suffix = matcher.group(2);
        running = new Runnable() {
            int step = 0;

            @Override
            public void run() {
                step++;
                setText((target * step / STEPS) + suffix);
                if (step < STEPS) {
                    postDelayed(this, frameDelay);
                } else {
                    running = null;
                }
            }
        };
        setText("0" + suffix);
        postDelayed(running, frameDelay);
    }
}
