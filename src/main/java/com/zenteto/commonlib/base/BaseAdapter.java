/*
 * Base RecyclerView adapter that shows the items of its own observable list with one data-binding
 * layout. Changes made to the list from getmTObservableList are passed by a callback set up in the
 * constructor to the matching RecyclerView notify calls, so callers edit the list instead of
 * notifying. Each row view is inflated from the layout id and bound with DataBindingUtil on every
 * bind. It is then passed to vdbConvert with its position, and subclasses read the item from the
 * list themselves.
 */
package com.zenteto.commonlib.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseAdapter<T, VDB extends ViewDataBinding> extends RecyclerView.Adapter<BaseAdapter.VH> {
    private int layoutResId;
    public Context context;
    private ObservableList<T> mTObservableList;

    public ObservableList<T> getmTObservableList() {
        return mTObservableList;
    }

    public BaseAdapter(int layoutResId, Context context) {
        this.layoutResId = layoutResId;
        this.context = context;
        mTObservableList = new ObservableArrayList<>();
        // The callback is registered once on the list created above. There is no setter, so every
        // later change goes through this same list.
        initObservableListListener();
    }

    private void initObservableListListener() {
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
                // Moves are reported one item at a time: moving 2 items from 3 to 7 notifies 3 to
                // 7, then 4 to 8.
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

    @NonNull
    @Override
    public BaseAdapter.VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAdapter.VH holder, int position) {

        // bind reuses the binding already attached to a recycled view, or creates one on the first
        // bind of that view.
        VDB vdb = DataBindingUtil.bind(
                holder.itemView);

        vdbConvert(vdb, position);
    }

    @Override
    public int getItemCount() {
        return mTObservableList.size();
    }

    static class VH extends BaseViewHolder {
        public VH(View view) {
            super(view);
        }
    }

    public abstract void vdbConvert(VDB vdb, final int position);
}
