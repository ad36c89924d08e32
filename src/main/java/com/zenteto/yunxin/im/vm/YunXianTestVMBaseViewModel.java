/*
 * Drives the test screen's IM flow. getToken asks the app's HTTP API for an account and token,
 * keeps them in fields and publishes the raw response through a LiveData. doLogin logs in to
 * NimUIKit with those fields, or with fixed values if none were fetched, and opens
 * RecentContactsActivity on success. initAVChatKit gives AVChatKit its options and providers that
 * answer user and team lookups through NimUIKit's helpers. The account and token fields are the
 * state shared by getToken and doLogin, so the fetch must finish first for its values to be used.
 */
package com.zenteto.yunxin.im.vm;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.blankj.ALog;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.config.AVChatOptions;
import com.netease.nim.avchatkit.model.ITeamDataProvider;
import com.netease.nim.avchatkit.model.IUserInfoProvider;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.zenteto.commonlib.base.VMBaseActivity;
import com.zenteto.commonlib.base.VMBaseViewModel;
import com.zenteto.commonlib.utils.CommUtils;
import com.zenteto.yunxin.R;
import com.zenteto.yunxin.api.HttpReq;
import com.zenteto.yunxin.api.ObserverResponse;
import com.zenteto.yunxin.im.activity.RecentContactsActivity;
import com.zenteto.yunxin.im.activity.YunXinTestActivity;
import com.zenteto.yunxin.interf.YXRequestCallback;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YunXianTestVMBaseViewModel extends VMBaseViewModel {
    /**
     * Created only in getMutableLiveDataYXToken; getToken's callback uses the field directly, so
     * the getter has to have been called first.
     */
    public MutableLiveData<Object> mutableLiveDataYXToken;
    /**
     * account and token are set by a successful getToken response, and doLogin checks account to
     * choose between them and its fixed values.
     */
    private String account;
    private String token;
    /**
     * Built from the parsed credentials only when the response's code is 200.
     */
    private LoginInfo mLoginInfo;

    public YunXianTestVMBaseViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<Object> getMutableLiveDataYXToken() {
        if (mutableLiveDataYXToken == null) {
            mutableLiveDataYXToken = new MutableLiveData<>();
        }
        return mutableLiveDataYXToken;
    }

    public void getToken() {

        // CommUtils.getUUID() supplies the request's argument, and mactivity is cast to
        // VMBaseActivity for the observer, so it must be one.
        HttpReq.getInstance().getYXToken(CommUtils.getUUID()).subscribe(new ObserverResponse<Object>((VMBaseActivity) mactivity) {
            @Override
            public void success(Object data) {
                ALog.v(String.format("获取云信token  %s", data));
                if (data != null) {
                    try {
                        // First reads the credentials as nested maps: data's "info" entry must map
                        // "accid" and "token" to strings.
                        Map<String, String> infoMap = (Map<String, String>) ((Map) data).get("info");
                        account = infoMap.get("accid");
                        token = infoMap.get("token");
                        // Then parses the response's string form as JSON and, only for a code
                        // field equal to 200, overwrites account and token from info; a parse
                        // failure is printed and leaves the map values in place.
                        JSONObject jsonObject = new JSONObject(data.toString());
                        if (jsonObject.has("code")) {
                            if (jsonObject.getInt("code") == 200) {
                                account = jsonObject.getJSONObject("info").getString("accid");
                                token = jsonObject.getJSONObject("info").getString("token");
                                mLoginInfo = new LoginInfo(account, token);

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Posted even when data is null, so the observer gets every successful response;
                // postValue hands it to the main thread.
                mutableLiveDataYXToken.postValue(data);
            }

            @Override
            public void error(Throwable e) {
                // Only logged; account and token keep whatever they held before.
                ALog.v("获取云信token失败");
            }
        });
    }

    public void doLogin() {
        // Login uses the account and token fetched by getToken, or these fixed values before one
        // was fetched.
        LoginInfo loginInfo = account != null ? new LoginInfo(account, token) : new LoginInfo("YOUR_YUNXIN_ACCID", "YOUR_YUNXIN_TOKEN");
        // Only onSuccess moves on, by opening the recent-contacts screen; a failure code or
        // exception is just logged.
        NimUIKit.login(loginInfo, new YXRequestCallback<LoginInfo>() {

            @Override
            public void onSuccess(LoginInfo param) {
                ALog.v(String.format("NimUIKit登录成功  param = %s", param));
                startRecentContacts();
            }

            @Override
            public void onFailed(int code) {
                ALog.v(String.format("NimUIKit登录失败  code = %s", code));

            }

            @Override
            public void onException(Throwable exception) {
                ALog.v(String.format("NimUIKit登录异常 %s", exception));
            }

        });
    }

    private void startRecentContacts() {
        ALog.v("获取aaa " + NimUIKit.getAccount());
        // Started from mactivity, the activity held by the base view model.
        Intent intent = new Intent(mactivity, RecentContactsActivity.class);
        mactivity.startActivity(intent);

    }

    public void creatSigleChat() {
        // Opens a one-to-one session with the fixed string passed as the peer account.
        NimUIKit.startP2PSession(mactivity, "YOUR_YUNXIN_TOKEN");
    }

    public void initAVChatKit() {
        // The logout override has an empty body.
        AVChatOptions options = new AVChatOptions() {
            @Override
            public void logout(Context context) {
            }
        };
        // entranceActivity is this test screen, and the notification uses the avchat_no_pickup
        // drawable.
        options.entranceActivity = YunXinTestActivity.class;
        options.notificationIconRes = R.drawable.avchat_no_pickup;
        // 初始化
        AVChatKit.init(options);

        // 设置用户相关资料提供者
        AVChatKit.setUserInfoProvider(new IUserInfoProvider() {

            @Override
            public UserInfo getUserInfo(String account) {
                // User lookups go to NimUIKit's provider and UserInfoHelper, so AVChatKit sees the
                // same data as the UI kit.
                return NimUIKit.getUserInfoProvider().getUserInfo(account);
            }

            @Override
            public String getUserDisplayName(String account) {
                return UserInfoHelper.getUserDisplayName(account);
            }
        });

        AVChatKit.setTeamDataProvider(new ITeamDataProvider() {


            @Override
            public String getDisplayNameWithoutMe(String teamId, String account) {
                // Team display names are taken from TeamHelper for the given team and account.
                return TeamHelper.getDisplayNameWithoutMe(teamId, account);
            }

            @Override
            public String getTeamMemberDisplayName(String teamId, String account) {
                return TeamHelper.getTeamMemberDisplayName(teamId, account);
            }
        });

    }

    public void doLoginOut() {
        // Only NimUIKit is logged out; account and token stay set, so a later doLogin reuses them.
        NimUIKit.logout();
    }
}
