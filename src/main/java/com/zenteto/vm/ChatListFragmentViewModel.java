/*
 * Backs the chat-list screen with a list adapter, a header holding a friends shortcut and a
 * banner, banner data in LiveData, and recent NIM sessions. init must run first, because it
 * creates items and adapter, and the session callbacks use both. Sessions load in a chain.
 * queryRecentContacts reads them from MsgService and prefetches user info for their contact IDs.
 * getUsersIntimacy then posts those IDs, with the current IM account, to the intimacy endpoint. On
 * success or error, showContacts sorts the sessions by tag and refills the shared list; a
 * pull-down refresh also reloads banners.
 */
package com.zenteto.vm;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.MutableLiveData;

import com.blankj.ALog;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.zenteto.R;
import com.zenteto.activity.FriendsActivity;
import com.zenteto.adapter.ChatlistFragmentAdapter;
import com.zenteto.bean.RecentContactBean;
import com.zenteto.commonlib.base.VMBaseViewModel;
import com.zenteto.commonlib.bean.BannerBean;
import com.zenteto.commonlib.bean.FrendsIntimacyBean;
import com.zenteto.commonlib.bean.ResultBean;
import com.zenteto.commonlib.constant.Status;
import com.zenteto.commonlib.http.HttpReq;
import com.zenteto.commonlib.http.ObserverResponse;
import com.zenteto.commonlib.utils.ToastUtils;
import com.zenteto.commonlib.yunxin.holder.FetchHolder;
import com.zenteto.config.AppPreferences;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatListFragmentViewModel extends VMBaseViewModel {

    /**
     * Null until init runs initAdapter; the intimacy callback calls setMap on it and showContacts
     * calls setNewData on it.
     */
    public ChatlistFragmentAdapter adapter;
    /**
     * The same instance is handed to the adapter and later passed to setNewData, so the clear and
     * addAll in showContacts change what the adapter displays.
     */
    private ObservableList<RecentContact> items;
    private int limt = 100;
    /**
     * Taken from the inflated header view, so it stays null until init has run.
     */
    public Banner banner;

    public ChatListFragmentViewModel(Application application) {
        super(application);
    }


    /**
     * The header is inflated with a null root, so it has no parent at inflation time and its root
     * layout attributes are not applied until the adapter adds it. Tapping the friends row opens
     * FriendsActivity, and an item callback opens a one-to-one session with that item's contact
     * ID.
     */
    private void initAdapter() {
        items = new ObservableArrayList<>();
        adapter = new ChatlistFragmentAdapter(R.layout.item_chatlistfragment, items);
        View headView = LayoutInflater.from(mactivity).inflate(R.layout.headview_chatlistfragment, null);
        RelativeLayout rl_headview_friend = headView.findViewById(R.id.rl_headview_friend);
        rl_headview_friend.setOnClickListener((v) -> {
            FriendsActivity.startActivity(mactivity);
        });
        banner = headView.findViewById(R.id.mBanner);
        adapter.addHeaderView(headView);
        adapter.setOnLikeOnclickListener((item) -> {
            NimUIKit.startP2PSession(mactivity, item.getContactId());
        });
    }

    /**
     * initAdapter must come before queryRecentContacts, because its asynchronous result writes
     * into items and adapter.
     */
    public void init() {
        initAdapter();
        getBanners();
        //进入时加载一次
        queryRecentContacts(limt);
    }

    /**
     * Receives the banner list only when the response status is 200; postValue lets the network
     * callback set it from any thread.
     */
    public MutableLiveData<List<BannerBean>> listMutableLiveData = new MutableLiveData<>();

    private void getBanners() {
        // The user ID is turned into a string by concatenation, and the second argument is passed
        // as a literal.
        HttpReq.getInstance().getBanners("" + AppPreferences.getUserUid(), "2").subscribe(new ObserverResponse<ResultBean<List<BannerBean>>>(mactivity) {
            @Override
            public void error(Throwable e) {

            }

            @Override
            public void success(ResultBean<List<BannerBean>> bannerBeanResultBean) {
                if (bannerBeanResultBean != null) {
                    // A non-200 status shows the server's message description as a toast instead
                    // of posting data, and a null result does nothing.
                    if (bannerBeanResultBean.getStatus() == Status.code200.getValue()) {
                        listMutableLiveData.postValue(bannerBeanResultBean.getData());
                    } else {
                        ToastUtils.showShort(bannerBeanResultBean.getMessage().getDescription());
                    }
                }
            }
        });
    }

    /**
     * Reloads banners and sessions. Each half finishes on its own callback, so their order of
     * completion is not fixed.
     */
    public void dropDownRefresh() {
        //加载一次recentContactsData
        getBanners();
        queryRecentContacts(limt);
    }

    /**
     * Runs the same session query as a refresh, without reloading banners.
     */
    public void dropUpLoading() {
        queryRecentContacts(limt);
    }


    //mRecentContactsCallBack接受通知回调
    private com.netease.nimlib.sdk.RequestCallback<List<RecentContact>> mRecentContactsCallBack = new com.netease.nimlib.sdk.RequestCallback<List<RecentContact>>() {
        // Wraps each session in a RecentContactBean and logs it.
        @Override
        public void onSuccess(List<RecentContact> recentContacts) {
            List<RecentContactBean> recentContactsData = new ArrayList<>();
            for (int i = 0; i < recentContacts.size(); i++) {
                RecentContactBean bean = new RecentContactBean(recentContacts.get(i));
                ALog.v("获取绘话列表  " + bean.toString());
                recentContactsData.add(bean);
            }
        }

        // queryRecentContacts forwards SDK failures here. The body is empty, so the displayed list
        // stays as it was.
        @Override
        public void onFailed(int errorCode) {

        }

        @Override
        public void onException(Throwable throwable) {

        }
    };

    /**
     * Queries every recent session, prefetches user info for those accounts, then requests
     * intimacy. The visible list is rebuilt when the intimacy request returns or fails.
     */
    public void queryRecentContacts(int limt) {
        //查询最近会话
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallback<List<RecentContact>>() {
            // Both ID lists hold the contact IDs in session order. With no sessions, the intimacy
            // request still goes out with an empty array, and showContacts then empties the list.
            @Override
            public void onSuccess(List<RecentContact> recentContacts) {
                List<String> requestAccounts = new ArrayList<>();
                for (RecentContact info : recentContacts) {
                    requestAccounts.add(info.getContactId());
                }
                //获取用户信息
                FetchHolder.fetchUserInfo(requestAccounts);
                //获取每个用户亲密度
                getUsersIntimacy(getAccountList(recentContacts), NimUIKit.getAccount(), recentContacts);
            }

            // Failures skip the intimacy request and showContacts, so the current items are left
            // untouched.
            @Override
            public void onFailed(int errorCode) {
                mRecentContactsCallBack.onFailed(errorCode);
            }

            @Override
            public void onException(Throwable exception) {
                mRecentContactsCallBack.onException(exception);
            }
        });
    }

    /**
     * Keeps one entry per session, in the order given, duplicates included.
     */
    private List<String> getAccountList(List<RecentContact> recentList) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < recentList.size(); i++) {
            list.add(recentList.get(i).getContactId());
        }
        return list;
    }

    /**
     * 获取好友亲密度
     */
    public void getUsersIntimacy(List<String> list, String imAccount, List<RecentContact> recentContacts) {
        // The body has the form {"friendAccounts":[ids...],"imAccount":account}. A JSONException
        // is only printed, and the request is still sent with whatever keys were already put.
        JSONObject map = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            for (String str : list) {
                jsonArray.put(str);
            }
            map.put("friendAccounts", jsonArray);
            map.put("imAccount", imAccount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text is sent as a UTF-8 application/json body.
        RequestBody requestBody = RequestBody.create(map.toString(), MediaType.parse("application/json; charset=utf-8"));
        HttpReq.getInstance().getUsersIntimacy(requestBody).subscribe(new ObserverResponse<ResultBean<List<FrendsIntimacyBean>>>(mactivity) {
            @Override
            public void error(Throwable e) {
                // Without intimacy values the sessions are still listed, with the previous map.
                showContacts(recentContacts);
            }

            @Override
            public void success(ResultBean<List<FrendsIntimacyBean>> listResultBean) {
                ALog.v("------ 获取亲密度list " + listResultBean);
                // A non-200 status keeps the adapter's existing intimacy map, but the sessions are
                // still shown.
                if (listResultBean.getStatus() == Status.code200.getValue()) {
                    adapter.setMap(getIntimacyMap(listResultBean.getData()));
                }
                showContacts(recentContacts);
            }
        });
    }

    /**
     * sort reorders the caller's list in place, so the list received from the SDK ends up sorted
     * too. items is cleared and re-bound before the sorted sessions are added.
     */
    private void showContacts(List<RecentContact> recentContacts) {
        items.clear();
        adapter.setNewData(items);
        sort(recentContacts);
        items.addAll(recentContacts);
    }

    /**
     * 按 tag 降序排序
     */
    private void sort(List<RecentContact> list) {
        // Bubble sort, descending by getTag. It swaps only when the left tag is strictly smaller,
        // so equal tags keep the SDK's order. For tags [1,3,3,0], the first pass gives [3,3,1,0]
        // and the second pass swaps nothing. With zero or one element, the outer loop never runs.
        int len = list.size();
        for (int i = 0; i < len - 1; i++) {
            for (int j = 0; j < len - 1 - i; j++) {
                long value = list.get(j).getTag();
                long value2 = list.get(j + 1).getTag();
                if (value < value2) {
                    RecentContact temp = list.get(j);
                    list.set(j, list.get(j + 1));
                    list.set(j + 1, temp);
                }
            }
        }
    }

    /**
     * 获取亲密度map
     */
    private Map<String, Float> getIntimacyMap(List<FrendsIntimacyBean> mList) {
        // Maps friendAccount to intimacy. If an account appears twice, the later entry overwrites
        // the earlier one, so [a:0.5, a:0.8] yields a→0.8.
        Map<String, Float> mMap = new HashMap<>();
        for (int i = 0; i < mList.size(); i++) {
            mMap.put(mList.get(i).getFriendAccount(), mList.get(i).getIntimacy());
        }
        return mMap;
    }
}
