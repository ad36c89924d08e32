/*
 * Shows a small menu next to a view with follow/unfollow, report and block actions against the
 * user in the bean given to setChatFunctionConditionBean, acting as the user mUid. Each action
 * closes the menu and posts a JSON body carrying operationUserId and targetUserId through HttpReq,
 * and reports the outcome with a toast. Reporting takes two requests: getReasonsForComplaint
 * fetches the reasons and shows them in a RePortReasonsPopupWindow, and the reason picked there is
 * sent by complainted. Blocking only runs after the user confirms a DefaultWarmDialog.
 * setChatFunctionConditionBean must run before any action does anything, because every request
 * method returns early while the bean is null.
 */
package com.zenteto.commonlib.popuwindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.blankj.ALog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zenteto.commonlib.R;
import com.zenteto.commonlib.base.BasePopupWindow;
import com.zenteto.commonlib.bean.ChatFunctionConditionBean;
import com.zenteto.commonlib.bean.ResultBean;
import com.zenteto.commonlib.constant.Status;
import com.zenteto.commonlib.databinding.PopupwindowChatSettingBinding;
import com.zenteto.commonlib.dialog.DefaultWarmDialog;
import com.zenteto.commonlib.http.HttpReq;
import com.zenteto.commonlib.http.ObserverResponse;
import com.zenteto.commonlib.utils.DensityUtil;
import com.zenteto.commonlib.utils.ToastUtils;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatSettingPopupWindow extends BasePopupWindow<PopupwindowChatSettingBinding> {
    private Activity activity;
    private View positionView;
    /**
     * Target user's state: isFollow picks the follow flag and the button text, and getUid supplies
     * targetUserId. It is null until set, and while null every action is a no-op.
     */
    private ChatFunctionConditionBean chatFunctionConditionBean;
    /**
     * Acting user's id, sent as operationUserId in every request.
     */
    private String mUid;

    public ChatSettingPopupWindow(Activity activity, String uid) {
        super(activity);
        this.activity = activity;
        mUid = uid;
    }

    @Override
    public int layoutId() {
        return R.layout.popupwindow_chat_setting;
    }

    @Override
    public void init() {
        // Fixed size of 136 by 138 dp, converted to pixels.
        setWidth(DensityUtil.dip2px(136));
        setHeight(DensityUtil.dip2px(138));
        binding.mFollow.setOnClickListener(v -> {
            // The menu closes before the request starts, so the result can only reach the user as
            // a toast.
            dismiss();
            follow();
        });
        binding.mReport.setOnClickListener(v -> {
            dismiss();
            getReasonsForComplaint();
        });
        binding.mBlock.setOnClickListener(v -> {
            // Blocking waits for confirmation in the warning dialog, and cancel does nothing.
            dismiss();
            //拉黑
            DefaultWarmDialog dialog = new DefaultWarmDialog(activity);
            dialog.setTitleTextString("温馨提示");
            dialog.setSubmitString("确认");
            dialog.setCancelString("取消");
            dialog.setContentTextString("拉黑后，你将不再收到对方的消息，且对方无法关注你。");
            dialog.setOnSubmitListener(new DefaultWarmDialog.OnSubmitListener() {
                @Override
                public void submit() {
                    block();
                    // The menu was already dismissed when the dialog opened, so this dismiss runs
                    // on a closed window after the block request is sent.
                    ChatSettingPopupWindow.this.dismiss();
                }

                @Override
                public void cancel() {

                }
            });
            dialog.show();
        });
    }

    private void follow() {
        // Toggles following. The flag sent is the opposite of the bean's current state: isFollow
        // true sends follow 0 and false sends 1.
        if (chatFunctionConditionBean == null) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            if (chatFunctionConditionBean.isFollow()) {
                params.put("follow", 0);
            } else {
                params.put("follow", 1);
            }
            params.put("operationUserId", mUid);
            params.put("targetUserId", chatFunctionConditionBean.getUid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text is sent with a UTF-8 JSON media type, the same form the other three
        // requests use.
        RequestBody body = RequestBody.create(params.toString(), MediaType.parse("application/json; charset=utf-8"));
        //发送网络请求
        HttpReq.getInstance().follow(body)
                .subscribe(new ObserverResponse<ResultBean>(activity) {
                    @Override
                    public void success(ResultBean resultBean) {
                        ALog.v("------ 关注/取消关注 " + resultBean);
                        // A null result is ignored. On status 200 the toast text is chosen by the
                        // bean's isFollow, and an empty string is posted on the "userIntimacy"
                        // LiveEventBus channel so its listeners can refresh. Any other status
                        // shows the server message's description.
                        if (resultBean != null) {
                            if (resultBean.getStatus() == Status.code200.getValue()) {
                                if (chatFunctionConditionBean.isFollow()) {
                                    ToastUtils.showShort("已取消关注");
                                    LiveEventBus.get("userIntimacy").post("");
                                } else {
                                    ToastUtils.showShort("关注成功");
                                    LiveEventBus.get("userIntimacy").post("");
                                }
                            } else {
                                ToastUtils.showShort(resultBean.getMessage().getDescription());
                            }
                        }
                    }

                    // Failures get no handling in this class.
                    @Override
                    public void error(Throwable e) {

                    }
                });
    }


    /**
     * First step of reporting: asks the server for the reason list for this target. On status 200
     * it opens a picker built from that list, and the picked reason is passed to complainted.
     */
    private void getReasonsForComplaint() {
        if (chatFunctionConditionBean == null) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("operationUserId", mUid);
            params.put("targetUserId", chatFunctionConditionBean.getUid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(params.toString(), MediaType.parse("application/json; charset=utf-8"));
        //发送网络请求
        HttpReq.getInstance().getReasonsForComplaint(body)
                .subscribe(new ObserverResponse<ResultBean<List<String>>>(activity) {
                    @Override
                    public void success(ResultBean<List<String>> resultBean) {
                        ALog.v("------ 举报原因list " + resultBean);
                        if (resultBean.getStatus() == Status.code200.getValue()) {
                            RePortReasonsPopupWindow rePortReasonsPopupWindow = new RePortReasonsPopupWindow(activity);
                            rePortReasonsPopupWindow.setStrings(resultBean.getData());
                            // The picker dismisses itself before calling back, so each tap sends
                            // one report.
                            rePortReasonsPopupWindow.setItemOnClick(data -> ChatSettingPopupWindow.this.complainted(data));
                            rePortReasonsPopupWindow.showPopupWindow();
                        } else {
                            ToastUtils.showShort(resultBean.getMessage().getDescription());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                });
    }


    /**
     * Second step of reporting: sends the chosen reason text as "reasons" with both user ids.
     * Status 200 shows a thank-you toast, and any other status shows the server's description.
     */
    private void complainted(String reportReasons) {
        if (chatFunctionConditionBean == null) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("reasons", reportReasons);
            params.put("operationUserId", mUid);
            params.put("targetUserId", chatFunctionConditionBean.getUid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(params.toString(), MediaType.parse("application/json; charset=utf-8"));
        //发送网络请求
        HttpReq.getInstance().complainted(body)
                .subscribe(new ObserverResponse<ResultBean>(activity) {
                    @Override
                    public void success(ResultBean resultBean) {
                        ALog.v("------ 举报 " + resultBean);
                        if (resultBean.getStatus() == Status.code200.getValue()) {
                            ToastUtils.showShort("已收到举报，感谢您的信赖，我们会加倍努力完善");
                        } else {
                            ToastUtils.showShort(resultBean.getMessage().getDescription());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                });
    }

    /**
     * Sends the block request. The response is only logged, with no toast and no event posted.
     */
    final void block() {
        if (chatFunctionConditionBean == null) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("operationUserId", mUid);
            params.put("targetUserId", chatFunctionConditionBean.getUid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(params.toString(), MediaType.parse("application/json; charset=utf-8"));
        //发送网络请求
        HttpReq.getInstance().block(body)
                .subscribe(new ObserverResponse<ResultBean>(activity) {
                    @Override
                    public void success(ResultBean resultBean) {
                        ALog.v("------ 拉黑 " + resultBean);
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                });
    }

    /**
     * Stores the target's state and updates the follow button text to match it.
     */
    public void setChatFunctionConditionBean(ChatFunctionConditionBean chatFunctionConditionBean) {
        this.chatFunctionConditionBean = chatFunctionConditionBean;
        showFollow();
    }

    /**
     * The button reads unfollow when isFollow is true and follow otherwise. A null bean leaves the
     * text unchanged.
     */
    private void showFollow() {
        if (chatFunctionConditionBean != null) {
            if (chatFunctionConditionBean.isFollow()) {
                binding.mFollow.setText("取消关注");
            } else {
                binding.mFollow.setText("关注");
            }
        }
    }

    /**
     * Anchor that showPopupWindow drops down from. It has to be set before the menu is shown.
     */
    public void setPositionView(View positionView) {
        this.positionView = positionView;
    }

    @Override
    public void showPopupWindow() {
        // Aligned to the anchor's right edge and shifted up 20 dp so the menu overlaps it.
        showAsDropDown(positionView, 0, dip2px(-20), Gravity.RIGHT);
    }


}
