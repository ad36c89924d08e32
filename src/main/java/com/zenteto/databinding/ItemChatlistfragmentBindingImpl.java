/*
 * Binds the chat list item layout, which has no variables or expressions. The public constructor
 * has mapBindings walk the inflated root into an eight-slot array, placing each child by the id
 * table, and passes the typed views to the parent binding class. The only state is a 64-bit dirty
 * mask guarded by the instance lock: invalidateAll sets it and requests a rebind, and
 * executeBindings takes and clears it with nothing to apply. setVariable stores nothing and
 * onFieldChange observes nothing.
 */
package com.zenteto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenteto.R;

public class ItemChatlistfragmentBindingImpl extends ItemChatlistfragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the seven child ids take slots 1 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_item_head, 1);
        sViewsWithIds.put(R.id.tv_item_name, 2);
        sViewsWithIds.put(R.id.tv_item_info, 3);
        sViewsWithIds.put(R.id.tv_tiem_time, 4);
        sViewsWithIds.put(R.id.tv_item_badger, 5);
        sViewsWithIds.put(R.id.tv_tiem_temperature, 6);
        sViewsWithIds.put(R.id.iv_item_chat, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemChatlistfragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight is the root plus the seven ids of the table, so every slot index used below stays
        // in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemChatlistfragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index is the slot the table gave that id; for example bindings[7] is iv_item_chat
        // and bindings[1] is the CircleImageView iv_item_head. The 0 is the number of locally
        // observed fields, none here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (com.netease.nim.avchatkit.common.imageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's layout tag was only needed by mapBindings; setRootTag then stores this
        // binding on the root so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, so one bit marks the whole layout dirty; it replaces the
                // initial all-ones value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means an invalidateAll arriving after this point
            // sets the flag again and is not lost; there is nothing to bind with the copy.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
