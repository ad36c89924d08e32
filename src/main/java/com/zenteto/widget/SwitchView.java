/*
 * Draws an on/off switch as a rounded track in COLOR_ON or COLOR_OFF, with a white knob at the
 * right or left end depending on mOpened. Lifting a finger runs performClick. Without a listener,
 * performClick flips mOpened itself. With a listener, it only calls the listener, and the drawn
 * state changes only when someone calls setState.
 */
package com.zenteto.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * An on/off switch. A tap does not flip it by itself when a listener is set: it asks the
 * listener (toggleToOn when off, toggleToOff when on), and the listener decides with setState.
 * Without a listener a tap flips it directly.
 */
public class SwitchView extends View {

    private static final int COLOR_ON = Color.parseColor("#FF6A8D");
    private static final int COLOR_OFF = Color.parseColor("#DDDDDD");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mOpened;
    private OnStateChangedListener mListener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    /**
     * Does not call the listener, so a listener may call it from toggleToOn or toggleToOff without
     * looping back into performClick.
     */
    public void setState(boolean open) {
        mOpened = open;
        invalidate();
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled switch consumes no touches, so they fall through to the views behind it.
            return false;
        }
        // Any ACTION_UP counts as a tap. Returning true on ACTION_DOWN is what keeps the rest of
        // the gesture coming to this view.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (mListener == null) {
            setState(!mOpened);
        } else if (mOpened) {
            mListener.toggleToOff();
        } else {
            mListener.toggleToOn();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 50 x 28 dp, e.g. 100 x 56 px at density 2. resolveSize lets an exact
        // spec win and caps the size by an at-most spec.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // With r at half the height the track ends are half circles. E.g. 100 x 56 puts the knob
        // centre at x 28 when off or 72 when on, with radius 25, leaving a 3 px rim.
        float r = h / 2f;
        mRect.set(0, 0, w, h);
        mPaint.setColor(mOpened ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(mRect, r, r, mPaint);
        mPaint.setColor(Color.WHITE);
        float cx = mOpened ? w - r : r;
        canvas.drawCircle(cx, r, r - 3, mPaint);
    }

    public interface OnStateChangedListener {
        void toggleToOn();

        void toggleToOff();
    }
}
