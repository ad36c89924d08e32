/*
 * Loads the user's account records twenty at a time and lists them, with a date header shown only
 * on the first record of each day. mPage holds the zero-based page being requested: onLoadMore
 * raises it before httpData, and failed or rejected responses lower it again. refreshView replaces
 * the list for page 0 and appends for later pages. setDateShow marks the headers using
 * defualtDate, which carries the last day seen from one page to the next. An empty page turns
 * load-more off, and on page 0 it swaps the list for the no-data view.
 */
package com.zenteto.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.zenteto.ProApplication;
import com.zenteto.R;
import com.zenteto.adapter.AcountDetailsAdapter;
import com.zenteto.base.BaseActivity;
import com.zenteto.base.BaseModel;
import com.zenteto.base.BasePresenter;
import com.zenteto.bean.rp.RpAcountDetailBean;
import com.zenteto.config.AppPreferences;
import com.zenteto.http.CommonObserver;
import com.zenteto.http.CommonTransformer;
import com.zenteto.utils.NetworkUtil;
import com.zenteto.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 账户明细
 */
public class AcountDetailsActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {
    private RecyclerView mRlv_details_list;
    private SmartRefreshLayout mSmart_refresh_layout;
    private LinearLayout mLl_nodata;
    //加载更多
    private int mPage = 0;

    /**
     * Holds the day of the last record that was marked, in yyyy-MM-dd form. It is cleared when
     * page 0 arrives, so the first record of a fresh list always gets a header.
     */
    private String defualtDate = "";

    private AcountDetailsAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_acount_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        TextView Tv_topbar_title = findViewById(R.id.topbar_title);
        mRlv_details_list = findViewById(R.id.rlv_details_list);
        mSmart_refresh_layout = view.findViewById(R.id.smart_refresh_layout);
        mLl_nodata = view.findViewById(R.id.ll_nodata);
        Tv_topbar_title.setText(R.string.acount_details);

        mRlv_details_list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AcountDetailsAdapter(this);
        mRlv_details_list.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        //获取账户明细
        httpData();
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initListener() {
        findViewById(R.id.topbar_left).setOnClickListener(this);
        // Pull-to-refresh is turned off, so the layout drives paging only through load-more.
        // setDisableContentWhenLoading blocks touches on the list while a load is running.
        mSmart_refresh_layout.setEnableRefresh(false);
        mSmart_refresh_layout.setDisableContentWhenLoading(true);
        mSmart_refresh_layout.setOnRefreshListener(this);
        mSmart_refresh_layout.setOnLoadMoreListener(this);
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
        Map<String, Object> parms = new HashMap<>();
        // page and size go in the request body built by BaseModel, while the user uid is passed to
        // acountDetails as a separate argument.
        parms.put("page", mPage);
        parms.put("size", 20);
        RequestBody requestBody = BaseModel.getRequestBody(parms);
        BaseModel.getHttpService()
                .acountDetails(requestBody, AppPreferences.getUserUid())
                .compose(new CommonTransformer<>())
                .subscribe(new CommonObserver<RpAcountDetailBean>(ProApplication.getContext()) {
                    @Override
                    public void onNext(RpAcountDetailBean rpAcountDetailBean) {
                        // Only status 200 counts as success. Any other status shows the server's
                        // description as a toast.
                        if (rpAcountDetailBean.getStatus() == 200) {
                            refreshView(rpAcountDetailBean);
                        } else {
                            // A failed later page is asked for again by the next load-more.
                            if (mPage > 0) {
                                mPage--;
                            }
                            ToastUtils.toast(rpAcountDetailBean.getMessage().getDescription());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error also rolls the page back, never below 0, before the
                        // base observer handles the error.
                        if (mPage > 0) {
                            mPage--;
                        }
                        super.onError(e);
                    }
                });
    }

    private void refreshView(RpAcountDetailBean rpAcountDetailBean) {
        // A null response or zero records takes the else branch.
        if (rpAcountDetailBean != null && rpAcountDetailBean.getData().getRecords().size() > 0) {
            if (mPage == 0) {
                //重置默认日期
                defualtDate = "";
                //设置日期逻辑
                setDateShow(rpAcountDetailBean);
                mAdapter.setNewData(rpAcountDetailBean.getData().getRecords());
                // After the data is replaced, the list jumps back to the top.
                mRlv_details_list.scrollToPosition(0);
                mAdapter.notifyDataSetChanged();
            } else {
                //设置日期逻辑
                setDateShow(rpAcountDetailBean);
                mAdapter.addData(rpAcountDetailBean.getData().getRecords());
                // The changed range starts where the new records begin. With 20 items shown and 20
                // added, the size is 40, so the range starts at 20 with a count of 20.
                mAdapter.notifyItemRangeChanged(mAdapter.getData().size() - rpAcountDetailBean.getData().getRecords().size(), rpAcountDetailBean.getData().getRecords().size());
            }

            // Load-more is turned back on after every non-empty page, because an empty page turns
            // it off.
            mSmart_refresh_layout.setEnableLoadMore(true);
            mRlv_details_list.setVisibility(View.VISIBLE);
            mLl_nodata.setVisibility(View.GONE);
        } else {
            mSmart_refresh_layout.setEnableLoadMore(false);
            // An empty later page leaves the rows already shown in place. Only an empty first page
            // shows the no-data view.
            if (mPage == 0) {
                mRlv_details_list.setVisibility(View.GONE);
                mLl_nodata.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置时间点
     */
    private void setDateShow(RpAcountDetailBean rpAcountDetailBean) {
        List<RpAcountDetailBean.DataBean.RecordsBean> dataBeans = rpAcountDetailBean.getData().getRecords();
        for (int i = 0; i < dataBeans.size(); i++) {
            // createTime is treated as milliseconds for java.util.Date and is formatted in the
            // device's default time zone.
            String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(dataBeans.get(i).getCreateTime()));
            if (!TextUtils.isEmpty(date)) {
                // For example, days 5, 5 and 6 give headers true, false and true. If the next page
                // starts with day 6, its first record gets false, because defualtDate still holds
                // day 6.
                if (date.equals(defualtDate)) {
                    dataBeans.get(i).setShowDate(false);
                } else {
                    defualtDate = date;
                    dataBeans.get(i).setShowDate(true);
                }
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With no network the page number is not raised and no request is sent.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtils.toast(getResources().getString(R.string.neterror));
            return;
        }
        mPage++;
        httpData();
        // The load-more spinner closes after a fixed second, whether or not the response has
        // arrived.
        mRlv_details_list.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSmart_refresh_layout.finishLoadMore();
            }
        }, 1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtils.toast(getResources().getString(R.string.neterror));
            return;
        }
        // Starts again from the first page, so refreshView replaces the list instead of appending
        // to it.
        mPage = 0;
        httpData();
        mRlv_details_list.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSmart_refresh_layout.finishRefresh();
            }
        }, 1000);
    }
}
