/*
 * Chooses between the production and review servers by comparing the version published for the
 * app's channel with the installed app version, and stores the choice through
 * AppPreferences.saveServiceType. checkServiceSwitch requests the version for the current channel.
 * A 200 status hands the data to checkService, and any other status stores 0 directly without
 * logging out. A null response or a request error changes nothing.
 */
package com.zenteto.http;

import android.app.Activity;

import com.blankj.ALog;
import com.zenteto.commonlib.bean.ResultBean;
import com.zenteto.commonlib.bean.VersionBean;
import com.zenteto.commonlib.constant.Status;
import com.zenteto.commonlib.http.HttpReq;
import com.zenteto.commonlib.http.ObserverResponse;
import com.zenteto.commonlib.utils.SystemUtills;
import com.zenteto.config.AppPreferences;
import com.zenteto.config.UmConfig;
import com.zenteto.rxlogin.helper.LoginHelper;
import com.zenteto.utils.CheckVersionUtil;

public class HttpServiceSwitch {
    /**
     * 检查服务切换
     */
    public static void checkServiceSwitch(Activity context) {
        HttpReq.getInstance().versionProduction(UmConfig.getChannel(context))
                .subscribe(new ObserverResponse<ResultBean<VersionBean>>(context) {
                    @Override
                    public void success(ResultBean<VersionBean> bean) {
                        ALog.v("------版本检测信息  切换环境" + bean);
                        if (bean != null) {
                            if (bean.getStatus() == Status.code200.getValue()) {
                                checkService(bean.getData(), context);
                            } else {
                                ALog.v("------版本检测信息  没有渠道版本信息 切换到正式环境");
                                AppPreferences.saveServiceType(0);
                            }
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                });
    }

    // 0: 正式环境, 1: 审核环境
    private static void checkService(VersionBean bean, Activity activity) {
        // The installed version name is converted to a code string, which must parse as an int in
        // the comparison below.
        String versionCode = CheckVersionUtil.autoGenericCodeArray(SystemUtills.getAppVersionName(activity), 2);
        int serviceType = AppPreferences.getServiceType();
        if (bean != null && versionCode != null) {
            // A server version lower than the local one selects review (1), otherwise production
            // (0); for example, server 10 with local 11 gives 1, while 11 with 11 gives 0. The
            // user is logged out only when the stored type actually changes, so repeated checks
            // leave the session alone.
            if (bean.getVersion() < Integer.parseInt(versionCode)) {
                if (serviceType != 1) {
                    ALog.v("------版本检测信息  切换到审核环境");
                    loginOut(activity);
                    AppPreferences.saveServiceType(1);
                }
            } else {
                if (serviceType != 0) {
                    ALog.v("------版本检测信息  切换到正式环境");
                    loginOut(activity);
                    AppPreferences.saveServiceType(0);
                }
            }
        }
    }

    private static void loginOut(Activity activity) {
        LoginHelper.logOut(activity);
    }
}
