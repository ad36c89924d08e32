/*
 * Binds the chat list's header layout, which has no includes and no variables. Six id-mapped views
 * take slots 1 to 6 behind the root in slot 0, and the constructor casts each slot into the
 * parent's field of the matching type, including a Banner from the youth banner library. The
 * parent is told there are zero observed fields, so the single dirty bit only records a full
 * invalidation. A pass just clears that bit.
 */
package com.zenteto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenteto.R;

public class HeadviewChatlistfragmentBindingImpl extends HeadviewChatlistfragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the six child ids take slots 1 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_headview_friend, 1);
        sViewsWithIds.put(R.id.iv_headview_head, 2);
        sViewsWithIds.put(R.id.tv_headview_name, 3);
        sViewsWithIds.put(R.id.tv_headview_info, 4);
        sViewsWithIds.put(R.id.iv_headview_chat, 5);
        sViewsWithIds.put(R.id.mBanner, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HeadviewChatlistfragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 7 covers the root plus six ids, which fills slots 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HeadviewChatlistfragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order: the first reads slot
        // 5, the second reads slot 2 and the Banner reads slot 6.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (com.youth.banner.Banner) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Slot 0 is the root. Its tag is cleared before setRootTag stores this binding on it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit in use, and it means the whole binding needs a pass.
                mDirtyFlags = 0x1L;
        }
        // The pass is posted for later, so repeated invalidations collapse into one.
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
        // No field was registered, so no change report can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock is all a pass does here, because no view depends
            // on a variable.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
