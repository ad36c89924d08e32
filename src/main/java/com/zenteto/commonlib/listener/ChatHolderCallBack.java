package com.zenteto.commonlib.listener;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zenteto.commonlib.bean.ExtDataBean;
import com.zenteto.commonlib.bean.ResultBean;
import com.zenteto.commonlib.utils.ToastUtils;

/**
 * Answers of ChatBusinessHolder's pre-send checks. A message screen implements the two message
 * answers; a refusal is shown as a toast unless overridden, and the call answers do nothing
 * unless overridden.
 */
public interface ChatHolderCallBack {

    void preSendMessageSuccess(IMMessage message, ResultBean<ExtDataBean> resultBean);

    void sendMessageInsufficientBalance(IMMessage message, ResultBean<ExtDataBean> resultBean);

    default void preSendMessageFail(String msg) {
        ToastUtils.showShort(msg);
    }

    default void preSendCallSuccess(int freeTime, ResultBean<ExtDataBean> resultBean) {
    }

    default void sendCallInsufficientBalance(ResultBean<ExtDataBean> resultBean) {
    }

    default void preSendCallFail(String msg) {
        ToastUtils.showShort(msg);
    }
}
