/*
 * Adds a fixed right offset to every RecyclerView item and leaves the other three sides as
 * RecyclerView passed them in.
 */
package com.zenteto.common.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * recycleview 分割线
 */

public class RecycleviewDecorationRight extends RecyclerView.ItemDecoration {

    private int mDecoration;

    /**
     *
     * @param decoration 右间距
     */
    public RecycleviewDecorationRight(int decoration) {
        mDecoration = decoration;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // With a value of 12, each item gets 12 pixels of empty space on its right.
        outRect.right = mDecoration;

    }
}
