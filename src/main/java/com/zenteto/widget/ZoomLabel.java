/*
 * Builds one equally wide child per label string from ViewZoomLabelBinding and keeps the bindings
 * in a list whose index is the label's position. zoom restyles every label: the one at the given
 * position gets larger bold title-coloured text and a visible mark, and the rest get the normal
 * grey style. A tap only reports its position to the listener; the highlight moves only when zoom
 * is called.
 */
package com.zenteto.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.zenteto.R;
import com.zenteto.databinding.ViewZoomLabelBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tab labels. The selected label is drawn larger and bold with a mark under it; tapping a
 * label tells the listener its position.
 */
public class ZoomLabel extends LinearLayout {

    private static final float TEXT_SIZE_NORMAL = 15f;
    private static final float TEXT_SIZE_ZOOM = 18f;

    private final List<ViewZoomLabelBinding> mLabelBindings = new ArrayList<>();
    private ZoomLabelListener mZoomLabelListener;

    public ZoomLabel(Context context) {
        this(context, null);
    }

    public ZoomLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Replaces the labels and zooms the one at selectPosition.
     */
    public void setLabels(List<String> labels, int selectPosition) {
        // Views and bindings are cleared together so that list index and child index keep meaning
        // the same position.
        removeAllViews();
        mLabelBindings.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < labels.size(); i++) {
            ViewZoomLabelBinding labelBinding = ViewZoomLabelBinding.inflate(inflater, this, false);
            labelBinding.mTextView.setText(labels.get(i));
            // Each click lambda captures its own copy of the index.
            final int position = i;
            labelBinding.getRoot().setOnClickListener(v -> {
                if (mZoomLabelListener != null) {
                    mZoomLabelListener.onZoomLabel(position);
                }
            });
            // Zero width with weight 1 gives every label an equal share of the row.
            addView(labelBinding.getRoot(), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            mLabelBindings.add(labelBinding);
        }
        // A selectPosition outside the list leaves every label in the normal style.
        zoom(selectPosition);
    }

    /**
     * Shows the label at position as selected and all others as normal.
     */
    public void zoom(int position) {
        for (int i = 0; i < mLabelBindings.size(); i++) {
            ViewZoomLabelBinding labelBinding = mLabelBindings.get(i);
            boolean selected = i == position;
            // Sizes are in sp, so they follow the user's font scale.
            labelBinding.mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? TEXT_SIZE_ZOOM : TEXT_SIZE_NORMAL);
            labelBinding.mTextView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            labelBinding.mTextView.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.text_title : R.color.text_gray));
            // INVISIBLE keeps the mark's space, so labels do not change height when the selection
            // moves.
            labelBinding.mImageView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setZoomLabelListener(ZoomLabelListener zoomLabelListener) {
        mZoomLabelListener = zoomLabelListener;
    }

    public interface ZoomLabelListener {
        void onZoomLabel(int position);
    }
}
