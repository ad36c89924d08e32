/*
 * Turns each backend call into an Observable that UI code can subscribe to. Each public method
 * gets a LoginService or BusinessService proxy from RetrofitFactory, calls the matching endpoint
 * with the caller's body or path values, and passes the result through requests. That step runs
 * the call on the io scheduler and delivers its result on the Android main thread. The class holds
 * no state beyond its lazily created singleton, so callers go through getInstance first.
 * versionProduction is the one method that takes its proxy from
 * RetrofitFactory.getProductionInstance instead of getInstance.
 */
package com.zenteto.commonlib.http;

import com.zenteto.commonlib.bean.BannerBean;
import com.zenteto.commonlib.bean.BlanceBean;
import com.zenteto.commonlib.bean.ChatFunctionConditionBean;
import com.zenteto.commonlib.bean.ExtDataBean;
import com.zenteto.commonlib.bean.FrendsIntimacyBean;
import com.zenteto.commonlib.bean.GiftBean;
import com.zenteto.commonlib.bean.PurchaseBean;
import com.zenteto.commonlib.bean.RegistCodeBean;
import com.zenteto.commonlib.bean.ResultBean;
import com.zenteto.commonlib.bean.UserBean;
import com.zenteto.commonlib.bean.UserRechargeInfoBean;
import com.zenteto.commonlib.bean.VersionBean;
import com.zenteto.commonlib.http.service.BusinessService;
import com.zenteto.commonlib.http.service.LoginService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class HttpReq {
    /**
     * Volatile so that a thread seeing a non-null value in the unlocked first check also sees a
     * fully constructed object under double-checked locking.
     */
    private static volatile HttpReq mInstance;

    public static HttpReq getInstance() {
        // Once the instance is set, it is returned without taking the lock.
        if (mInstance == null) {
            synchronized (HttpReq.class) {
                // Checked again inside the lock because another thread may have created the
                // instance between the first check and entering the monitor; without this second
                // check two instances could be created.
                if (mInstance == null)
                    mInstance = new HttpReq();
            }
        }
        return mInstance;
    }

    /**
     * This is the threading policy for every call in this class. subscribeOn moves the
     * subscription, and with it the HTTP request, onto the io scheduler. observeOn delivers
     * onNext, onError and onComplete on the Android main thread, so subscribers can update views
     * directly.
     */
    private <T> Observable<T> requests(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /* <Login>*/

    /**
     * 设备初始化
     */

    public Observable<ResultBean> initDevice(RequestBody body) {
        // The service proxy is requested from the factory on every call rather than kept in a
        // field; this endpoint returns a ResultBean with no typed payload.
        return requests(RetrofitFactory.getInstance().create(LoginService.class).initDevice(body));
    }

    /**
     * 验证是否已经注册
     */

    public Observable<ResultBean> verificationPhone(RequestBody body) {
        return requests(RetrofitFactory.getInstance().create(LoginService.class).verificationPhone(body));
    }

    /**
     * app登录
     */

    public Observable<ResultBean<UserBean>> phoneLogin(RequestBody body) {
        // Unlike the calls above, login yields a ResultBean that carries a UserBean.
        return requests(RetrofitFactory.getInstance().create(LoginService.class).phoneLogin(body));
    }

    /**
     * 发送注册验证码
     */

    public Observable<ResultBean> sendRegisterSms(RequestBody body) {
        return requests(RetrofitFactory.getInstance().create(LoginService.class).sendRegisterSms(body));
    }

    /**
     * 验证注册
     */

    public Observable<ResultBean<RegistCodeBean>> validateRegisterCaptcha(RequestBody body) {
        return requests(RetrofitFactory.getInstance().create(LoginService.class).validateRegisterCaptcha(body));
    }

    /**
     * 发送验证码修改密码
     */

    public Observable<ResultBean> sendRetrievePasswordSms(RequestBody body) {
        return requests(RetrofitFactory.getInstance().create(LoginService.class).sendRetrievePasswordSms(body));
    }

    /**
     * 验证修改密码
     */

    public Observable<ResultBean> validateRetrievePasswordCaptcha(RequestBody body) {
        return requests(RetrofitFactory.getInstance().create(LoginService.class).validateRetrievePasswordCaptcha(body));
    }

    /**
     * 忘记密码
     */

    public Observable<ResultBean<UserBean>> retrievePassword(RequestBody body) {
        return requests(RetrofitFactory.getInstance().create(LoginService.class).retrievePassword(body));
    }

    /**
     * 完善信息
     */

    public Observable<ResultBean<UserBean>> improveInformation(RequestBody body) {
        return requests(RetrofitFactory.getInstance().create(LoginService.class).improveInformation(body));
    }

    /**
     * 获取第三方信息
     */

    public Observable<ResultBean> getThirdUserInfo(RequestBody body) {
        return requests(RetrofitFactory.getInstance().create(LoginService.class).getThirdUserInfo(body));
    }

    /**
     * 上传头像失败
     */

    public Observable<ResultBean> uploadAvatarFail(String img) {
        // img becomes a single URL path segment; Retrofit percent-encodes @Path values by default,
        // so slashes in img stay inside that segment instead of adding path levels.
        return requests(RetrofitFactory.getInstance().create(LoginService.class).uploadAvatarFail(img));
    }

    /**
     * 退出登录
     */
    public Observable<ResultBean> logout(String uid) {
        // The uid travels in the URL path, not in a body.
        return requests(RetrofitFactory.getInstance().create(LoginService.class).logout(uid));
    }
    /* </Login>*/


    /* <Service>*/

    /**
     * 打招呼
     */
    public Observable<ResultBean<ExtDataBean>> messagePreSending(RequestBody body) {
        return requests(RetrofitFactory.getInstance().create(BusinessService.class).messagePreSending(body));
    }

    /**
     * 获取用户亲密度
     */
    public Observable<ResultBean<ChatFunctionConditionBean>> getUserIntimacy(String fromAccount , String toAccount) {
        // Order matters: fromAccount fills the first path segment and toAccount the second, so
        // swapping the arguments requests a different URL.
        return requests(RetrofitFactory.getInstance().create(BusinessService.class).getUserIntimacy(fromAccount , toAccount));
    }

    /**
     * 心悦通话发送
     */
    public Observable<ResultBean<ExtDataBean>> messageCallSending(RequestBody body) {
        return requests(RetrofitFactory.getInstance().create(BusinessService.class).messageCallSending(body));
    }
    /**
     * 获取礼物
     */
    public Observable<ResultBean<List<GiftBean>>> getGiftList() {
        // Takes no input and sends the POST with no body.
        return requests(RetrofitFactory.getInstance().create(BusinessService.class).getGiftList());
    }

    /**
     * 获取货币余额
     */
    public Observable<ResultBean<BlanceBean>> getWealthBalance(String uid) {
        return requests(RetrofitFactory.getInstance().create(BusinessService.class).getWealthBalance(uid));
    }
    /**
     * 获取用户亲密度
     */
    public Observable<ResultBean<List<FrendsIntimacyBean>>> getUsersIntimacy(RequestBody body) {
        // Batch counterpart of getUserIntimacy: the accounts go in the caller-built body and the
        // payload is a list of FrendsIntimacyBean.
        return requests(RetrofitFactory.getInstance().create(BusinessService.class).getUsersIntimacy(body));
    }
    /**
     * 速配约会接受
     */
    public Observable<ResultBean> speedDatingAccpeted(String acceptAccount,String inviteesAccount, String type) {
        // The three strings map by position onto acceptAccount, inviteesAccount and type in the
        // URL path.
        return requests(RetrofitFactory.getInstance().create(BusinessService.class).speedDatingAccpeted(acceptAccount,inviteesAccount,type));
    }

    /**
     * 速配约会拒绝
     */
    public Observable<ResultBean> speedDatingRefuse(RequestBody who,String acceptAccount,String inviteesAccount, String type) {
        // Same path layout as speedDatingAccpeted, plus who sent as the request body.
        return requests(RetrofitFactory.getInstance().create(BusinessService.class).speedDatingRefuse(who,acceptAccount,inviteesAccount,type));
    }
    /**
     * 获取banner
     */
    public Observable<ResultBean<List<BannerBean>>> getBanners(String uid,String deviceType) {
        return requests(RetrofitFactory.getInstance().create(BusinessService.class).getBanners(uid,deviceType));
    }
    /**
     * 关注、 取关
     */

    public Observable<ResultBean> follow(RequestBody body) {
        return requests(RetrofitFactory.getInstance().create(BusinessService.class).follow(body));
    }
    /**
     * 投诉
     */
    public Observable<ResultBean> complainted(RequestBody body) {
        return requests(RetrofitFactory.getInstance().create(BusinessService.class).complainted(body));
    }
    /**
     * 黑名单
     */
    public Observable<ResultBean> block(RequestBody body) {
        return requests(RetrofitFactory.getInstance().create(BusinessService.class).block(body));
    }
    /**
     * 投诉理由
     */
    public Observable<ResultBean<List<String>>> getReasonsForComplaint(RequestBody body) {
        // The payload is a plain list of strings rather than a bean.
        return requests(RetrofitFactory.getInstance().create(BusinessService.class).getReasonsForComplaint(body));
    }
    /**
     * 开启心悦
     */
    public Observable<ResultBean> startCupid(String uid) {
        // Paired with stopCupid; both take only the uid as a path segment and return an untyped
        // ResultBean.
        return requests(RetrofitFactory.getInstance().create(BusinessService.class).startCupid(uid));
    }

    /**
     * 关闭心悦
     */
    public Observable<ResultBean> stopCupid(String uid) {
        return requests(RetrofitFactory.getInstance().create(BusinessService.class).stopCupid(uid));
    }
    /**
     * 充值
     */
    public Observable<ResultBean<UserRechargeInfoBean>> accountRecharge(RequestBody body) {
        return requests(RetrofitFactory.getInstance().create(BusinessService.class).accountRecharge(body));
    }
    /**
     * 获取版本信息
     */
    public Observable<ResultBean<VersionBean>> version(String channel) {
        // Builds its proxy from the factory's default instance, so the host is whatever
        // RetrofitFactory.getInstance is configured with.
        return requests(RetrofitFactory.getInstance().create(BusinessService.class).version(channel));
    }
    /**
     * 获取版本信息
     */
    public Observable<ResultBean<VersionBean>> versionProduction(String channel) {
        // Same version endpoint as version, but built from getProductionInstance, so the query
        // goes to that instance's host whatever the default instance targets.
        return requests(RetrofitFactory.getProductionInstance().create(BusinessService.class).version(channel));
    }

    /**
     * 提交订单
     */

    public Observable<ResultBean<PurchaseBean>> submitOrder(RequestBody body) {
        // The order result comes back as a PurchaseBean inside the ResultBean.
        return requests(RetrofitFactory.getInstance().create(BusinessService.class).submitOrder(body));
    }
    /* </Service>*/
}
