/*
 * Completes registration and handles the avatar upload. improveInformation posts the bean's
 * toString as a JSON body and, on status 200, finishes login through LoginHelper.loginSuccess,
 * picking login type 0, 1 or 2 from the bean's sign-up type. handleImage uploads a local picture
 * with a Qiniu token and, only on failure, reports the name to the backend through
 * uploadAvatarFail. getRandomName picks one entry from a list.
 */
package com.zenteto.rxlogin.viewmodel;

import android.app.Application;

import com.blankj.ALog;
import com.zenteto.commonlib.base.VMBaseViewModel;
import com.zenteto.commonlib.bean.ResultBean;
import com.zenteto.commonlib.bean.SubmitPersonInforBean;
import com.zenteto.commonlib.bean.UserBean;
import com.zenteto.commonlib.constant.SignUpType;
import com.zenteto.commonlib.constant.Status;
import com.zenteto.commonlib.http.HttpReq;
import com.zenteto.commonlib.http.ObserverResponse;
import com.zenteto.commonlib.utils.ToastUtils;
import com.zenteto.qiniuyun.QnUploadHelper;
import com.zenteto.rxlogin.helper.LoginHelper;
import com.qiniu.android.http.ResponseInfo;

import java.util.List;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ImprovePersonalDataViewHModel extends VMBaseViewModel {
    public ImprovePersonalDataViewHModel(Application application) {
        super(application);
    }


    /**
     * 完善资料-注册
     *
     * @param submitPersonInforBean
     */
    public void improveInformation(SubmitPersonInforBean submitPersonInforBean) {
        if (submitPersonInforBean == null) {
            return;
        }
        // The body is the bean's toString, so that method must produce the JSON the endpoint
        // reads.
        RequestBody body = RequestBody.create(submitPersonInforBean.toString(), MediaType.parse("application/json; charset=utf-8"));
        HttpReq.getInstance().improveInformation(body)
                .subscribe(new ObserverResponse<ResultBean<UserBean>>(mactivity) {
                    @Override
                    public void success(ResultBean<UserBean> baseResult) {
                        ALog.v("------完善资料-/注册成功 " + baseResult);
                        if (baseResult != null) {
                            if (baseResult.getStatus() == Status.code200.getValue()) {
                                if (submitPersonInforBean != null) {
                                    // PHONE maps to 0, WECHAT to 1 and QQ to 2, the loginType
                                    // codes loginSuccess saves; any other sign-up type ends
                                    // without a login. Credentials are passed as null, so
                                    // registration never stores a phone password.
                                    if (submitPersonInforBean.getSignUpType() == SignUpType.PHONE.getValue()) {//注册方式是手机号
                                        LoginHelper.loginSuccess(null, null, baseResult.getData(), 0);
                                    } else if (submitPersonInforBean.getSignUpType() == SignUpType.WECHAT.getValue()) {//注册方式是微信
                                        LoginHelper.loginSuccess(null, null, baseResult.getData(), 1);
                                    } else if (submitPersonInforBean.getSignUpType() == SignUpType.QQ.getValue()) {//注册方式是qq
                                        LoginHelper.loginSuccess(null, null, baseResult.getData(), 2);
                                    }
                                }
                            } else {
                                ToastUtils.showShort(baseResult.getMessage().getDescription());
                            }
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                });
    }


    /**
     * 头像处理
     *
     * @param imagePath 本地头像路径
     * @param name      上传使用的名称
     * @param qnToken   七牛的token
     */
    public void handleImage(String imagePath, String name, String qnToken) {
        // Only path and token are checked; a null name still goes to the upload.
        if (imagePath == null || qnToken == null) {
            ALog.v("------头像上传失败 path qnToken");
            return;
        }
        QnUploadHelper.uploadPic(imagePath, name, qnToken, new QnUploadHelper.UploadCallBack() {
            @Override
            public void success(String url) {
                ALog.v("------头像上传成功");
            }

            @Override
            public void fail(String key, ResponseInfo info) {
                ALog.v("------头像上传失败" + info);
                // The failure report sends the same name that was used for the upload; its reply
                // is only logged.
                HttpReq.getInstance().uploadAvatarFail(name)
                        .subscribe(new ObserverResponse<ResultBean>(mactivity) {
                            @Override
                            public void success(ResultBean baseResult) {
                                ALog.v("------头像上传失败告知后端服务" + baseResult);
                            }

                            @Override
                            public void error(Throwable e) {

                            }
                        });
            }
        });
    }

    //从列表中随机取一项
    public String getRandomName(List<String> names) {
        // nextInt(n) returns 0 to n-1, so with three names the index is 0, 1 or 2; an empty list
        // makes nextInt(0) throw IllegalArgumentException.
        Random random = new Random();
        int index = random.nextInt(names.size());
        return names.get(index);
    }


}
