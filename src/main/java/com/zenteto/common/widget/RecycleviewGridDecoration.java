/*
 * Gives every RecyclerView item the same top and bottom offset, so stacked items end up separated
 * by twice the value. Left and right are untouched.
 */
package com.zenteto.common.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * recycleview 分割线
 * 垂直分割
 */

public class RecycleviewGridDecoration extends RecyclerView.ItemDecoration {

    private int mDecoration;

    /**
     *
     * @param decoration 上下间距
     */
    public RecycleviewGridDecoration(int decoration) {
        mDecoration = decoration;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        parent.getChildAdapterPosition(view);

        // Chained assignment sets both sides; with 8, top and bottom are each 8, leaving 16 pixels
        // between neighbours.
        outRect.bottom = outRect.top = mDecoration;

    }
}
