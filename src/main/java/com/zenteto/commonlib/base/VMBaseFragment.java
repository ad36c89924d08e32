/*
 * Ties the fragment's setup to the framework callbacks, and the order matters for subclasses.
 * viewModel is still null during onCreateView and becomes usable only from viewCreated on. observe
 * runs after viewCreated, so views that viewCreated prepares already exist when observers are
 * registered. binding exists before either hook runs.
 */
package com.zenteto.commonlib.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Fragment twin of VMBaseActivity: inflates the binding, makes a fragment-scoped ViewModel that is
 * handed the host activity, then calls viewCreated and observe.
 */
public abstract class VMBaseFragment<V extends ViewDataBinding, VM extends VMBaseViewModel> extends Fragment {
    public V binding;
    public VM viewModel;
    protected Activity mActivity;
    protected Context mContext;

    protected abstract Class<VM> getViewModel();   // 初始化viewModel

    protected abstract int createLayoutId();       // 设置布局文件

    public abstract void observe();                // 观察者

    public abstract void viewCreated(View view, Bundle savedInstanceState);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // Both fields are set on every attach. This class never clears them, so after detaching
        // they still hold the old host.
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root itself;
        // attaching it here as well would add the view twice.
        binding = DataBindingUtil.inflate(inflater, createLayoutId(), container, false);
        // Lets LiveData bound in the layout update the views. The owner is the fragment, not its
        // view lifecycle.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passing this fragment scopes the ViewModel to it, not to the activity, so sibling
        // fragments get their own instances. The AndroidViewModel factory needs the Application,
        // which is taken from the activity; requireActivity throws if the fragment is not
        // attached.
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication())).get(getViewModel());
        // This must come before viewCreated and observe so that both can rely on the ViewModel
        // already knowing the activity.
        viewModel.setBaseActivity(requireActivity());
        viewCreated(view, savedInstanceState);
        observe();
    }
}
