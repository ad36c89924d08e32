/*
 * Shows a paged list of recommended users under a header with video, voice and online-match
 * buttons, and handles pull-to-refresh and load-more through the single counter mPage. getLacation
 * saves the last GPS fix to AppPreferences, and getRecommendData sends those coordinates with
 * mPage and a page size of 20. refreshListView then replaces the list for page 0, appends for
 * later pages, and turns off load-more when a page comes back empty. initListener reads
 * mHearderView and mTv_recommend_title, which are only set in initData, so initData must run
 * first. A row's chat button posts a chat request, and on success that row plays a heart
 * animation.
 */
package com.zenteto.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.ALog;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.zenteto.ProApplication;
import com.zenteto.R;
import com.zenteto.activity.UserHomeActivity;
import com.zenteto.activity.VoicePairingActivity;
import com.zenteto.adapter.RecommendFragmentAdapter;
import com.zenteto.base.BaseFragment;
import com.zenteto.base.BaseModel;
import com.zenteto.base.BasePresenter;
import com.zenteto.bean.GpsBean;
import com.zenteto.bean.rp.ResultObject;
import com.zenteto.bean.rp.RpRecommendBean;
import com.zenteto.bean.rp.RpRecommendBean.DataBean;
import com.zenteto.commonlib.CommonlibApplication;
import com.zenteto.commonlib.bean.ExtDataBean;
import com.zenteto.commonlib.constant.Status;
import com.zenteto.commonlib.dialog.OpenPremissionDialog;
import com.zenteto.commonlib.utils.SystemUtills;
import com.zenteto.config.AppPreferences;
import com.zenteto.dialog.OnlineMatchDialog;
import com.zenteto.http.CommonObserver;
import com.zenteto.http.CommonTransformer;
import com.zenteto.utils.L;
import com.zenteto.utils.NetworkUtil;
import com.zenteto.utils.ToastUtils;
import com.zenteto.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.jetbrains.annotations.NotNull;

import io.reactivex.functions.Consumer;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

/**
 * Serves as both the refresh listener and the load-more listener of the SmartRefreshLayout, so
 * onRefresh and onLoadMore below receive both gestures.
 */
public class RecommendFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    private final String TAG = "RecommendFragment";
    private SmartRefreshLayout mSmart_refresh_layout;
    private RecyclerView mRcv_recommend_list;
    private View mHearderView;
    private TextView mTv_recommend_title;
    private TextView mTv_recommend_title_layout;
    private SVGAImageView mSiv_gift;
    private SVGAParser mParser;
    private RecommendFragmentAdapter mRecommendFragmentAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private RxPermissions rxPermissions;

    /**
     * Zero-based page index shared by the two gestures and the response handler: 0 means replace
     * the list, and anything higher means append.
     */
    private int mPage = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_recommend;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
       // Bound to the hosting activity; requestAudioPermission and requestVideoPermission request
       // permissions through it.
       rxPermissions = new RxPermissions(getActivity());
        mSmart_refresh_layout = view.findViewById(R.id.smart_refresh_layout);
        mRcv_recommend_list = view.findViewById(R.id.rcv_recommend_list);
        mTv_recommend_title_layout = view.findViewById(R.id.tv_recommend_title_layout);
        mSiv_gift = view.findViewById(R.id.siv_gift);
        // One parser serves both the gift animation and each row's heart animation.
        mParser = new SVGAParser(mActivity);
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
        // The row holder and its item reach httpChat so that the response can check whether the
        // row still shows the same item.
        mRecommendFragmentAdapter = new RecommendFragmentAdapter(getContext(), (helper, item) -> {
            httpChat(helper, item, item.getImAccount());
        });
        mRecommendFragmentAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mActivity, UserHomeActivity.class);
            intent.putExtra("targetUserId", (int) mRecommendFragmentAdapter.getData().get(position).getUid());
            startActivity(intent);
        });
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mRcv_recommend_list.setLayoutManager(mLinearLayoutManager);
        // Inflated without a parent, then added as the adapter's header before the adapter is
        // attached, so it sits above every data row.
        mHearderView = LayoutInflater.from(getContext()).inflate(R.layout.laout_recommend_headerview, null);
        mRecommendFragmentAdapter.addHeaderView(mHearderView);
        mRcv_recommend_list.setAdapter(mRecommendFragmentAdapter);

        // This header title is the view the scroll listener tracks to decide whether the pinned
        // title layout is shown.
        mTv_recommend_title = mHearderView.findViewById(R.id.tv_recommend_title);

        // Runs before getRecommendData, so a cached GPS fix is already in preferences when the
        // first request reads them.
        getLacation();

        getRecommendData();
    }

    @Override
    protected void initListener() {
        mSmart_refresh_layout.setOnRefreshListener(this);
        mSmart_refresh_layout.setOnLoadMoreListener(this);

        // These three ids are the ones otherViewClick switches on.
        mHearderView.findViewById(R.id.iv_recommend_video).setOnClickListener(this);
        mHearderView.findViewById(R.id.iv_recommend_voice).setOnClickListener(this);
        mHearderView.findViewById(R.id.iv_recommend_online).setOnClickListener(this);

        // topHeight is the screen Y where the fragment content starts. It is recomputed on every
        // focus change and stays 0 until the first one. The listener joins the window's observer
        // and is taken off it in onDestroyView.
        view.getViewTreeObserver().addOnWindowFocusChangeListener(mFocusChangeListener = new ViewTreeObserver.OnWindowFocusChangeListener() {


            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                L.e(TAG, "hasFocus = " +hasFocus);
                L.e(TAG, "topHeight = " +topHeight);
                // outRect.top is the bottom of the status bar in screen coordinates, and
                // contentTop is the content view's offset inside the decor. For example, 72 plus 0
                // gives a topHeight of 72.
                Rect outRect = new Rect();
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
                int top = outRect.top;
                int contentTop = getActivity().getWindow().findViewById(android.R.id.content).getTop();
                topHeight = top+contentTop;

            }
        });

        // View.setOnScrollChangeListener exists only from API 23, so on older versions the pinned
        // title never toggles.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            mRcv_recommend_list.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Compares the header title's screen Y with topHeight. With a topHeight of 72,
                    // a title at 60 has scrolled under the top and shows the pinned layout, and a
                    // title at 100 hides it again. The visibility checks stop a change being set
                    // on every scroll event.
                    int[] location = new int[2];
                    mTv_recommend_title.getLocationOnScreen(location);
                    int locationY = location[1];
                    Log.e("locationY",locationY + "   topHeight的值是：" + topHeight);
                    if (locationY <= topHeight && mTv_recommend_title_layout.getVisibility() == View.GONE) {
                        mTv_recommend_title_layout.setVisibility(View.VISIBLE);
                    }
                    if (locationY > topHeight && mTv_recommend_title_layout.getVisibility() == View.VISIBLE) {
                        mTv_recommend_title_layout.setVisibility(View.GONE);
                    }
                }
            });
        }

        // When the gift animation ends, the gift view hides itself again.
        mSiv_gift.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
                mSiv_gift.setVisibility(View.GONE);
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
    }

    private int topHeight;
    private ViewTreeObserver.OnWindowFocusChangeListener mFocusChangeListener;

    /**
     * The permission sets that the two request methods ask for; the video set also includes the
     * camera.
     */
    private final String[] AUDIO_PERMISSIONS = new String[]{Manifest.permission.MODIFY_AUDIO_SETTINGS,Manifest.permission.RECORD_AUDIO};
    private final String[] VIDEO_PERMISSIONS = new String[]{Manifest.permission.CAMERA,Manifest.permission.MODIFY_AUDIO_SETTINGS,Manifest.permission.RECORD_AUDIO};

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_recommend_video://视频匹配
                // Below API 23, permissions are granted at install, so the check is skipped. When
                // a permission is missing, the dialog is shown and the method returns without
                // opening the pairing screen. match_type is 2 for video and 1 for voice.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M&& !SystemUtills.checkVideoPermission(CommonlibApplication.getContext())) {
                    showOpenPremissDialog(1);
                    return;
                }
                Intent intent1 = new Intent(mActivity, VoicePairingActivity.class);
                intent1.putExtra("match_type", 2);
                startActivity(intent1);
                break;
            case R.id.iv_recommend_voice: //语音匹配
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M&& !SystemUtills.checkAudioPermission(CommonlibApplication.getContext())) {
                    showOpenPremissDialog(0);
                    return;
                }
                Intent intent = new Intent(mActivity, VoicePairingActivity.class);
                intent.putExtra("match_type", 1);
                startActivity(intent);
                break;
            case R.id.iv_recommend_online: //在线速配
                showOnlineMatchDialog();
                break;
            default:
                break;
        }
    }

    /**
     * type 0 selects audio, and any other value selects video. The same type chooses both the
     * dialog text and which permission set the dialog's callback requests.
     */
    private void showOpenPremissDialog(int type) {
        OpenPremissionDialog openPremissionDialog=new OpenPremissionDialog(getContext(), () -> {
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                if(type==0) {
                    requestAudioPermission();
                }else {
                    requestVideoPermission();
                }
            }
        });
        if(type==0) {
            openPremissionDialog.setContent("是否允许“悦聊”录制音频");
        }else {
            openPremissionDialog.setContent("是否允许“悦聊”拍摄照片和录制视频？");
        }

        openPremissionDialog.show();
    }
    private void requestAudioPermission() {
        // RxPermissions emits one combined result here, and it is true only when every permission
        // in the set is granted.
        rxPermissions.request(AUDIO_PERMISSIONS).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {

                } else {
                }
            }
        });
    }

    private void requestVideoPermission() {
        rxPermissions.request(VIDEO_PERMISSIONS).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {

                } else {
                }
            }
        });
    }
    private void showOnlineMatchDialog() {
        // The dialog hands its people count and message straight to httpOlineMatch.
        OnlineMatchDialog onlineMatchDialog = new OnlineMatchDialog(mActivity, new OnlineMatchDialog.OnSubmitListener() {
            @Override
            public void submit(int number, String content) {
                httpOlineMatch(number, content);
            }
        });
        // A gender of "1" shows the hint to greet her; any other value shows the hint to greet
        // him.
        if (AppPreferences.getLoginInfo().getGender().equals("1")) {
            onlineMatchDialog.setChatHintTips(mActivity.getResources().getString(R.string.say_hello_to_her));
        } else {
            onlineMatchDialog.setChatHintTips(mActivity.getResources().getString(R.string.say_hello_to_him));
        }
        onlineMatchDialog.show();
    }


    private void httpOlineMatch(int number, String content) {
        // The coordinates default to 0,0 when no latitude is stored. Longitude is parsed only when
        // latitude is non-empty, because getLacation always saves the two together.
        double latitude = 0;
        double longitude = 0;
        if (!TextUtils.isEmpty(AppPreferences.getLocationLatitude())) {
            latitude = Double.parseDouble(AppPreferences.getLocationLatitude());
            longitude = Double.parseDouble(AppPreferences.getLocationLongitude());
        }
        HashMap<String, Object> map = new HashMap<>();
        // The body holds a GpsBean, the message and the people count, and the user uid is passed
        // alongside it.
        map.put("gps", new GpsBean(latitude, longitude));
        map.put("msg", content);
        map.put("peopleCount", number);

        RequestBody body = BaseModel.getRequestBody(map);
        BaseModel.getHttpService()
                .onlineMatch(body, AppPreferences.getUserUid())
                .compose(new CommonTransformer<>())
                .subscribe(new CommonObserver<ResultObject<ExtDataBean>>(ProApplication.getContext()) {
                    @Override
                    public void onNext(ResultObject<ExtDataBean> baseBean) {
                        // Status 200 shows a success toast. code400 with data opens the recharge
                        // dialog from its rechargeContentVo, while code400 without data does
                        // nothing. Any other status shows the server's description.
                        if (baseBean.getStatus() == 200) {
                            ToastUtils.toast("速配成功");
                        } else if (baseBean.getStatus() == Status.code400.getValue()) {
                            if (baseBean.getData() != null) {
                                //余额不足
                                Utils.showRechargeDialog(baseBean.getData().getRechargeContentVo(), mActivity);
                            }
                        } else {
                            ToastUtils.toast(baseBean.getMessage().getDescription());
                        }
                    }
                });
    }

    /**
     * 播放礼物动画
     */
    private void playGiftAnimation() {
        // The animation is parsed from the named asset and played once; the callback set in
        // initListener then hides the view.
        mParser.parse("smallLove.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                mSiv_gift.setVisibility(View.VISIBLE);
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                mSiv_gift.setImageDrawable(drawable);
                mSiv_gift.setLoops(1);//1->播放1次
                mSiv_gift.startAnimation();
            }

            @Override
            public void onError() {
                ToastUtils.toast("播放动画失败");

            }
        });
    }

    /**
     * 获取定位的经纬度
     */
    private void getLacation() {
        // Returns only when both fine and coarse location are denied; if either one is granted,
        // the method goes on.
        if (ActivityCompat.checkSelfPermission(mActivity, ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mActivity, ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        //获取地理位置管理器
        LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is asked. A null fix leaves the previously saved coordinates in
        // place.
        String providers = LocationManager.GPS_PROVIDER;
        //获取最后一次已知的定位信息
        Location lastKnownLocation = locationManager.getLastKnownLocation(providers);
        if (lastKnownLocation != null) {
            //获取经纬度
            AppPreferences.saveLocationLatitude(lastKnownLocation.getLatitude() + "");
            AppPreferences.saveLocationLongitude(lastKnownLocation.getLongitude() + "");
        }

    }

    /**
     * 获取推荐数据
     */
    private void getRecommendData() {
        double latitude = 0;
        double longitude = 0;
        if (!TextUtils.isEmpty(AppPreferences.getLocationLatitude())) {
            latitude = Double.parseDouble(AppPreferences.getLocationLatitude());
            longitude = Double.parseDouble(AppPreferences.getLocationLongitude());
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        // mPage is read when the request is built, so onRefresh and onLoadMore set it before
        // calling this method.
        map.put("page", mPage);
        map.put("size", 20);

        RequestBody body = BaseModel.getRequestBody(map);
        BaseModel.getHttpService()
                .recommendList(body, AppPreferences.getUserUid())
                .compose(new CommonTransformer<>())
                .subscribe(new CommonObserver<RpRecommendBean>(ProApplication.getContext()) {
                    @Override
                    public void onNext(RpRecommendBean baseBean) {
                        if (baseBean.getStatus() == 200) {
                            refreshListView(baseBean.getData());
                        } else {
                            ToastUtils.toast(baseBean.getMessage().getDescription());
                            // A failed later page is asked for again by the next load-more.
                            if (mPage > 0) mPage--;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Mirrors the status-failure branch. For example, a load-more that moved
                        // mPage to 3 and then failed sets it back to 2, so the next load-more asks
                        // for page 3 again.
                        if (mPage > 0) mPage--;
                    }
                });
    }


    private void refreshListView(List<DataBean> data) {
        // A null or empty page turns off load-more until onRefresh turns it back on. On page 0, an
        // empty result leaves the old rows showing.
        if (data != null && data.size() > 0) {
            if (mPage == 0) {
                // Page 0 replaces the whole list and scrolls back to the top.
                mRecommendFragmentAdapter.setNewData(data);
                mRecommendFragmentAdapter.notifyDataSetChanged();
                mRcv_recommend_list.scrollToPosition(0);
            } else {
                mRecommendFragmentAdapter.addData(data);
                // The range starts after the header and the rows that were already there. For
                // example, 1 header and 40 rows after adding 20 gives a start of 1 + 40 - 20 = 21
                // and a count of 20.
                mRecommendFragmentAdapter.notifyItemRangeChanged(mRecommendFragmentAdapter.getHeaderLayoutCount() + mRecommendFragmentAdapter.getData().size() - data.size(), data.size());
            }
        } else {
            mSmart_refresh_layout.setEnableLoadMore(false);
        }
    }

    /**
     * 开始聊天
     */
    private void httpChat(BaseViewHolder helper, DataBean item, String account) {
        // groupId joins the sender account with the current millis, so each attempt sends a
        // different id.
        String fromAccount = AppPreferences.getLoginInfo().getImAccount();
        String toAccount = account;
        long timeMillis = new Date().getTime();

        HashMap<String, Object> map = new HashMap<>();
        map.put("chatupType", 1);
        map.put("fromAccount", fromAccount);
        map.put("groupId", fromAccount + timeMillis);
        map.put("toAccount", toAccount);
        map.put("type", 2);

        RequestBody body = BaseModel.getRequestBody(map);
        BaseModel.getHttpService()
                .httpChat(body)
                .compose(new CommonTransformer<>())
                .subscribe(new CommonObserver<ResultObject<ExtDataBean>>(ProApplication.getContext()) {
                    @Override
                    public void onNext(ResultObject<ExtDataBean> baseBean) {
                        ALog.v("------搭讪 " + baseBean);
                        // A null response is only logged and then ignored.
                        if (baseBean == null) return;
                        if (baseBean.getStatus() == 200) {
                            // On success the row shows the heart animation and the chat icon
                            // switches to its selected image, unless the row has been reused for
                            // another user meanwhile.
                            if (mRecommendFragmentAdapter.getItem(helper.getAdapterPosition() - mRecommendFragmentAdapter.getHeaderLayoutCount()) == item) {
                                playHeartAnimatio(helper);
                                helper.<ImageView>getView(R.id.iv_item_chat).setBackgroundResource(R.mipmap.ic_love_chat_select);
                            }
                        } else if (baseBean.getStatus() == Status.code400.getValue()) {
                            if (baseBean.getData() != null) {
                                //余额不足
                                Utils.showRechargeDialog(baseBean.getData().getRechargeContentVo(), mActivity);
                            }
                        } else {
                            ToastUtils.toast(baseBean.getMessage().getDescription());
                        }
                    }
                });
    }

    private void playHeartAnimatio(BaseViewHolder helper) {
        // Each row has its own like view, and the callback hides it again after its single loop.
        SVGAImageView mSiv_like = helper.getView(R.id.siv_like);
        mSiv_like.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
                mSiv_like.setVisibility(View.GONE);
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
        // Uses the shared parser from initView; if parsing fails, a toast is shown and the view
        // stays as it was.
        mParser.parse("littleHeart.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                mSiv_like.setVisibility(View.VISIBLE);
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                mSiv_like.setImageDrawable(drawable);
                mSiv_like.setLoops(1);//1->播放1次
                mSiv_like.startAnimation();
            }

            @Override
            public void onError() {
                ToastUtils.toast("播放动画失败");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is already off the window here, so the listener is removed through the decor
        // view, whose observer it joined.
        mActivity.getWindow().getDecorView().getViewTreeObserver().removeOnWindowFocusChangeListener(mFocusChangeListener);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Without a network connection the page counter and list are left as they are and the
        // header closes.
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            ToastUtils.toast(getResources().getString(R.string.neterror));
            mSmart_refresh_layout.finishRefresh();
            return;
        }
        // Resetting to 0 before the request makes refreshListView replace the list instead of
        // appending.
        mPage =0;
        getRecommendData();
        // The header closes after a fixed 1000 ms, whatever the state of the request. Load-more is
        // turned back on so that a list ended by an empty page can page again.
        mRcv_recommend_list.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSmart_refresh_layout.finishRefresh();
                mSmart_refresh_layout.setEnableLoadMore(true);
            }
        }, 1000);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Checked before incrementing, so an offline attempt does not skip a page; the footer
        // closes at once.
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            ToastUtils.toast(getResources().getString(R.string.neterror));
            mSmart_refresh_layout.finishLoadMore();
            return;
        }
        // The next page is counted up before the request; getRecommendData counts it back down if
        // the request fails.
        mPage += 1;
        getRecommendData();
        // The footer closes after a fixed 1000 ms, whether or not the page has arrived.
        mSmart_refresh_layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSmart_refresh_layout.finishLoadMore();
            }
        }, 1000);
    }
}
