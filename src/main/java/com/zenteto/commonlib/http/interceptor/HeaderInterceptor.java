package com.zenteto.commonlib.http.interceptor;

import com.blankj.ALog;
import com.zenteto.commonlib.BuildConfig;
import com.zenteto.commonlib.CommonlibApplication;
import com.zenteto.commonlib.bean.HttpHeadBean;
import com.zenteto.commonlib.bean.UserBean;
import com.zenteto.commonlib.cache.SPUtils;
import com.zenteto.commonlib.utils.GsonUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * description：HeaderInterceptor
 */
public class HeaderInterceptor implements Interceptor {
    /**
     * SPUtils key under which the logged-in user is stored as JSON.
     */
    protected static final String KEY_LOGIN_USER_BEAN = "userBeanJson";
    private HttpHeadBean mhttpHeadBean;

    public HeaderInterceptor(HttpHeadBean mhttpHeadBean){
        this.mhttpHeadBean = mhttpHeadBean;

    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        // A client built before the splash set the header bean picks it up on its next request.
        if (mhttpHeadBean == null) mhttpHeadBean = CommonlibApplication.getHttpHeadBean();
        Request.Builder builder = original.newBuilder();

        // Without a header bean, no device headers and no token are sent, but Content-Type is
        // still added.
        if(mhttpHeadBean!=null){
            // The +"" turns a null field into the text "null" instead of passing null to
            // addHeader.
            builder.addHeader("deviceId", mhttpHeadBean.getDeviceld()+"");
            builder.addHeader("channelCode", mhttpHeadBean.getChannelCode()+"");//渠道
            builder.addHeader("version", mhttpHeadBean.getVersion()+"");
            builder.addHeader("build", mhttpHeadBean.getBuild()+"");
            builder.addHeader("osType", mhttpHeadBean.getOsType()+"");
            builder.addHeader("osVersion", mhttpHeadBean.getOsVersion()+"");//系统版本
            builder.addHeader("deviceModel", mhttpHeadBean.getDeviceModel()+"");//手机型号
            // The token is read from storage on every request, so a login or logout takes effect
            // without rebuilding the client.
            builder.addHeader("token", getUserToken());
        }
        // The head bean and the request's headers carry the token: logged in debug builds only.
        if (BuildConfig.DEBUG) ALog.v("------请求head "+mhttpHeadBean);
        builder.addHeader("Content-Type", "application/json");
        Request request = builder.build();
        if (BuildConfig.DEBUG) ALog.i(request.toString());
        Response response = chain.proceed(request);
        return response.newBuilder().build();
    }

    /**
     * Returns "" when nothing is stored, the stored JSON does not parse to a UserBean or it has
     * no token.
     */
    private static String getUserToken() {
        Object value = SPUtils.get(KEY_LOGIN_USER_BEAN, "");
        if (value == null) return "";
        UserBean bean = GsonUtil.parseJsonToBean(value.toString(), UserBean.class);
        return bean != null && bean.getToken() != null ? bean.getToken() : "";
    }
}
