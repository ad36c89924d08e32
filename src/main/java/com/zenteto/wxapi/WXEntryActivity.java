/*
 * Handles the result the WeChat SDK sends back after an authorization or share request started
 * elsewhere in the app. onCreate builds the IWXAPI and hands it the launching intent, and the SDK
 * then calls onResp with the outcome. On success a login response is routed by its state string:
 * "bind" posts the code to the server to link WeChat to the stored uid, and "login" passes it to
 * ThirdLoginHelper. httpLoginInfo and loginSuccess exchange a code for user info, save it, log
 * into IM and open the main screen or the profile-completion screen. Most outcomes end by
 * finishing the activity.
 */
package com.zenteto.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.ALog;
import com.zenteto.ProApplication;
import com.zenteto.R;
import com.zenteto.activity.MainActivity;
import com.zenteto.base.BaseModel;
import com.zenteto.bean.MyLoginInfo;
import com.zenteto.bean.rp.ResultObject;
import com.zenteto.bean.rp.RpThirdUserinfo;
import com.zenteto.commonlib.base.AppManager;
import com.zenteto.commonlib.constant.SignUpType;
import com.zenteto.commonlib.utils.GsonUtil;
import com.zenteto.config.AppPreferences;
import com.zenteto.config.IMConfig;
import com.zenteto.http.CommonObserver;
import com.zenteto.http.CommonTransformer;
import com.zenteto.rxlogin.ImprovePersonalDataActivity;
import com.zenteto.rxlogin.helper.ThirdLoginHelper;
import com.zenteto.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 描述: 微信登录返回界面
 */

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    public static BaseResp resp;
    /**
     * 返回编码.
     */
    public static String code;

    private static final String TAG = "WXEntryActivity";
    /**
     * Compared with BaseResp.getType() in onResp; on success, any type other than 1 takes the
     * share branch.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1; //登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; //分享

    private IWXAPI wxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        // If handleIntent returns false, the intent carried no WeChat callback, so the activity
        // closes at once.
        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_LOGIN_APP_ID");
        // 处理意图
        if (!wxapi.handleIntent(getIntent(), this)) {
            //未收到微信回调
            finish();
        }
    }

    /**
     * Requests coming from WeChat are only logged; both switch branches do nothing.
     */
    @Override
    public void onReq(BaseReq baseReq) {
        ALog.v("-------微信登陆回调 onResp " + baseReq);
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                break;
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        ALog.v("-------微信登陆回调 onResp " + baseResp);
        if (baseResp == null) return;
        ALog.v("-------微信登陆回调 onResp " + baseResp.getType());
        // Read once and used both to pick login or share on success and to choose the cancel
        // message.
        int returnMsgType = baseResp.getType();

        switch (baseResp.errCode) {
            //发送认证成功的返回
            case BaseResp.ErrCode.ERR_OK:
                if (returnMsgType == RETURN_MSG_TYPE_LOGIN) {
                    //登录:获取access_token（auth）
                    SendAuth.Resp response = (SendAuth.Resp) baseResp;
                    // The cast above holds only because the type was checked to be login. The
                    // state is matched by substring, and "bind" is tested first, so a state
                    // containing both words is treated as a bind.
                    if (response.state.contains("bind")) {   //微信绑定
                        httpBindThird(response.code);
                    } else if (response.state.contains("login")) {  //微信登陆
                        ALog.v("-------微信登陆回调 thirdCode " + response.code);
                        // The activity finishes right after starting the lookup, so the helper
                        // must not rely on this screen staying open.
                        ThirdLoginHelper.getThirdUserInfo(this, "1", response.code, null, null);
                        finish();
                    }
                } else {
                    Toast.makeText(this, "微信分享成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
                // Removes the exit animation for the success paths.
                overridePendingTransition(0, 0);
                break;
            //用户取消
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // For a type that is neither login nor share, the toast text is an empty string.
                Toast.makeText(this,
                        returnMsgType == RETURN_MSG_TYPE_LOGIN ? "取消了微信登录"
                                : returnMsgType == RETURN_MSG_TYPE_SHARE ? "取消了微信分享" : "",
                        Toast.LENGTH_SHORT).show();
                finish();
                break;
            //用户拒绝授权
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(this, "用户拒绝授权", Toast.LENGTH_SHORT).show();
                break;
            // Any other error code closes the screen without a message.
            default:
                finish();
                break;
        }
    }

    /**
     * 微信第三方登陆
     */
    private void httpLoginInfo(String code) {
        Map<String, Object> map = new HashMap<>();
        // The body carries the one-time WeChat code plus the WeChat sign-up type, and the server
        // answers with the matching account data.
        map.put("thirdCode", code);
        map.put("type", SignUpType.WECHAT.getValue());
        RequestBody requestBody = BaseModel.getRequestBody(map);
        BaseModel.getHttpService()
                .getThirdUserinfo(requestBody)
                .compose(new CommonTransformer<>())
                .subscribe(new CommonObserver<RpThirdUserinfo>(ProApplication.getContext()) {
                    @Override
                    public void onNext(RpThirdUserinfo rpThirdUserinfo) {
                        ALog.v("-------微信登陆httpLoginInfo " + rpThirdUserinfo);
                        if (rpThirdUserinfo == null) return;
                        if (rpThirdUserinfo.getStatus() == 200) {
                            MyLoginInfo data = rpThirdUserinfo.getData();
                            // A uid above zero means the WeChat account already maps to a
                            // registered user. Otherwise the returned data is serialized to JSON
                            // so the profile screen can prefill it.
                            if (data.getUid() > 0) { //登陆成功
                                loginSuccess(data);
                            } else {    //登录成功，但是用户没有注册
                                Intent intent = new Intent(WXEntryActivity.this, ImprovePersonalDataActivity.class);
                                intent.putExtra("thirdLoginInforBeanJson", GsonUtil.getBeanToJson(data));
                                intent.putExtra("signUpType", SignUpType.WECHAT.getValue());
                                //本地数据 第三方登录的 昵称、性别
                                startActivity(intent);
                            }
                            // Reached after either branch, so this screen never stays under the
                            // next one.
                            finish();
                        } else {
                            // A non-200 status shows the server's description and closes the
                            // screen.
                            ToastUtils.toast(rpThirdUserinfo.getMessage().getDescription());
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The base observer handles the error first; the screen then closes so it
                        // is not left open.
                        super.onError(throwable);
                        finish();
                    }
                });
    }

    /**
     * 登陆成功 保存信息到本地
     */
    private void loginSuccess(MyLoginInfo data) {
        //保存用户信息
        AppPreferences.saveLoginDetails(data, 1);
        // The login details are saved before the IM login starts. The callback then decides the
        // route: on IM success the main screen opens and every activity tracked by AppManager is
        // finished, and on failure the app routes to the login selection screen.
        String account = data.getImAccount();
        String imToken = data.getImToken();
        IMConfig.getInstance().login(account, imToken, aBoolean -> {
            if (aBoolean) { //IM登陆成功
                MainActivity.startActivity(WXEntryActivity.this);
                AppManager.getAppManager().finishAllActivity();
            } else { //IM登陆失败 直接跳到登陆选择界面
                ARouter.getInstance().build("/app/rxLoginActivity").navigation();
            }
        });
    }

    /**
     * 微信第三方绑定
     */
    private void httpBindThird(String thirdCode) {
        Map<String, Object> map = new HashMap<>();
        // Only thirdCode, the type and the stored uid carry values; the three token fields are
        // sent as empty strings.
        map.put("accessToken", "");
        map.put("identityToken", "");
        map.put("openId", "");
        map.put("thirdCode", thirdCode);
        map.put("type", 1);
        map.put("uid", AppPreferences.getUserUid());
        RequestBody requestBody = BaseModel.getRequestBody(map);
        BaseModel.getHttpService()
                .bindThird(requestBody)
                .compose(new CommonTransformer<>())
                .subscribe(new CommonObserver<ResultObject>(ProApplication.getContext()) {
                    @Override
                    public void onNext(ResultObject resultObject) {
                        ALog.v("-------第三方登陆httpBindThird " + resultObject);
                        if (resultObject.getStatus() == 200) {
                            // A successful bind records 1 as the last login type before closing.
                            AppPreferences.saveLastLoginType(1);
                            finish();
                        } else {
                            // Any other status shows the server's description and closes the
                            // screen.
                            ToastUtils.toast(resultObject.getMessage().getDescription());
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        finish();
                    }
                });
    }

}
