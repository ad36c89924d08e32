/*
 * Adds a fixed top offset to every RecyclerView item and leaves the other three sides as
 * RecyclerView passed them in.
 */
package com.zenteto.common.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * recycleview 分割线
 */

public class RecycleviewDecorationTop extends RecyclerView.ItemDecoration {

    private int mDecoration;

    /**
     *
     * @param decoration 上边间距
     */
    public RecycleviewDecorationTop(int decoration) {
        mDecoration = decoration;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // With a value of 12, each item gets 12 pixels of space above it, including the first
        // item.
        outRect.top = mDecoration;

    }
}
