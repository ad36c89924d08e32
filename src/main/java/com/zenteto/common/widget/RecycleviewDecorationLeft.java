/*
 * Adds a fixed left offset to every RecyclerView item and leaves the other three sides as
 * RecyclerView passed them in.
 */
package com.zenteto.common.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * recycleview 分割线
 */

public class RecycleviewDecorationLeft extends RecyclerView.ItemDecoration {

    private int mDecoration;

    /**
     *
     * @param decoration 左边间距
     */
    public RecycleviewDecorationLeft(int decoration) {
        mDecoration = decoration;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // With a value of 12, each item is shifted 12 pixels right of its slot.
        outRect.left = mDecoration;

    }
}
