/*
 * Holds typed handles for the profile completion screen: text tags, the name and code inputs, the
 * sex and birth date selectors, the avatar image, the submit button and the included RxToolbar
 * binding. This binding has no variables, so the handles are what the activity uses to read input
 * and attach listeners. The inflate methods build R.layout.activity_improve_personal_data, and the
 * bind methods attach to a tree already inflated from it. Overloads without a component pass
 * DataBindingUtil's default one to their deprecated counterparts, which reach ViewDataBinding's
 * inflateInternal or bind.
 */
package com.zenteto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenteto.R;
import com.zenteto.commonlib.view.CircleImageView;

/**
 * 完善个人资料页面
 */
public abstract class ActivityImprovePersonalDataBinding extends ViewDataBinding {
    @NonNull
    public final TextView mCodeTag;
    @NonNull
    public final TextView mDateOfBirth;
    /**
     * Row that holds mDateTag and mDateOfBirth, exposed so a tap on the row can be handled as a
     * whole.
     */
    @NonNull
    public final RelativeLayout mDateOfBirthSelect;
    @NonNull
    public final TextView mDateTag;
    /**
     * Avatar view. Its type comes from the project's common library, not from the platform.
     */
    @NonNull
    public final CircleImageView mHeadImage;
    @NonNull
    public final EditText mInputCode;
    @NonNull
    public final EditText mInputNameEditText;
    @NonNull
    public final TextView mNameTag;
    @NonNull
    public final TextView mRandom;
    /**
     * Included toolbar layout held as a binding, so its own views are reached through it.
     */
    @NonNull
    public final RxToolbarBinding mRxToolbar;
    /**
     * Row that holds mSexTag and mSex.
     */
    @NonNull
    public final RelativeLayout mSelectSex;
    @NonNull
    public final TextView mSex;
    @NonNull
    public final TextView mSexTag;
    @NonNull
    public final TextView mSubmit;
    @NonNull
    public final TextView tvInfoTitle;

    /**
     * Views arrive already cast by the subclass from the mapped slots. The argument order must
     * match the order of the subclass's super call.
     */
    protected ActivityImprovePersonalDataBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView mCodeTag, TextView mDateOfBirth, RelativeLayout mDateOfBirthSelect, TextView mDateTag, CircleImageView mHeadImage, EditText mInputCode, EditText mInputNameEditText, TextView mNameTag, TextView mRandom, RxToolbarBinding mRxToolbar, RelativeLayout mSelectSex, TextView mSex, TextView mSexTag, TextView mSubmit, TextView tvInfoTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mCodeTag = mCodeTag;
        this.mDateOfBirth = mDateOfBirth;
        this.mDateOfBirthSelect = mDateOfBirthSelect;
        this.mDateTag = mDateTag;
        this.mHeadImage = mHeadImage;
        this.mInputCode = mInputCode;
        this.mInputNameEditText = mInputNameEditText;
        this.mNameTag = mNameTag;
        this.mRandom = mRandom;
        this.mRxToolbar = mRxToolbar;
        // Runs after mRxToolbar is stored, so the toolbar binding is registered as contained here
        // and routes its rebind requests through this binding.
        setContainedBinding(this.mRxToolbar);
        this.mSelectSex = mSelectSex;
        this.mSex = mSex;
        this.mSexTag = mSexTag;
        this.mSubmit = mSubmit;
        this.tvInfoTitle = tvInfoTitle;
    }

    @NonNull
    public static ActivityImprovePersonalDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityImprovePersonalDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result has this type only while R.layout.activity_improve_personal_data is bound to this
        // class.
        return ViewDataBinding.<ActivityImprovePersonalDataBinding>inflateInternal(inflater, R.layout.activity_improve_personal_data, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityImprovePersonalDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityImprovePersonalDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityImprovePersonalDataBinding>inflateInternal(inflater, R.layout.activity_improve_personal_data, null, false, component);
    }

    /**
     * Expects a tree inflated from R.layout.activity_improve_personal_data, since the overload
     * below casts the result to this type.
     */
    public static ActivityImprovePersonalDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityImprovePersonalDataBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityImprovePersonalDataBinding) bind(component, view, R.layout.activity_improve_personal_data);
    }
}
