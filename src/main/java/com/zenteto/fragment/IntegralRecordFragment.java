/*
 * Shows a paged list of records for one record type, loaded 20 at a time from the incomeRecord
 * service for the current user. newInstance puts the type into the arguments, and initData reads
 * it, wires the adapter and asks for page 0. onLoadMore raises mPage before asking for each later
 * page. refreshView either replaces the list (page 0) or appends to it. setDateShow marks which
 * records start a new day, using defualtDate as state carried from one page to the next.
 */
package com.zenteto.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenteto.ProApplication;
import com.zenteto.R;
import com.zenteto.adapter.IntegralRecordAdapter;
import com.zenteto.base.BaseFragment;
import com.zenteto.base.BaseModel;
import com.zenteto.base.BasePresenter;
import com.zenteto.bean.RpIntegraRecordBean;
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

import okhttp3.RequestBody;

public class IntegralRecordFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {

    private RecyclerView mRv_list;
    private LinearLayout mLl_nodata;
    private SmartRefreshLayout mSmart_refresh_layout;
    /**
     * Zero-based index of the page most recently asked for; it is sent as "page" and tells
     * refreshView whether new rows replace or extend the list.
     */
    private int mPage = 0;
    private int mRecordType;
    private IntegralRecordAdapter mAdapter;
    /**
     * Day string of the last record that got a date header; kept between pages so a day split
     * across two pages shows its header once, and cleared whenever page 0 is loaded.
     */
    private String defualtDate = "";

    /**
     * The type travels in the arguments under "record_type" and is later sent unchanged as the
     * request's "type".
     */
    public static IntegralRecordFragment newInstance(int type) {
        IntegralRecordFragment fragment = new IntegralRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("record_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return com.zenteto.R.layout.fragment_integral_record;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mSmart_refresh_layout = view.findViewById(com.zenteto.R.id.smart_refresh_layout);
        mRv_list = view.findViewById(com.zenteto.R.id.rv_list);
        mLl_nodata = view.findViewById(com.zenteto.R.id.ll_nodata);
    }

    @Override
    protected void initData() {
        // With arguments present but no key the type is 1; with no arguments at all mRecordType
        // keeps its field default of 0.
        if (getArguments() != null)
            mRecordType = getArguments().getInt("record_type", 1);
        mRv_list.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new IntegralRecordAdapter(mActivity, mRecordType);
        mRv_list.setAdapter(mAdapter);
        httpData();
    }

    @Override
    protected void initListener() {
        // Pull-to-refresh is switched off, so only the load-more footer drives paging;
        // setDisableContentWhenLoading keeps the list from taking touches while a load runs.
        mSmart_refresh_layout.setEnableRefresh(false);
        mSmart_refresh_layout.setDisableContentWhenLoading(true);
        mSmart_refresh_layout.setOnRefreshListener(this);
        mSmart_refresh_layout.setOnLoadMoreListener(this);
    }

    @Override
    protected void loadData() {

    }

    private void httpData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", mPage);
        params.put("size", 20);
        params.put("type", mRecordType);
        params.put("uid", AppPreferences.getUserUid());
        RequestBody body = BaseModel.getRequestBody(params);
        BaseModel.getHttpService().incomeRecord(body)
                .compose(new CommonTransformer<RpIntegraRecordBean>())
                .subscribe(new CommonObserver<RpIntegraRecordBean>(ProApplication.getContext()) {
                    @Override
                    public void onNext(RpIntegraRecordBean bean) {
                        // Only status 200 counts as success; any other status shows the server's
                        // message description and leaves the list as it was.
                        if (bean.getStatus() == 200) {
                            refreshView(bean);
                        } else {
                            ToastUtils.toast(bean.getMessage().getDescription());
                            // A failed later page is asked for again by the next load-more.
                            if (mPage > 0) mPage--;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Transport errors roll the page back the same way as a non-200 status.
                        if (mPage > 0) mPage--;
                    }
                });
    }

    private void refreshView(RpIntegraRecordBean bean) {
        // bean.getData() is used without a null check, so each response must carry a data object;
        // an empty record list takes the else branch.
        if (bean != null && bean.getData().getRecords().size() > 0) {
            if (mPage == 0) {

                // Clearing the remembered day makes the first record of a fresh list always get a
                // header.
                defualtDate = "";
                setDateShow(bean);
                mAdapter.setNewData(bean.getData().getRecords());
                mRv_list.scrollToPosition(0);
                mAdapter.notifyDataSetChanged();
            } else {
                setDateShow(bean);
                mAdapter.addData(bean.getData().getRecords());
                // The changed range starts at the old size: with 20 rows shown and 20 added,
                // getData().size() is 40, so the range covers positions 20 to 39.
                mAdapter.notifyItemRangeChanged(mAdapter.getData().size() - bean.getData().getRecords().size(), bean.getData().getRecords().size());
            }

            mSmart_refresh_layout.setEnableLoadMore(true);
            mRv_list.setVisibility(View.VISIBLE);
            mLl_nodata.setVisibility(View.GONE);
        } else {
            // An empty page means no more data, so load-more is switched off; the empty view
            // replaces the list only when page 0 is empty, and a later empty page leaves the shown
            // rows in place.
            mSmart_refresh_layout.setEnableLoadMore(false);
            if (mPage == 0) {
                mRv_list.setVisibility(View.GONE);
                mLl_nodata.setVisibility(View.VISIBLE);
            }
        }
    }


    private void setDateShow(RpIntegraRecordBean bean) {
        List<RpIntegraRecordBean.DataBean.RecordsBean> records = bean.getData().getRecords();
        for (int i = 0; i < records.size(); i++) {
            // createTime is read as epoch milliseconds and formatted in the device's default time
            // zone, so the day boundaries follow that zone.
            String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(records.get(i).getCreateTime()));
            if (!TextUtils.isEmpty(date)) {
                // Worked case: for records on days A, A, B the flags become true, false, true, and
                // defualtDate ends as B for the next page.
                if (date.equals(defualtDate)) {
                    records.get(i).setShowDate(false);
                } else {
                    defualtDate = date;
                    records.get(i).setShowDate(true);
                }
            }
        }
    }

    @Override
    protected void otherViewClick(View v) {

    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The network is checked before mPage is incremented, so an offline attempt does not skip
        // a page; the footer closes at once.
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            ToastUtils.toast(getResources().getString(R.string.neterror));
            mSmart_refresh_layout.finishLoadMore();
            return;
        }
        mPage++;
        httpData();

        // The footer is closed after a fixed 1000 ms, whether or not the response has come back by
        // then.
        mRv_list.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSmart_refresh_layout.finishLoadMore();
            }
        }, 1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            ToastUtils.toast(getResources().getString(R.string.neterror));
            return;
        }
        // A refresh restarts at page 0, so refreshView replaces the list and resets the day
        // headers.
        mPage = 0;
        httpData();

        mRv_list.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSmart_refresh_layout.finishRefresh();
            }
        }, 1000);
    }

}
