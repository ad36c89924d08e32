/*
 * Builds the personal center screen: a header with the user's nickname, ID, avatar and friend,
 * following and follower counts, and a short non-scrolling list of entries that open other
 * activities. getData first fills the name and ID from the stored login info, then requests the
 * counts, avatar and status texts from the server. On success it keeps the response in
 * mRpPersonnalFragmentBean, and refleshView redraws the header and rebuilds mList. Header clicks
 * go through otherViewClick. List clicks are matched by row title, because the rows present depend
 * on the server data.
 */
package com.zenteto.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenteto.R;
import com.zenteto.activity.MineGuardianActivity;
import com.zenteto.activity.PersonalInfoActivity;
import com.zenteto.activity.RechargeActivity;
import com.zenteto.activity.SettingActivity;
import com.zenteto.activity.UserHomeActivity;
import com.zenteto.activity.VerifyCenterActivity;
import com.zenteto.activity.WebPointsIncomeActivity;
import com.zenteto.activity.WebReportActivity;
import com.zenteto.adapter.PersonalCenterFragmentAdapter;
import com.zenteto.base.BaseFragment;
import com.zenteto.base.BaseModel;
import com.zenteto.base.BasePresenter;
import com.zenteto.bean.MyLoginInfo;
import com.zenteto.bean.PersonalCenterItem;
import com.zenteto.bean.rp.RpPersonnalFragmentBean;
import com.zenteto.commonlib.http.WebUrls;
import com.zenteto.commonlib.yunxin.holder.FetchHolder;
import com.zenteto.config.AppPreferences;
import com.zenteto.http.CommonObserver;
import com.zenteto.http.CommonTransformer;
import com.zenteto.utils.GlideUtils;
import com.zenteto.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 文件描述：个人中心选项
 */
public class PersonalCenterFragment extends BaseFragment {
    /**
     * Rows shown by the adapter; refleshView rebuilds this same list, so the click listener's
     * positions index the rows on screen.
     */
    private RecyclerView mRcl_mine_list;
    private ImageView mIv_mine_head;
    private TextView mTv_mine_nickname;
    private TextView mTv_mine_userid;
    private TextView mTv_mine_user_fans;
    private PersonalCenterFragmentAdapter mPersonalCenterFragmentAdapter;
    private List<PersonalCenterItem> mList = new ArrayList<>();
    /**
     * Last successful server response; null until the first request returns status 200.
     */
    private RpPersonnalFragmentBean mRpPersonnalFragmentBean;
    private LinearLayout mLlMimeGuardian;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // view and mActivity come from BaseFragment; view is the layout inflated from getLayoutId.
        mRcl_mine_list = view.findViewById(R.id.rcl_mine_list);

        mIv_mine_head = view.findViewById(R.id.iv_mine_head);
        mTv_mine_nickname = view.findViewById(R.id.tv_mine_nickname);
        mTv_mine_userid = view.findViewById(R.id.tv_mine_userid);
        mTv_mine_user_fans = view.findViewById(R.id.tv_mine_user_fans);
        mLlMimeGuardian = view.findViewById(R.id.ll_mine_protect);
    }


    @Override
    protected void initListener() {
        // The ids registered here are exactly the ones otherViewClick switches on; a new clickable
        // view needs an entry in both places.
        view.findViewById(R.id.rl_mine_head).setOnClickListener(this);
        mTv_mine_nickname.setOnClickListener(this);
        mTv_mine_userid.setOnClickListener(this);
        mTv_mine_user_fans.setOnClickListener(this);
        mLlMimeGuardian.setOnClickListener(this);
        view.findViewById(R.id.ll_mine_coins).setOnClickListener(this);
        view.findViewById(R.id.ll_mine_integral).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mPersonalCenterFragmentAdapter = new PersonalCenterFragmentAdapter(mActivity);
        // Vertical scrolling is turned off, so the list never scrolls by itself and is laid out as
        // one fixed block of at most four rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRcl_mine_list.setLayoutManager(layoutManager);
        mRcl_mine_list.setAdapter(mPersonalCenterFragmentAdapter);
        // Rows are matched by title rather than position, because the basic-info row is sometimes
        // left out and the others move up. Titles come from the same string resources used in
        // refleshView, so the equality checks match.
        mPersonalCenterFragmentAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mList.get(position).getTitle().equals(getResources().getString(R.string.base_info))) {
                Intent intent = new Intent(mActivity, PersonalInfoActivity.class);
                startActivity(intent);
            } else if (mList.get(position).getTitle().equals(getResources().getString(R.string.account_and_safe))) {
                Intent intent = new Intent(mActivity, VerifyCenterActivity.class);
                startActivity(intent);
            } else if (mList.get(position).getTitle().equals(getResources().getString(R.string.report_and_recommend))) {
                Intent intent = new Intent(mActivity, WebReportActivity.class);
                // The suggestion page address is the SUGGEST base with the current user's uid
                // appended.
                intent.putExtra("web_url", WebUrls.SUGGEST + AppPreferences.getUserUid());
                startActivity(intent);
            } else if (mList.get(position).getTitle().equals(getResources().getString(R.string.setting))) {
                Intent intent = new Intent(mActivity, SettingActivity.class);
                startActivity(intent);
            }
        });

        // Loads once on setup; onResume calls getData again, so counts and statuses are fetched
        // anew each time the fragment returns to the foreground.
        getData();

    }

    /**
     * Fills the name and ID from the locally stored login info before the network reply arrives;
     * if no login info is stored, these views are left unchanged.
     */
    private void showIofoView() {
        MyLoginInfo loginInfo = AppPreferences.getLoginInfo();
        if (loginInfo != null){
            mTv_mine_nickname.setText(loginInfo.getNickname());
            mTv_mine_userid.setText("千缘ID:" + loginInfo.getUid());
            // Asks for the user's info by IM account rather than by uid.
            FetchHolder.fetchUserInfo(loginInfo.getImAccount());
        }

    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_mine_nickname:
            case R.id.tv_mine_userid:
            case R.id.tv_mine_user_fans:
                // The nickname, ID and counts texts all open the user's own home page, flagged
                // with isMineHome and the current uid.
                Intent intent = new Intent(mActivity, UserHomeActivity.class);
                intent.putExtra("isMineHome", true);
                intent.putExtra("targetUserId", AppPreferences.getUserUid());
                startActivity(intent);
                break;
            case R.id.ll_mine_protect:
                startActivity(new Intent(mActivity, MineGuardianActivity.class));
                break;
            case R.id.ll_mine_coins:
                startActivity(new Intent(mActivity, RechargeActivity.class));
                break;
            case R.id.ll_mine_integral:
                Intent pointsIntent = new Intent(mActivity, WebPointsIncomeActivity.class);
                // The points page address is the INTEGRAL base with the current uid appended.
                pointsIntent.putExtra("web_url", WebUrls.INTEGRAL + AppPreferences.getUserUid());
                startActivity(pointsIntent);
                break;
            case R.id.rl_mine_head:
                startActivity(new Intent(mActivity, PersonalInfoActivity.class));
                break;
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected BasePresenter loadPresenter() {
        // No presenter; this fragment calls the HTTP service directly through BaseModel.
        return null;
    }


    private void getData() {
        showIofoView();
        // The request body is built from an empty map; the user is identified only by the uid
        // argument.
        HashMap<String, Object> map = new HashMap<>();
        RequestBody body = BaseModel.getRequestBody(map);
        BaseModel.getHttpService()
                .getPersonnalFragmentDate(body, AppPreferences.getUserUid())
                .compose(new CommonTransformer<>())
                .subscribe(new CommonObserver<RpPersonnalFragmentBean>(mActivity) {
                    @Override
                    public void onNext(RpPersonnalFragmentBean bean) {
                        // Only status 200 stores the bean and redraws; any other status leaves the
                        // previous data on screen and toasts the server's description.
                        if (bean.getStatus() == 200) {
                            mRpPersonnalFragmentBean = bean;
                            refleshView();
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

    private void refleshView() {
        // Guards against being called before any successful response.
        if (mRpPersonnalFragmentBean == null) {
            return;
        }

        // For example, numberFriends 3, following 5 and followers 8 show as "好友 3 | 关注 5 | 粉丝 8".
        mTv_mine_user_fans.setText("好友 " + mRpPersonnalFragmentBean.getData().getNumberFriends()
                + " | " + "关注 " + mRpPersonnalFragmentBean.getData().getFollowing()
                + " | " + "粉丝 " + mRpPersonnalFragmentBean.getData().getFollowers());

        // The avatar path from the server is relative and gets the CDN domain prefixed; it is
        // drawn as a circle with a 4-wide border in the head_border color.
        GlideUtils.getInstance().showCircleWithBorder(mActivity, AppPreferences.getCdnDomain() + mRpPersonnalFragmentBean.getData().getAvatar(), mIv_mine_head, 4, getResources().getColor(R.color.head_border));
        if (mList == null) {
            return;
        }
        // Cleared and refilled on every refresh, so repeated onResume calls do not pile up
        // duplicate rows.
        mList.clear();
        //当基本信息没有完成的时候显示
        if (!getResources().getString(R.string.has_complete).equals(mRpPersonnalFragmentBean.getData().getBasicInformation())) {
            PersonalCenterItem item1 = new PersonalCenterItem();
            item1.setImgResource(R.mipmap.ic_mine_base_info);
            item1.setTitle(mActivity.getResources().getString(R.string.base_info));
            item1.setTips(mRpPersonnalFragmentBean.getData().getBasicInformation());
            mList.add(item1);
        }


        PersonalCenterItem item2 = new PersonalCenterItem();
        item2.setImgResource(R.mipmap.ic_mine_safe);
        item2.setTitle(mActivity.getResources().getString(R.string.account_and_safe));
        item2.setTips(mRpPersonnalFragmentBean.getData().getAccountSecurity());
        mList.add(item2);

        PersonalCenterItem item3 = new PersonalCenterItem();
        item3.setImgResource(R.mipmap.ic_mine_report);
        item3.setTitle(mActivity.getResources().getString(R.string.report_and_recommend));
        mList.add(item3);

        PersonalCenterItem item4 = new PersonalCenterItem();
        item4.setImgResource(R.mipmap.ic_mine_setting);
        item4.setTitle(mActivity.getResources().getString(R.string.setting));
        mList.add(item4);

        // The adapter receives the same list object the click listener reads, keeping positions
        // and titles in step.
        mPersonalCenterFragmentAdapter.setNewData(mList);
        mPersonalCenterFragmentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
    }
}
