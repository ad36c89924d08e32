/*
 * Inflates fragment_withdraw_record, supplies no presenter and leaves every other lifecycle hook
 * empty. newInstance attaches an empty arguments Bundle.
 */
package com.zenteto.fragment;

import android.os.Bundle;
import android.view.View;

import com.zenteto.R;
import com.zenteto.base.BaseFragment;
import com.zenteto.base.BasePresenter;

public class WithdrawRecordFragment extends BaseFragment {

    public static WithdrawRecordFragment newInstance(int position) {
        WithdrawRecordFragment fragment = new WithdrawRecordFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_withdraw_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected BasePresenter loadPresenter() {
        // Returning null means the fragment runs without a presenter.
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void otherViewClick(View view) {

    }
}
