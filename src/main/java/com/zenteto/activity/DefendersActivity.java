/*
 * Lists the guardians of the user given by "targetUserId". initView sets up the RecyclerView with
 * a DefenderAdapter. initData reads the extras, puts the "guardian_num" count in the title and
 * sends one request with the viewer's uid and the target id. On status 200, either the list or the
 * no-data layout is shown, depending on whether the data is null or empty. Any other status shows
 * the server's description.
 */
package com.zenteto.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.zenteto.ProApplication;
import com.zenteto.R;
import com.zenteto.adapter.DefenderAdapter;
import com.zenteto.base.BaseActivity;
import com.zenteto.base.BaseModel;
import com.zenteto.base.BasePresenter;
import com.zenteto.bean.rp.RpDefenderBean;
import com.zenteto.config.AppPreferences;
import com.zenteto.http.CommonObserver;
import com.zenteto.http.CommonTransformer;
import com.zenteto.utils.ToastUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * 守护圈: the guardians of one user, ranked by intimacy. Opened from the user's home page with
 * "targetUserId" and "guardian_num" (the count shown in the title).
 */
public class DefendersActivity extends BaseActivity {

    private TextView mTopbar_title;
    private RecyclerView mRcv_defender_list;
    private LinearLayout mLl_nodata;
    private DefenderAdapter mAdapter;
    /**
     * Becomes 0 when the extra is missing, and is sent as is.
     */
    private int mTargetUserId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_defenders;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        mTopbar_title = findViewById(R.id.topbar_title);
        mRcv_defender_list = findViewById(R.id.rcv_defender_list);
        mLl_nodata = findViewById(R.id.ll_nodata);
        mRcv_defender_list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created empty here; the response fills it through setNewData.
        mAdapter = new DefenderAdapter(this);
        mRcv_defender_list.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mTargetUserId = getIntent().getIntExtra("targetUserId", 0);
        int guardianNum = getIntent().getIntExtra("guardian_num", 0);
        // With guardian_num 12, the title reads the defender string followed by "(12)"; a missing
        // extra shows "(0)".
        mTopbar_title.setText(getResources().getString(R.string.defender) + "(" + guardianNum + ")");
        httpData();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.topbar_left).setOnClickListener(this);
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_left:
                finish();
                break;
        }
    }

    private void httpData() {
        HashMap<String, Object> map = new HashMap<>();
        // operationUserId is the viewer, and targetUserId is the user whose guardians are listed.
        map.put("operationUserId", AppPreferences.getUserUid());
        map.put("targetUserId", mTargetUserId);
        RequestBody body = BaseModel.getRequestBody(map);
        BaseModel.getHttpService()
                .getDefenders(body)
                .compose(new CommonTransformer<RpDefenderBean>())
                .subscribe(new CommonObserver<RpDefenderBean>(ProApplication.getContext()) {
                    @Override
                    public void onNext(RpDefenderBean bean) {
                        if (bean.getStatus() == 200) {
                            // Null and an empty list are both treated as no data.
                            boolean empty = bean.getData() == null || bean.getData().isEmpty();
                            mLl_nodata.setVisibility(empty ? View.VISIBLE : View.GONE);
                            mRcv_defender_list.setVisibility(empty ? View.GONE : View.VISIBLE);
                            // The data goes to the adapter after the visibility switch, whether or
                            // not it is empty.
                            mAdapter.setNewData(bean.getData());
                        } else {
                            // A non-200 status leaves the views as they were and only shows the
                            // message.
                            ToastUtils.toast(bean.getMessage().getDescription());
                        }
                    }
                });
    }
}
