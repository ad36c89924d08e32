/*
 * Bottom sheet that loads the gift catalogue and the gold balance through HttpReq while it is
 * being constructed, shows the gifts in a paged ViewPager with a dot indicator, and tracks the
 * chosen gift. The catalogue response feeds initView, which preselects the first gift, builds
 * GiftPagerAdapter and wires the send and recharge buttons. The adapter's selection callback
 * updates selectGiftBean and the caption. Send hands the choice to GifListDialogCallBack; recharge
 * switches to SelectPayDialog and notifies RechargeListener.
 */
package com.zenteto.commonlib.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.blankj.ALog;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.zenteto.commonlib.R;
import com.zenteto.commonlib.bean.BlanceBean;
import com.zenteto.commonlib.bean.GiftBean;
import com.zenteto.commonlib.bean.ResultBean;
import com.zenteto.commonlib.constant.Status;
import com.zenteto.commonlib.databinding.DialogGiftListLayoutBindingImpl;
import com.zenteto.commonlib.http.HttpReq;
import com.zenteto.commonlib.http.ObserverResponse;
import com.zenteto.commonlib.module.gift.GiftPagerAdapter;
import com.zenteto.commonlib.utils.ToastUtils;
import com.zenteto.commonlib.utils.animations.Slide;
import com.zenteto.commonlib.utils.glide.GlideUtils;

import java.util.List;

public class GiftListDialog extends Dialog implements View.OnClickListener {

    private DialogGiftListLayoutBindingImpl binding;

    private GifListDialogCallBack gifListDialogCallBack;
    /**
     * Null until a catalogue with at least one gift arrives; the send button checks it.
     */
    private GiftBean selectGiftBean;
    private Activity activity;

    /**
     * Used only for the balance request; when null that request is skipped and the gold count is
     * never set.
     */
    private String uid;
    /**
     * Set by setUserInfo; if it is still null when a caption is built, String.format writes the
     * text null.
     */
    private String toName;
    private RechargeListener rechargeListener;

    public interface GifListDialogCallBack {
        void onSelect(GiftBean giftBean);
    }

    public interface RechargeListener {
        void onClickRecharge();
    }

    public GiftListDialog(Context context, Activity activity, String uid) {
        super(context, R.style.dialog);
        this.activity = activity;
        this.uid = uid;

        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_gift_list_layout, null);
        setContentView(view);
        binding = DataBindingUtil.bind(view);
        Window window = this.getWindow();
        // Bottom gravity with full width and content height makes a sheet along the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        // Both requests start from the constructor; each writes into binding only when its
        // response arrives.
        getGiftList();
        getWealthBalance();

        //动画
        Slide.InDown(view);
    }

    /**
     * A null userInfo leaves the avatar and toName unchanged.
     */
    public void setUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            GlideUtils.getInstance().load(binding.ivReceiverHead, userInfo.getAvatar());
            toName = userInfo.getName();
        }
    }


    private void getGiftList() {
        HttpReq.getInstance().getGiftList().subscribe(new ObserverResponse<ResultBean<List<GiftBean>>>(activity) {
            @Override
            public void success(ResultBean<List<GiftBean>> resultBean) {
                ALog.v("------  获取礼物列表" + resultBean);
                if (resultBean != null) {
                    // Only a status equal to Status.code200 fills the pager; other statuses toast
                    // the server's description, and a null result is ignored.
                    if (resultBean.getStatus() == Status.code200.getValue()) {
                        initView(resultBean.getData());
                    } else {
                        if (resultBean.getMessage() != null)
                            ToastUtils.showShort(resultBean.getMessage().getDescription());
                    }
                }
            }

            @Override
            public void error(Throwable e) {
                ToastUtils.showShort("获取礼物列表失败");
            }
        });
    }


    private void getWealthBalance() {
        ALog.v("------ uuid ==  " + uid);
        if (uid == null) return;
        HttpReq.getInstance().getWealthBalance(uid).subscribe(new ObserverResponse<ResultBean<BlanceBean>>(activity) {
            @Override
            public void success(ResultBean<BlanceBean> resultBean) {
                ALog.v("------ 获取余额 " + resultBean);
                if (resultBean != null && resultBean.getData() != null) {
                    // Appending an empty string turns the balance into text for setText.
                    binding.tvGoldCount.setText(resultBean.getData().getGoldBlance() + "");
                }
            }

            @Override
            public void error(Throwable e) {
                ToastUtils.showShort("获取余额失败");
            }
        });
    }

    private void initView(List<GiftBean> giftBeans) {

        // With an empty list nothing is preselected, so selectGiftBean stays null and the caption
        // keeps its layout text.
        if (giftBeans.size() > 0) {
            selectGiftBean = giftBeans.get(0);
            // The bean's own selected flag is set too, so it matches selectGiftBean from the
            // start.
            giftBeans.get(0).setSelected(true);
            // For toName X and a gift named Y the caption reads 送给  X  Y  表达心意.
            binding.tvSendGiftTo.setText(String.format("送给  %s  %s  表达心意", toName, selectGiftBean.getName()));

        }
        GiftPagerAdapter giftPagerAdapter = new GiftPagerAdapter(binding.vgGiftList, giftBeans);
        binding.vgGiftList.setAdapter(giftPagerAdapter);

        binding.btnSendGift.setOnClickListener(this);
        binding.tvRecharge.setOnClickListener(this);

        // One dot per adapter page.
        initPageListener(binding.llPageIndicator, giftPagerAdapter.getCount());
        giftPagerAdapter.setOnItemSelectListener(selectGiftBean -> {
            // The lambda parameter shadows the field, so this. is needed to store the new choice.
            this.selectGiftBean = selectGiftBean;
            binding.tvSendGiftTo.setText(String.format("送给  %s  %s  表达心意", toName, this.selectGiftBean.getName()));
        });

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_send_gift) {
            if (selectGiftBean != null) {
                // The dialog is dismissed before the callback runs, and the callback is called
                // without a null check, so setGifListDialogCallBack must be called before send is
                // pressed.
                dismiss();
                gifListDialogCallBack.onSelect(selectGiftBean);

            } else {
                ToastUtils.showShort("没有礼物可送");
            }

        } else if (v == binding.tvRecharge) {
            // Recharge closes this sheet, opens SelectPayDialog, and only then notifies
            // rechargeListener if one is set.
            dismiss();
            SelectPayDialog rechargeDialog = new SelectPayDialog(activity);
            rechargeDialog.setRecharge(3, 2);

            rechargeDialog.show();
            if (rechargeListener != null) rechargeListener.onClickRecharge();
        }
    }

    /**
     * Draws the dots for page 0 right away and redraws them on every page selection.
     */
    private void initPageListener(final ViewGroup indicator, final int count) {
        binding.vgGiftList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setIndicator(indicator, count, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        setIndicator(indicator, count, 0);
    }

    /**
     * Rebuilds every dot on each call; a count of 0 or 1 just clears them. With count 3 and
     * selected 1, ImageViews with ids 0, 1 and 2 are added and only the middle one gets the
     * selected image.
     */
    private static void setIndicator(ViewGroup indicator, int count, int selected) {
        if (count <= 1) {
            indicator.removeAllViews();
        } else {
            indicator.removeAllViews();
            for (int i = 0; i < count; i++) {
                ImageView imageView = new ImageView(indicator.getContext());
                imageView.setId(i);
                if (i == selected) {
                    imageView.setBackgroundResource(R.mipmap.nim_moon_page_selected);
                } else {
                    imageView.setBackgroundResource(R.mipmap.nim_moon_page_unselected);
                }
                indicator.addView(imageView);
            }
        }
    }


    public void setGifListDialogCallBack(GifListDialogCallBack gifListDialogCallBack) {
        this.gifListDialogCallBack = gifListDialogCallBack;
    }

    public void setRechargeListener(RechargeListener rechargeListener) {
        this.rechargeListener = rechargeListener;
    }
}
