/*
 * Builds the JSON body of a crash report from engine config, app info and device build fields. It
 * routes the event to ImmediatelyEventReporter with a retry count of 4.
 */
package com.netease.nrtc.report;

import android.os.Build;

import com.netease.nrtc.engine.impl.EngineConfig;
import com.netease.nrtc.info.AppInfo;
import com.netease.nrtc.utility.SystemInfo;
import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.report.ImmediatelyEventReporter;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashReportEvent extends AbsEvent {

    private static final String PLATFORM = "Android";
    private static final String SDK_VERSION = "5.1.0";

    @Override
    public Class reportClass() {
        // Selects the reporter class that handles this event.
        return ImmediatelyEventReporter.class;
    }

    @Override
    public void extraJson(JSONObject json) throws JSONException {
        json.put("app_key", EngineConfig.appKey);
        json.put("", SDK_VERSION);
        // Joined with no separator, so "Android" plus release "13" gives "Android13".
        json.put("platform", PLATFORM + Build.VERSION.RELEASE);
        // AppInfo.of is called with EngineConfig.context for each of these fields, so that context
        // must be set before this method runs.
        json.put("compat_id", AppInfo.of(EngineConfig.context).compatId());
        json.put("app_name", AppInfo.of(EngineConfig.context).appName());
        json.put("pkg_name", AppInfo.of(EngineConfig.context).pkgName());
        json.put("", String.valueOf(Build.VERSION.SDK_INT));
        json.put("manufacturer", Build.MANUFACTURER);
        json.put("model", Build.MODEL);
        json.put("system", SystemInfo.getSystemInfo());
    }

    @Override
    public int retryCount() {
        return 4;
    }
}
