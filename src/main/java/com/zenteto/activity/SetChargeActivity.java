/*
 * Lets the user see and change what others pay to reach them by text, voice and video, and turn
 * voice and video calls on or off. initData loads the current settings once into
 * mRpUserChargeBean, and refreshView copies them to the labels and switches. Each price row opens
 * a picker built from the server's tier list, and tiers above the user's charm level are marked as
 * locked. A switch toggle or an unlocked pick goes through httpSetCharge. On a 200 reply
 * refreshSelect updates the label; on an error or other status recoverSwichView rolls back a
 * switch.
 */
package com.zenteto.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.zenteto.ProApplication;
import com.zenteto.R;
import com.zenteto.base.BaseActivity;
import com.zenteto.base.BaseModel;
import com.zenteto.base.BasePresenter;
import com.zenteto.bean.rp.ResultObject;
import com.zenteto.bean.rp.RpUserChargeBean;
import com.zenteto.commonlib.http.WebUrls;
import com.zenteto.config.AppPreferences;
import com.zenteto.dialog.DefaultTipsDialog;
import com.zenteto.http.CommonObserver;
import com.zenteto.http.CommonTransformer;
import com.zenteto.utils.ToastUtils;
import com.zenteto.widget.SwitchView;
import com.zenteto.widget.picker.SinglePicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class SetChargeActivity extends BaseActivity {
    private TextView mTopbar_title;

    private TextView mTv_charge_improve_level;
    private TextView mTv_charge_chat_price;
    private TextView mTv_charge_voice_price;
    private TextView mTv_charge_video_price;
    private SwitchView mSv_charge_voice;
    private SwitchView mSv_charge_video;

    /**
     * Settings snapshot from the load request. It is null until a status-200 reply arrives, and
     * every price picker returns early while it is null. It is not replaced after a change, so
     * later lock checks keep using the charm level and tier lists from the first load.
     */
    private RpUserChargeBean mRpUserChargeBean;

    /**
     * These values are sent as settingType by httpSetCharge. recoverSwichView and refreshSelect
     * also use them to pick which view to update: the switch types touch only switches, and the
     * price types touch only labels.
     */
    private final int TYPE_CHAT_PRICE = 0;     //文字设置
    private final int TYPE_VOICE_SWITCH = 1;   //语音开关设置
    private final int TYPE_VOICE_PRICE = 2;    //语音设置
    private final int TYPE_VIDEO_SWITCH = 3;   //视频开关设置
    private final int TYPE_VIDEO_PRICE = 4;    //视频设置

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setcharge;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).init();
        mTopbar_title = findViewById(R.id.topbar_title);
        mTv_charge_improve_level = findViewById(R.id.tv_charge_improve_level);
        mTv_charge_chat_price = findViewById(R.id.tv_charge_chat_price);
        mTv_charge_voice_price = findViewById(R.id.tv_charge_voice_price);
        mTv_charge_video_price = findViewById(R.id.tv_charge_video_price);
        mSv_charge_voice = findViewById(R.id.sv_charge_voice);
        mSv_charge_video = findViewById(R.id.sv_charge_video);
        findViewById(R.id.topbar_line).setVisibility(View.VISIBLE);

        // setFlags replaces the paint's whole flag set, so anti-aliasing has to be switched back
        // on in the next line.
        mTv_charge_improve_level.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mTv_charge_improve_level.getPaint().setAntiAlias(true);//抗锯齿
        mTopbar_title.setText(R.string.set_charge);
    }

    @Override
    protected void initData() {
        // Settings are fetched only here, so the screen shows server state as of opening. Later
        // successful changes update single labels locally without a reload.
        httpData();
    }

    @Override
    protected void initListener() {
        // Every click registered here reaches otherViewClick through the base class, which
        // dispatches on the view id.
        findViewById(R.id.topbar_left).setOnClickListener(this);
        findViewById(R.id.rl_charge_chat_price).setOnClickListener(this);
        findViewById(R.id.rl_charge_voice_price).setOnClickListener(this);
        findViewById(R.id.rl_charge_video_price).setOnClickListener(this);
        findViewById(R.id.tv_charge_improve_level).setOnClickListener(this);

        // The switch is flipped at once, before the server answers. recoverSwichView puts it back
        // if the request fails or returns a non-200 status. No price tier is involved, so tier is
        // null and the index is 0.
        mSv_charge_voice.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn() {
                httpSetCharge(null, TYPE_VOICE_SWITCH, 0,true);
                mSv_charge_voice.setState(true);
            }

            @Override
            public void toggleToOff() {
                httpSetCharge(null, TYPE_VOICE_SWITCH, 0,false);
                mSv_charge_voice.setState(false);
            }
        });
        mSv_charge_video.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn() {
                httpSetCharge(null, TYPE_VIDEO_SWITCH, 0,true);
                mSv_charge_video.setState(true);
            }

            @Override
            public void toggleToOff() {
                httpSetCharge(null, TYPE_VIDEO_SWITCH, 0,false);
                mSv_charge_video.setState(false);
            }
        });
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.topbar_left:
                SetChargeActivity.this.finish();
                break;
            case R.id.rl_charge_chat_price:
                selectChatPrice();
                break;
            case R.id.rl_charge_voice_price:
                selectVoicePrice();
                break;
            case R.id.rl_charge_video_price:
                selectVideoPrice();
                break;
            case R.id.tv_charge_improve_level://提升魅力等级
                // The address is handed over under the "web_url" extra.
                Intent intent = new Intent(SetChargeActivity.this, WebviewActivity.class);
                intent.putExtra("web_url", WebUrls.DETAILS);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends an empty body, with the user id passed as a separate argument. On a non-200 status the
     * message is toasted and mRpUserChargeBean keeps its old value, which on first load is null,
     * so all three pickers do nothing.
     */
    private void httpData() {
        Map<String, Object> bodyBean = new HashMap<>();
        RequestBody requestBody = BaseModel.getRequestBody(bodyBean);
        BaseModel.getHttpService().userChargeInfo(requestBody, AppPreferences.getUserUid())
                .compose(new CommonTransformer<RpUserChargeBean>())
                .subscribe(new CommonObserver<RpUserChargeBean>(ProApplication.getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(RpUserChargeBean rpUserChargeBean) {
                        if (rpUserChargeBean.getStatus() == 200) {
                            mRpUserChargeBean = rpUserChargeBean;
                            refreshView();
                        } else {
                            ToastUtils.toast(rpUserChargeBean.getMessage().getDescription());
                        }
                    }
                });
    }

    private void refreshView() {
        // A price above zero is shown as the number followed by the coin_bar unit string for text
        // or coin_minute for voice and video. Zero or below shows the free text. Example: a voice
        // price of 30 becomes "30" followed by the coin_minute string.
        if (mRpUserChargeBean.getData().getTextUnitPrice() > 0) {
            mTv_charge_chat_price.setText(mRpUserChargeBean.getData().getTextUnitPrice() + getResources().getString(R.string.coin_bar));
        } else {
            mTv_charge_chat_price.setText(getResources().getString(R.string.free));
        }

        if (mRpUserChargeBean.getData().getVoiceUnitPrice() > 0) {
            mTv_charge_voice_price.setText(mRpUserChargeBean.getData().getVoiceUnitPrice() + getResources().getString(R.string.coin_minute));
        } else {
            mTv_charge_voice_price.setText(getResources().getString(R.string.free));
        }

        if (mRpUserChargeBean.getData().getVideoUnitPrice() > 0) {
            mTv_charge_video_price.setText(mRpUserChargeBean.getData().getVideoUnitPrice() + getResources().getString(R.string.coin_minute));
        } else {
            mTv_charge_video_price.setText(getResources().getString(R.string.free));
        }

        // Both switches mirror the server's open flags.
        mSv_charge_voice.setState(mRpUserChargeBean.getData().isVoiceOpen());
        mSv_charge_video.setState(mRpUserChargeBean.getData().isVideoOpen());
    }

    private void selectChatPrice() {
        if (mRpUserChargeBean == null) return;
        // Builds one display string per text tier in list order, so a picked index maps straight
        // back to the same position in getTextUnitPriceList().
        List<String> items = new ArrayList<>();
        int maxIndex = -1;
        for (int i = 0; i < mRpUserChargeBean.getData().getTextUnitPriceList().size(); i++) {
            final RpUserChargeBean.DataBean.PriceBean tier = mRpUserChargeBean.getData().getTextUnitPriceList().get(i);
            // A zero-gold tier is listed as free with no lock suffix, whatever its charm level, so
            // it can always be picked.
            if (tier.getGold() == 0) {
                items.add(getResources().getString(R.string.free));
            } else {
                if (tier.getCharmLevel() <= mRpUserChargeBean.getData().getCharmLevel()) {
                    items.add(tier.getGold() + getResources().getString(R.string.coin));
                } else {
                    // A paid tier that needs a higher charm level than the user's gets a suffix
                    // naming that level. The pick listener recognizes locked items by this text.
                    items.add(tier.getGold() + getResources().getString(R.string.coin) + "（魅力值达到" + tier.getCharmLevel() + "可选）");
                }
            }

            //第一个不满足条件的
            if (maxIndex == -1 && tier.getCharmLevel() > mRpUserChargeBean.getData().getCharmLevel()) {
                // maxIndex ends as the index just before the first tier above the user's charm
                // level. Example: with user charm level 3 and tier levels 0, 2, 5, 7, i=2 is the
                // first above 3, so maxIndex is 1. It stays -1 when no tier is above, and it is
                // also -1 when tier 0 already is.
                maxIndex = i - 1;
            }
        }
        // The label text up to the first "/" is used to preselect the matching picker item. A free
        // label has no "/" and is used whole.
        String[] str_chatprice = mTv_charge_chat_price.getText().toString().trim().split("/");
        SinglePicker<String> picker = new SinglePicker<String>(SetChargeActivity.this, items);
        picker.setLabel("");
        picker.setSelectedItem(str_chatprice[0]);
        // Copied to an effectively final local so the anonymous listener can capture it.
        int finalMaxIndex = maxIndex;
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // Picking a locked tier sends no request. It shows the tips dialog, and the label
                // keeps the saved price.
                if (item.contains("魅力值达到")) {
                    showTipsDialog();
                } else {
                    // index is a position in items, which was built in the same order as the tier
                    // list.
                    final RpUserChargeBean.DataBean.PriceBean tier = mRpUserChargeBean.getData().getTextUnitPriceList().get(index);
                    httpSetCharge(tier, TYPE_CHAT_PRICE, finalMaxIndex,false);
                }
            }
        });
        picker.show();
    }

    private void selectVoicePrice() {
        if (mRpUserChargeBean == null) return;
        List<String> items = new ArrayList<>();
        int mVoiceMax = -1;
        List<RpUserChargeBean.DataBean.PriceBean> priceBeans = mRpUserChargeBean.getData().getVoiceUnitPriceList();
        // Because of the null check, a missing voice list gives an empty picker rather than a loop
        // over null.
        for (int i = 0; priceBeans != null && i < priceBeans.size(); i++) {
            final RpUserChargeBean.DataBean.PriceBean tier = mRpUserChargeBean.getData().getVoiceUnitPriceList().get(i);
            if (tier.getGold() == 0) {
                items.add(getResources().getString(R.string.free));
            } else {
                if (tier.getCharmLevel() <= mRpUserChargeBean.getData().getCharmLevel()) {
                    items.add(tier.getGold() + getResources().getString(R.string.coin));
                } else {
                    items.add(tier.getGold() + getResources().getString(R.string.coin) + "（魅力值达到" + tier.getCharmLevel() + "可选）");
                }
            }

            if (mVoiceMax == -1 && tier.getCharmLevel() > mRpUserChargeBean.getData().getCharmLevel()) {
                mVoiceMax = i - 1;
            }
        }
        String[] str_voiceprice = mTv_charge_voice_price.getText().toString().trim().split("/");//xx币/分钟
        SinglePicker<String> picker = new SinglePicker<String>(SetChargeActivity.this, items);
        picker.setLabel("");
        picker.setSelectedItem(str_voiceprice[0]);
        int finalMVoiceMax = mVoiceMax;
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // Locked voice tiers only show the tips dialog, and nothing is sent.
                if (item.contains("魅力值达到")) {
                    showTipsDialog();
                }else {
                    final RpUserChargeBean.DataBean.PriceBean tier = mRpUserChargeBean.getData().getVoiceUnitPriceList().get(index);
                    httpSetCharge(tier, TYPE_VOICE_PRICE, finalMVoiceMax,false);
                }
            }
        });
        picker.show();
    }

    private void selectVideoPrice() {
        if (mRpUserChargeBean == null) return;
        List<String> items = new ArrayList<>();
        int maxIndex = -1;
        // Follows the same listing, lock and maxIndex rules as selectChatPrice, applied to the
        // video tiers.
        for (int i = 0; i < mRpUserChargeBean.getData().getVideoUnitPriceList().size(); i++) {
            final RpUserChargeBean.DataBean.PriceBean tier = mRpUserChargeBean.getData().getVideoUnitPriceList().get(i);
            if (tier.getGold() == 0) {
                items.add(getResources().getString(R.string.free));
            } else {
                if (tier.getCharmLevel() <= mRpUserChargeBean.getData().getCharmLevel()) {
                    items.add(tier.getGold() + getResources().getString(R.string.coin));
                } else {
                    items.add(tier.getGold() + getResources().getString(R.string.coin) + "（魅力值达到" + tier.getCharmLevel() + "可选）");
                }
            }

            //第一个不满足条件的
            if (maxIndex == -1 && tier.getCharmLevel() > mRpUserChargeBean.getData().getCharmLevel()) {
                maxIndex = i - 1;
            }
        }
        String[] str_price = mTv_charge_video_price.getText().toString().trim().split("/");
        SinglePicker<String> picker = new SinglePicker<String>(SetChargeActivity.this, items);
        picker.setLabel("");
        picker.setSelectedItem(str_price[0]);
        int finalMaxIndex = maxIndex;
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                if (item.contains("魅力值达到")) {
                    showTipsDialog();
                    // After a locked pick, the picker's selection is set to the current video
                    // label text, which is trimmed but not split at "/".
                    picker.setSelectedItem(mTv_charge_video_price.getText().toString().trim());
                } else {
                    final RpUserChargeBean.DataBean.PriceBean tier = mRpUserChargeBean.getData().getVideoUnitPriceList().get(index);
                    httpSetCharge(tier, TYPE_VIDEO_PRICE, finalMaxIndex,false);
                }
            }
        });
        picker.show();
    }

    /**
     * tier is null only for switch changes. refreshSelect reads tier for the price types, so a
     * price change must pass a tier. open carries the requested switch state and is false for
     * price changes.
     */
    private void httpSetCharge(final RpUserChargeBean.DataBean.PriceBean tier, final int type, final int finalMaxIndex, final boolean open) {
        Map<String, Object> data = new HashMap<>();
        // Switch changes send charmFeeId 0 because no tier applies, and settingType tells which
        // setting is being changed.
        data.put("charmFeeId", tier == null ? 0 : tier.getCharmFeeId());
        data.put("settingType", type);
        data.put("uid", AppPreferences.getUserUid());
        // open is sent for every type and is false for price changes.
        data.put("open", open);
        //提交参数
        RequestBody requestBody = BaseModel.getRequestBody(data);
        BaseModel.getHttpService().setUserCharge(requestBody)
                .compose(new CommonTransformer<ResultObject>())
                .subscribe(new CommonObserver<ResultObject>(ProApplication.getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request rolls back a switch that was flipped on toggle. For
                        // price types recoverSwichView does nothing, so the label keeps the saved
                        // price.
                        recoverSwichView(type,open);
                    }

                    @Override
                    public void onNext(ResultObject resultObject) {
                        if (resultObject.getStatus() == 200) {
                            // Only a 200 status updates the UI. For switch changes refreshSelect
                            // matches no case, since the switch was already set when it was
                            // toggled.
                            refreshSelect(tier, type, finalMaxIndex,open);
                        } else {
                            ToastUtils.toast(resultObject.getMessage().getDescription());
                            recoverSwichView(type,open);
                        }
                    }
                });
    }

    //恢复开关按钮状态
    private void recoverSwichView(int type,boolean open) {
        // Sets the switch to the opposite of the requested state, which is where it was before the
        // toggle. Example: toggling voice on sends open=true, and on failure the switch is set
        // back to false.
        if (type==TYPE_VOICE_SWITCH ){
            mSv_charge_voice.setState(!open);
        }else if (type==TYPE_VIDEO_SWITCH) {
            mSv_charge_video.setState(!open);
        }
    }

    private void refreshSelect(RpUserChargeBean.DataBean.PriceBean tier, int type, int maxIndex,boolean open) {
        // Writes the picked tier to its label with the same free and unit formatting as
        // refreshView. A paid tier above the user's charm level leaves the label unchanged.
        switch (type) {
            case TYPE_CHAT_PRICE:
                if (tier.getGold() == 0) {
                    mTv_charge_chat_price.setText(getResources().getString(R.string.free));
                } else if (tier.getCharmLevel() <= mRpUserChargeBean.getData().getCharmLevel()) {
                    mTv_charge_chat_price.setText(tier.getGold() + getResources().getString(R.string.coin_bar));
                }
                break;

            case TYPE_VOICE_PRICE:
                if (tier.getGold() == 0) {
                    mTv_charge_voice_price.setText(getResources().getString(R.string.free));
                } else if (tier.getCharmLevel() <= mRpUserChargeBean.getData().getCharmLevel()) {
                    mTv_charge_voice_price.setText(tier.getGold() + getResources().getString(R.string.coin_minute));
                }
                break;
            case TYPE_VIDEO_PRICE:
                if (tier.getGold() == 0) {
                    mTv_charge_video_price.setText(getResources().getString(R.string.free));
                } else if (tier.getCharmLevel() <= mRpUserChargeBean.getData().getCharmLevel()) {
                    mTv_charge_video_price.setText(tier.getGold() + getResources().getString(R.string.coin_minute));
                }
                break;
        }
    }

    //提示弹出框
    private void showTipsDialog() {
        // Shown whenever a locked tier is picked. It has no listener and only informs the user.
        DefaultTipsDialog tipsDialog = new DefaultTipsDialog(SetChargeActivity.this);
        tipsDialog.setTitleTextString(getResources().getString(R.string.warm_prompt));
        tipsDialog.setContent(getResources().getString(R.string.setting_user_charge_tips));
        tipsDialog.show();
    }


}
