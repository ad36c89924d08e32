/*
 * OkHttp interceptor that checks every response for HTTP 401. If a user is recorded as logged in,
 * it clears the stored uid and the token on the shared HttpHeadBean, then routes to the login
 * screen. The response is returned unchanged, so the original caller still receives the 401.
 */
package com.zenteto.commonlib.http.interceptor;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenteto.commonlib.CommonlibApplication;
import com.zenteto.commonlib.aroute.RoutePath;
import com.zenteto.commonlib.bean.HttpHeadBean;
import com.zenteto.commonlib.cache.SPUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {

    // token 不存在的时候或者token过期时，后台的状态码为401时重新进入登录界面
    @Override
    public Response intercept(Chain chain) throws IOException {
        // The request is sent first because the decision depends on the status of its response.
        Response response = chain.proceed(chain.request());
        // Any other status, including other 4xx codes, passes through without side effects.
        if (response.code() == 401) {
            // A missing key yields the default 0, which is treated as logged out. Because the uid
            // is reset to 0 before navigating, a later 401 finds 0 and does not open the login
            // screen again.
            int uid = (int) SPUtils.get("user_uid",0);
            // 如果id大于0说明处于登录状态
            if (uid>0){
                // 置0 uid
                SPUtils.put("user_uid",0);
                // 置空 之前put之后的token
                HttpHeadBean httpHeadBean = CommonlibApplication.getHttpHeadBean();
                httpHeadBean.setToken(null);
                // The changed bean is stored back, so later readers of the shared header bean see
                // no token.
                CommonlibApplication.setHttpHeadBean(httpHeadBean);
                // 跳转到登录页
                ARouter.getInstance().build(RoutePath.PATH_RXLOGIN_ACTIVITY).navigation();
            }
        }
        return response;
    }
}
