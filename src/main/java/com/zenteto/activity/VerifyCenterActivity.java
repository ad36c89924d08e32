/*
 * Lists two account rows, the phone number and the real-name state, from one request, and routes
 * taps on them. onResume calls httpData each time, so returning from binding or verification shows
 * fresh state. A 200 reply is kept in mBean, and refreshView rebuilds the two-item list. The item
 * listener reads mBean, ignores taps until the first reply arrives, and relies on the row order
 * refreshView creates: position 0 is the phone and any other position is the real-name row.
 */
package com.zenteto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.zenteto.ProApplication;
import com.zenteto.R;
import com.zenteto.adapter.VerifyCenterAdapter;
import com.zenteto.base.BaseActivity;
import com.zenteto.base.BaseModel;
import com.zenteto.base.BasePresenter;
import com.zenteto.bean.VerifyCenterBean;
import com.zenteto.bean.rp.RpVerifyCenterBean;
import com.zenteto.config.AppPreferences;
import com.zenteto.http.CommonObserver;
import com.zenteto.http.CommonTransformer;
import com.zenteto.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 账号与安全: the bound phone and the real-name state, reloaded on every resume. The phone row
 * opens the bound-phone screen (or binding when none is bound); an unverified real-name row
 * opens real-name verification.
 */
public class VerifyCenterActivity extends BaseActivity {

    private VerifyCenterAdapter mAdapter;
    /**
     * Holds the last successful reply and is null until then. A failed or non-200 reply leaves it
     * unchanged, so earlier data stays on screen.
     */
    private RpVerifyCenterBean mBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_center;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        findViewById(R.id.topbar_line).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.topbar_title)).setText(R.string.account_and_safe);
        RecyclerView recyclerView = findViewById(R.id.rcv_verify_center);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new VerifyCenterAdapter(this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.topbar_left).setOnClickListener(this);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mBean == null) {
                return;
            }
            // At position 0, an empty or null phone opens BindPhoneActivity with isChangePhone
            // false. A bound phone opens AlreadyBindPhoneActivity with the number as "bind_phone".
            if (position == 0) {
                String phone = mBean.getData().getPhone();
                if (TextUtils.isEmpty(phone)) {
                    Intent intent = new Intent(this, BindPhoneActivity.class);
                    intent.putExtra("isChangePhone", false);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, AlreadyBindPhoneActivity.class);
                    intent.putExtra("bind_phone", phone);
                    startActivity(intent);
                }
            } else if (!mBean.getData().isRealName()) {
                // Once the real name is verified, tapping this row does nothing.
                startActivity(new Intent(this, VerifyRealNameActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        httpData();
    }

    @Override
    protected void otherViewClick(View v) {
        if (v.getId() == R.id.topbar_left) {
            finish();
        }
    }

    private void httpData() {
        // The body is built from an empty map, and the uid travels as a separate argument to
        // verifyCenterDate.
        RequestBody body = BaseModel.getRequestBody(new HashMap<String, Object>());
        BaseModel.getHttpService().verifyCenterDate(body, AppPreferences.getUserUid())
                .compose(new CommonTransformer<RpVerifyCenterBean>())
                .subscribe(new CommonObserver<RpVerifyCenterBean>(ProApplication.getContext()) {
                    @Override
                    public void onNext(RpVerifyCenterBean bean) {
                        if (bean.getStatus() == 200) {
                            mBean = bean;
                            refreshView();
                        } else {
                            ToastUtils.toast(bean.getMessage().getDescription());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Builds a new list each time and hands it to setNewData, replacing earlier rows; icons are
     * fixed per row. For example, data with an empty phone and isRealName false gives the no_bind
     * and no_verify labels.
     */
    private void refreshView() {
        List<VerifyCenterBean> list = new ArrayList<>();
        String phone = mBean.getData().getPhone();
        list.add(new VerifyCenterBean(getString(R.string.phone_num),
                TextUtils.isEmpty(phone) ? getString(R.string.no_bind) : phone, R.mipmap.ic_verify_phone));
        list.add(new VerifyCenterBean(getString(R.string.real_name_verify),
                mBean.getData().isRealName() ? getString(R.string.has_verify) : getString(R.string.no_verify), R.mipmap.ic_verify_realname));
        mAdapter.setNewData(list);
    }
}
