/*
 * Runs a matching wait screen: on start it shows the user's avatar and a placeholder for the other
 * side, plays a one-off animation and sends a match request carrying the last stored location.
 * Whenever a hang-up event arrives on the event bus, a timer keyed by TIME_NAME sends the match
 * request again after a short delay, and onDestroy cancels that key. Leaving by back press or the
 * back area goes through a confirmation dialog whose confirm path sends a cancel-match request and
 * closes the screen. The submit text closes the screen with no request. mMatchType, read once from
 * the intent, picks the match kind for both requests and the dialog wording.
 */
package com.zenteto.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.blankj.ALog;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.zenteto.ProApplication;
import com.zenteto.R;
import com.zenteto.base.BaseActivity;
import com.zenteto.base.BaseModel;
import com.zenteto.base.BasePresenter;
import com.zenteto.bean.GpsBean;
import com.zenteto.bean.MyLoginInfo;
import com.zenteto.bean.rp.ResultObject;
import com.zenteto.commonlib.dialog.DefaultWarmDialog;
import com.zenteto.commonlib.utils.RxTimerUtil;
import com.zenteto.config.AppPreferences;
import com.zenteto.http.CommonObserver;
import com.zenteto.http.CommonTransformer;
import com.zenteto.utils.GlideUtils;
import com.zenteto.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class VoicePairingActivity extends BaseActivity {

    private ImageView mIv_pairing_me, mIv_pairing_other;
    private TextView mTv_pairing_submit;
    private SVGAImageView mSiv_gift;
    private SVGAParser mParser;

    /**
     * Key shared by the re-pair timer and its cancel in onDestroy, so both calls must use this
     * same value.
     */
    private String TIME_NAME = "VoicePairingActivityTime";
    /**
     * Delay handed to RxTimerUtil.timer before each re-pair request.
     */
    private long time = 3;

    /**
     * 匹配关系（1=语音通话速配）
     */
    private int mMatchType;

    /**
     * Read once in initData; its gender drives the placeholder image and dialog text, and its
     * avatar path is appended to the CDN domain.
     */
    private MyLoginInfo mLoginInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_pairing;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(false).init();

        mIv_pairing_me = findViewById(R.id.iv_pairing_me);
        mIv_pairing_other = findViewById(R.id.iv_pairing_other);
        mTv_pairing_submit = findViewById(R.id.tv_pairing_submit);
        mSiv_gift = findViewById(R.id.siv_gift);
        mParser = new SVGAParser(this);
        // The bus subscription is made here, before initData sends the first request, and is bound
        // to this activity as its lifecycle owner.
        initLiveDataBus();
    }

    private void initLiveDataBus() {
        LiveEventBus.get("hang_up_speed_audio_video").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                ALog.v("------ 速配 音 视 频 通话挂断返回");
                //音频 视频速配被挂断 重新发起
                rePairing();
            }
        });
    }

    private void rePairing() {
        // Each hang-up starts the timer under the same key and calls httpPairing once the delay
        // passes; httpPairing is synchronized, so overlapping calls do not run its body at the
        // same time.
        RxTimerUtil.timer(time, TIME_NAME, () -> {
            httpPairing();
        });
    }

    @Override
    protected void initData() {
        // Defaults to 0 when the extra is missing; any value other than 1 gets the video wording
        // in the dialog, and the value is passed unchanged to fateMatch and cancelMatch.
        mMatchType = getIntent().getIntExtra("match_type", 0);
        mLoginInfo = AppPreferences.getLoginInfo();
        // Gender "1" shows the female placeholder for the other side, and any other value shows
        // the male one.
        mIv_pairing_other.setBackgroundResource(mLoginInfo.getGender().equals("1") ? R.mipmap.ic_pairing_female : R.mipmap.ic_pairing_male);
        // The avatar is drawn as a circle with a border width of 4 in white.
        GlideUtils.getInstance().showCircleWithBorder(this, AppPreferences.getCdnDomain() + mLoginInfo.getAvatar(), mIv_pairing_me, 4, ContextCompat.getColor(this, R.color.white));
        playGiftAnimation();
        // The first match request goes out right after animation parsing starts, not after it
        // ends, because parsing reports back through a callback.
        httpPairing();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the direct-call flag is set again each time this screen comes
        // back to the front.
        audioVideoSpeedDatingHolder.setDirectCall(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A pending re-pair must not ask for a match once the screen is gone.
        RxTimerUtil.cancel(TIME_NAME);
    }

    @Override
    protected void initListener() {
        mSiv_gift.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                // Hides the animation view once it finishes playing; playGiftAnimation is what
                // made it visible.
                mSiv_gift.setVisibility(View.GONE);
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
        findViewById(R.id.ll_pairing_back).setOnClickListener(VoicePairingActivity.this);
        findViewById(R.id.tv_pairing_submit).setOnClickListener(VoicePairingActivity.this);
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_pairing_back:
                showCancelTipsDialog();
                break;
            case R.id.tv_pairing_submit:
                // Closes the screen directly and sends no cancel-match request, unlike the two
                // paths that open the dialog.
                finish();
                break;
            default:
                break;
        }
    }

    private void showCancelTipsDialog() {
        // Labels and callbacks are crossed: the sure text is set as the cancel string, so that
        // button runs cancel(), which stops the match, while the button showing cancel runs
        // submit(), whose body is empty.
        DefaultWarmDialog dialog = new DefaultWarmDialog(this, new DefaultWarmDialog.OnSubmitListener() {
            @Override
            public void cancel() {
                httpCancelMatch();
                // finish() runs at once, before the cancel request returns, and the request's
                // callbacks then call finish() again on the already finishing activity.
                finish();
            }

            @Override
            public void submit() {

            }
        });
        dialog.setTitleTextString(getResources().getString(R.string.warm_prompt));
        dialog.setContentTextString(getContentTextString());
        dialog.setCancelString(getResources().getString(R.string.sure));
        dialog.setSubmitString(getResources().getString(R.string.cancel));
        dialog.show();
    }

    private String getContentTextString() {
        // Type 1 picks the voice-match wording and every other type the video-match wording;
        // within each, gender "1" selects the first sentence.
        if (mMatchType == 1) {
            return mLoginInfo.getGender().equals("1") ?
                    "正在为你加速配发一个小可爱，确认退出语音速配吗？" : "正在为你加速匹配有缘人，确认退出语音速配吗？";
        } else {
            return mLoginInfo.getGender().equals("1") ?
                    "正在为你加速配发一个小可爱，确认退出视频速配吗？" : "正在为你加速匹配有缘人，确认退出视频速配吗？";
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour without calling super, so back always opens the
        // dialog instead of closing the screen.
        showCancelTipsDialog();
    }

    private void playGiftAnimation() {
        // Parses the named SVGA file asynchronously, and the view is made visible only when
        // parsing completes.
        mParser.parse("pairing.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                mSiv_gift.setVisibility(View.VISIBLE);
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                mSiv_gift.setImageDrawable(drawable);
                mSiv_gift.startAnimation();
            }

            @Override
            public void onError() {
                ToastUtils.toast("播放动画失败");
            }
        });
    }

    private void httpCancelMatch() {
        Map<String, Object> map = new HashMap<>();
        RequestBody body = BaseModel.getRequestBody(map);
        BaseModel.getHttpService()
                .cancelMatch(body, AppPreferences.getUserUid(), mMatchType)
                .compose(new CommonTransformer<ResultObject>())
                .subscribe(new CommonObserver<ResultObject>(ProApplication.getContext()) {
                    @Override
                    public void onNext(ResultObject object) {
                        ALog.v("------ 取消速配 " + object);
                        // Both outcomes end in finish(), so the screen closes whether the server
                        // accepts the cancel or not.
                        if (object.getStatus() == 200) {
                            ToastUtils.toast("取消速配成功");
                        } else {
                            ToastUtils.toast(object.getMessage().getDescription());
                        }
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.toast("网络错误");
                        finish();
                    }
                });
    }

    private synchronized void httpPairing() {
        double Latitude = 0;
        double Longitude = 0;
        // Both coordinates stay 0 unless a latitude is stored; the longitude is parsed only when
        // the latitude is non-empty, and a non-numeric stored value makes Double.parseDouble
        // throw.
        if (!TextUtils.isEmpty(AppPreferences.getLocationLatitude())) {
            Latitude = Double.parseDouble(AppPreferences.getLocationLatitude());
            Longitude = Double.parseDouble(AppPreferences.getLocationLongitude());
        }
        Map<String, Object> map = new HashMap<>();
        // The body sends the two coordinates under gps, with msg and peopleCount as empty strings.
        map.put("gps", new GpsBean(Latitude, Longitude));
        map.put("msg", "");
        map.put("peopleCount", "");
        RequestBody body = BaseModel.getRequestBody(map);
        BaseModel.getHttpService()
                .fateMatch(body, AppPreferences.getUserUid(), mMatchType)
                .compose(new CommonTransformer<ResultObject>())
                .subscribe(new CommonObserver<ResultObject>(ProApplication.getContext()) {
                    @Override
                    public void onNext(ResultObject object) {
                        // Without an onError override, failures get only CommonObserver's default
                        // handling, and no further request is sent until the next hang-up event.
                        if (object.getStatus() == 200) {
                            ALog.v("------ 速配 " + object.getData().toString());
                            ToastUtils.toast("速配发送成功");
                        } else {
                            ToastUtils.toast(object.getMessage().getDescription());
                        }
                    }
                });
    }
}
