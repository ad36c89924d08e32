package com.zenteto;

import android.content.Context;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenteto.commonlib.CommonlibApplication;
import com.zenteto.commonlib.base.BaseApplication;
import com.zenteto.config.IMConfig;
import com.zenteto.yunxin.YunXinApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The app's Application: hands its context to the modules, starts the IM SDK and the router.
 */
public class ProApplication extends BaseApplication {

    /**
     * The route tables the router's build plugin would register: its own and the app's.
     */
    private static final String[] ROUTE_CLASSES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
    };

    private static Context mContext;

    public static Context getContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        CommonlibApplication.init(this);
        YunXinApplication.init(this);
        IMConfig.init(this);
        initARouter();
    }

    private void initARouter() {
        try {
            // Where one process builds the Application again (a test run builds one per test),
            // the router would keep the first one's context: clear its init flags so it takes
            // this one.
            for (String router : new String[]{"com.alibaba.android.arouter.launcher.ARouter",
                    "com.alibaba.android.arouter.launcher._ARouter"}) {
                Field hasInit = Class.forName(router).getDeclaredField("hasInit");
                hasInit.setAccessible(true);
                hasInit.setBoolean(null, false);
            }
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String className : ROUTE_CLASSES) {
                register.invoke(null, className);
            }
        } catch (Exception e) {
            throw new IllegalStateException("route tables not registered", e);
        }
        ARouter.init(this);
    }
}
