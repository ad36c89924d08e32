/*
 * Shows one paged list of users: intimate friends, friends, followed users or fans, chosen by the
 * friends_type argument given to newInstance. initData reads the type, builds the adapter and
 * requests the first page. onResume, pull-to-refresh and load-more all call httpData through the
 * shared mPage counter, and httpData picks one of four endpoints by type. Successful responses go
 * to refreshView, which replaces the list on page 0, appends on later pages, toggles the empty
 * view and stores the total count. The adapter's follow button calls httpAttention, and tapping a
 * row opens that user's home page.
 */
package com.zenteto.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.ALog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenteto.ProApplication;
import com.zenteto.R;
import com.zenteto.activity.UserHomeActivity;
import com.zenteto.adapter.FriendsIntimateAdapter;
import com.zenteto.base.BaseFragment;
import com.zenteto.base.BaseModel;
import com.zenteto.base.BasePresenter;
import com.zenteto.bean.RpFriendsBean;
import com.zenteto.bean.rp.ResultObject;
import com.zenteto.commonlib.cache.SPUtils;
import com.zenteto.commonlib.constant.Status;
import com.zenteto.config.AppPreferences;
import com.zenteto.http.CommonObserver;
import com.zenteto.http.CommonTransformer;
import com.zenteto.utils.NetworkUtil;
import com.zenteto.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * 亲密好友
 */
public class FriendsIntimateFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {
    /**
     * 亲密好友
     **/
    public static final int TYPE_INTIMATE = 1;
    //好友
    public static final int TYPE_FRIEND = 2;
    //关注
    public static final int TYPE_FOLLOW = 3;
    //粉丝
    public static final int TYPE_FANS = 4;
    /**
     * initData and initListener dereference these views, so initView must have found them first.
     */
    private SmartRefreshLayout mSmart_refresh_layout;
    private RecyclerView mRv_friend_list;
    private LinearLayout mLl_nodata;
    /**
     * This is the zero-based page index sent to the server. onResume and onRefresh reset it to 0
     * and onLoadMore increments it. refreshView reads it to choose between replacing and
     * appending.
     */
    private int mPage = 0;
    //1亲密 2好友 3关注 4粉丝
    private int mFriends_type;
    private FriendsIntimateAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Stores the type in the fragment's arguments, where initData reads it back. Values outside 1
     * to 4 match no branch in httpData, so no request is sent.
     */
    public static FriendsIntimateFragment newInstance(int friends_type) {
        FriendsIntimateFragment fragment = new FriendsIntimateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("friends_type", friends_type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friends;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mSmart_refresh_layout = view.findViewById(R.id.smart_refresh_layout);
        mRv_friend_list = view.findViewById(R.id.rv_friend_list);
        mLl_nodata = view.findViewById(R.id.ll_nodata);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            // TYPE_INTIMATE is the default when the key is missing. Without any arguments the type
            // stays 0, which matches none of the request branches.
            mFriends_type = getArguments().getInt("friends_type", TYPE_INTIMATE);
        }
        // The callback passes the row's view holder so that httpAttention can hide that row's
        // follow icon once the request succeeds.
        mAdapter = new FriendsIntimateAdapter(getActivity(), mFriends_type, new FriendsIntimateAdapter.OnFriendItemClickListener() {
            @Override
            public void onFollow(BaseViewHolder helper, RpFriendsBean.DataBean.RecordsBean recordsBean) {
                httpAttention(helper, recordsBean.getUid());
            }
        });
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mRv_friend_list.setLayoutManager(mLinearLayoutManager);
        mRv_friend_list.setAdapter(mAdapter);
        // This requests the first page at mPage 0. onResume also reloads page 0 every time the
        // fragment resumes.
        httpData();

    }


    @Override
    public void onResume() {
        super.onResume();
        // Returning to the fragment always reloads from the first page. refreshView then replaces
        // any rows appended by load-more.
        mPage = 0;
        httpData();
    }

    @Override
    protected void initListener() {
        mSmart_refresh_layout.setOnRefreshListener(this);
        mSmart_refresh_layout.setOnLoadMoreListener(this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, UserHomeActivity.class);
                // position indexes the adapter's current data, and the tapped record's uid is
                // passed as the targetUserId extra.
                intent.putExtra("targetUserId", mAdapter.getData().get(position).getUid());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void otherViewClick(View view) {

    }

    private void httpData() {
        // Builds a JSON body with the current page and a fixed size of 20, then calls the endpoint
        // for the current type with the signed-in user's uid. All four branches handle the
        // response the same way: null is ignored, status 200 goes to refreshView and any other
        // status shows the server's message description. Errors are left to CommonObserver's
        // default handling.
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", mPage);
        params.put("size", 20);
        RequestBody jsonBody = BaseModel.getRequestBody(params);
        switch (mFriends_type) {
            case TYPE_INTIMATE:
                BaseModel.getHttpService().userIntimate(jsonBody, AppPreferences.getUserUid()).compose(new CommonTransformer<>()).subscribe(new CommonObserver<RpFriendsBean>(ProApplication.getContext()) {
                    @Override
                    public void onNext(RpFriendsBean rpFriendsBean) {
                        ALog.v("------亲密" + rpFriendsBean);
                        if (rpFriendsBean == null) {
                            return;
                        }
                        if (rpFriendsBean.getStatus() == Status.code200.getValue()) {
                            refreshView(rpFriendsBean);
                        } else {
                            ToastUtils.toast(rpFriendsBean.getMessage().getDescription());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
                break;
            case TYPE_FRIEND:
                BaseModel.getHttpService().userFriends(jsonBody, AppPreferences.getUserUid()).compose(new CommonTransformer<>()).subscribe(new CommonObserver<RpFriendsBean>(ProApplication.getContext()) {
                    @Override
                    public void onNext(RpFriendsBean rpFriendsBean) {
                        ALog.v("------亲密" + rpFriendsBean);
                        if (rpFriendsBean == null) {
                            return;
                        }
                        if (rpFriendsBean.getStatus() == Status.code200.getValue()) {
                            refreshView(rpFriendsBean);
                        } else {
                            ToastUtils.toast(rpFriendsBean.getMessage().getDescription());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
                break;
            case TYPE_FOLLOW:
                BaseModel.getHttpService().userFollow(jsonBody, AppPreferences.getUserUid()).compose(new CommonTransformer<>()).subscribe(new CommonObserver<RpFriendsBean>(ProApplication.getContext()) {
                    @Override
                    public void onNext(RpFriendsBean rpFriendsBean) {
                        ALog.v("------亲密" + rpFriendsBean);
                        if (rpFriendsBean == null) {
                            return;
                        }
                        if (rpFriendsBean.getStatus() == Status.code200.getValue()) {
                            refreshView(rpFriendsBean);
                        } else {
                            ToastUtils.toast(rpFriendsBean.getMessage().getDescription());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
                break;
            case TYPE_FANS:
                BaseModel.getHttpService().userFans(jsonBody, AppPreferences.getUserUid()).compose(new CommonTransformer<>()).subscribe(new CommonObserver<RpFriendsBean>(ProApplication.getContext()) {
                    @Override
                    public void onNext(RpFriendsBean rpFriendsBean) {
                        ALog.v("------亲密" + rpFriendsBean);
                        if (rpFriendsBean == null) {
                            return;
                        }
                        if (rpFriendsBean.getStatus() == Status.code200.getValue()) {
                            refreshView(rpFriendsBean);
                        } else {
                            ToastUtils.toast(rpFriendsBean.getMessage().getDescription());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
                break;
        }
    }

    private void refreshView(RpFriendsBean rpFriendsBean) {
        // The total is saved under a key built from the type, so each list keeps its own count.
        // For example, the followed-users list stores it as "total3".
        int total = rpFriendsBean.getData().getTotal();
        SPUtils.put("total" + mFriends_type, total);
        // An empty page disables load-more. Only on page 0 does it swap the list for the no-data
        // view; an empty later page keeps the rows already shown.
        if (rpFriendsBean == null || rpFriendsBean.getData().getRecords().size() <= 0) {
            mSmart_refresh_layout.setEnableLoadMore(false);
            if (mPage == 0) {
                mRv_friend_list.setVisibility(View.GONE);
                mLl_nodata.setVisibility(View.VISIBLE);
            }
        } else {
            if (mPage == 0) {
                // Page 0 replaces all rows and scrolls back to the top, so a refresh always starts
                // at the first item.
                mAdapter.setNewData(rpFriendsBean.getData().getRecords());
                mAdapter.notifyDataSetChanged();
                mRv_friend_list.scrollToPosition(0);
            } else {
                mAdapter.addData(rpFriendsBean.getData().getRecords());
                // The range starts at the old size. For example, 20 rows plus 20 appended gives
                // notifyItemRangeChanged(20, 20).
                mAdapter.notifyItemRangeChanged(mAdapter.getData().size() - rpFriendsBean.getData().getRecords().size(), rpFriendsBean.getData().getRecords().size());
            }
            // Any non-empty page re-enables load-more, even one shorter than 20 rows. In that case
            // the next, empty page is what turns load-more off.
            mSmart_refresh_layout.setEnableLoadMore(true);
            mRv_friend_list.setVisibility(View.VISIBLE);
            mLl_nodata.setVisibility(View.GONE);
        }
    }

    /**
     * 点击关注并刷新View
     */
    private void httpAttention(BaseViewHolder helper, int targetUserId) {
        // Sends a follow request from the signed-in user to targetUserId with follow set to true.
        // On status 200 it hides the row's follow icon and shows a mutual-follow toast; any other
        // status shows the server's message. The list is not reloaded, so only that icon changes.
        HashMap<String, Object> params = new HashMap<>();
        params.put("operationUserId", AppPreferences.getUserUid());
        params.put("targetUserId", targetUserId);
        params.put("follow", true);
        RequestBody jsonBody = BaseModel.getRequestBody(params);
        BaseModel.getHttpService().attentionUser(jsonBody).compose(new CommonTransformer<>()).subscribe(new CommonObserver<ResultObject>(ProApplication.getContext()) {
            @Override
            public void onNext(ResultObject object) {
                if (object.getStatus() == 200) {
                    helper.getView(R.id.iv_friend_follow).setVisibility(View.GONE);
                    ToastUtils.toast("互相关注成功，成为好友");
                } else {
                    ToastUtils.toast(object.getMessage().getDescription());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // When offline, a toast is shown, the refresh header closes and mPage is left unchanged.
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            ToastUtils.toast(getResources().getString(R.string.neterror));
            mSmart_refresh_layout.finishRefresh();
            return;
        }
        //刷新数据
        mPage = 0;
        httpData();
        // The header closes after a fixed 1000 ms delay, whether or not the response has arrived
        // by then.
        mRv_friend_list.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSmart_refresh_layout.finishRefresh();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // When offline, a toast is shown, the footer closes and the page number is not advanced.
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            ToastUtils.toast(getResources().getString(R.string.neterror));
            mSmart_refresh_layout.finishLoadMore();
            return;
        }
        //加载更多
        mPage++;
        httpData();
        // As in onRefresh, the footer closes after a fixed 1000 ms delay that does not depend on
        // the response.
        mRv_friend_list.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSmart_refresh_layout.finishLoadMore();
            }
        }, 1000);
    }
}
