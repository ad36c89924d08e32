/*
 * Base adapter on BaseQuickAdapter that keeps its rows in an observable list and turns each change
 * to that list into the matching RecyclerView notification. The constructor either wraps the given
 * list or creates a new one and makes it the adapter's data, then registers the callback. On each
 * bind, convert attaches a data binding to the row view and hands it to vdbConvert with the item
 * and the row's adapter position.
 */
package com.zenteto.commonlib.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class VMBaseQuickAdapter<T, VDB extends ViewDataBinding> extends BaseQuickAdapter<T, VMBaseQuickAdapter.VH> {
    private ObservableList<T> mTObservableList;

    public ObservableList<T> getTObservableList() {
        return mTObservableList;
    }

    /**
     * @param mLayoutResId 布局
     * @param data         数据，为空时新建ObservableArrayList
     */
    protected VMBaseQuickAdapter(int mLayoutResId, @Nullable List<T> data) {
        super(mLayoutResId, data);
        if (data == null) {
            // The new list becomes the adapter's data too, so rows added to it are shown.
            mTObservableList = new ObservableArrayList<>();
            mData = mTObservableList;
        } else {
            // A non-null list must already be an ObservableList, since this cast throws
            // ClassCastException otherwise. The adapter then shows and listens to that same list.
            mTObservableList = (ObservableList<T>) data;
        }
        // Zero keeps the layout id the superclass set.
        if (mLayoutResId != 0) {
            this.mLayoutResId = mLayoutResId;
        }
        mTObservableList.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<T>>() {
            @Override
            public void onChanged(ObservableList<T> sender) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(ObservableList<T> sender, int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(ObservableList<T> sender, int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(ObservableList<T> sender, int fromPosition, int toPosition, int itemCount) {
                // Each moved item is notified on its own: 3 items from 1 to 4 give moves 1 to 4, 2
                // to 5 and 3 to 6.
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(fromPosition + i, toPosition + i);
                }
            }

            @Override
            public void onItemRangeRemoved(ObservableList<T> sender, int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }
        });
    }


    @Override
    protected void convert(VH helper, T item) {
        VDB vdb = DataBindingUtil.bind(
                helper.itemView);
        // The position is read from the holder at bind time, since convert receives only the
        // holder and the item.
        vdbConvert(vdb, item, helper.getAbsoluteAdapterPosition());
    }

    @Override
    public void onViewRecycled(@NonNull VH holder) {
        super.onViewRecycled(holder);
    }

    static class VH extends BaseViewHolder {
        public VH(View view) {
            super(view);
        }
    }

    public abstract void vdbConvert(VDB vdb, T item, final int position);

}
