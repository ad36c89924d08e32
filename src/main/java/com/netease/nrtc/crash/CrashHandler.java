/*
 * Installs a process-wide uncaught-exception handler that reports crashes and then passes them on
 * to the handler that was the default before it. install and uninstall keep a reference count
 * around one shared instance. Only the first install creates it, and only the uninstall that
 * brings the count to zero restores the earlier handler. On creation it picks a log directory and
 * reports any crash log files already there. At crash time it reports the throwable through
 * ReportDispatcher before chaining.
 */
package com.netease.nrtc.crash;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.netease.nrtc.ReportDispatcher;
import com.netease.yunxin.base.trace.Trace;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Shared singleton, read and written only inside the synchronized install and uninstall.
     */
    private static CrashHandler instance;
    /**
     * Number of install calls not yet matched by an uninstall.
     */
    private static int refCount;

    private Context context;
    private String appKey;
    private String logDir;
    /**
     * Handler that was the default before this one, kept both to chain crashes to it and to
     * restore it on uninstall.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    private String crashKeyword = "";

    private CrashHandler() {
        Trace.i("CrashHandler", "CrashHandler create");
        // Must be read before the next line replaces it, or the handler would capture itself and
        // lose the earlier one.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static synchronized void install(Context context, String appKey) {
        refCount++;
        // Later installs only raise the count, so the context and app key of the first call stay
        // in use.
        if (instance != null) {
            return;
        }
        instance = new CrashHandler();
        instance.init(context, appKey);
    }

    public static synchronized void uninstall() {
        refCount--;
        // Example: two installs followed by one uninstall leave the count at 1, so the handler
        // stays installed.
        if (refCount > 0) {
            return;
        }
        // Clamps the count so that extra uninstall calls cannot leave it below zero.
        refCount = 0;
        if (instance == null) {
            return;
        }
        if (instance.defaultHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler(instance.defaultHandler);
        }
        instance = null;
        Trace.i("CrashHandler", "CrashHandler dispose");
    }

    private void init(Context context, String appKey) {
        this.context = context;
        this.appKey = appKey;
        // The directory must be resolved before reportPendingCrashes, which reads logDir.
        this.logDir = resolveLogDir();
        reportPendingCrashes();
    }

    private String resolveLogDir() {
        // getExternalFilesDir returns null when shared storage is unavailable, which forces the
        // private-directory fallback below.
        File dir = context.getExternalFilesDir("");
        if (dir == null || PackageManager.PERMISSION_DENIED == context.getPackageManager()
                .checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", context.getPackageName())) {
            dir = context.getDir("", Context.MODE_PRIVATE); //getDir是在应用私有目录下建立文件夹，不需要文件读写权限
        }
        // The result of mkdirs is not checked, so the path is returned whether or not the
        // directory could be created.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    private void reportPendingCrashes() {
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(logDir)) {
            return;
        }

        File directory = new File(logDir);
        File[] files = directory.listFiles();
        if (files == null || files.length == 0) {
            return;
        }

        List<String> ready = new ArrayList<>();
        for (File file : files) {
            // Only plain files whose names contain this suffix count as pending crash logs.
            if (!file.isDirectory() && file.getName().contains("_v3203_crash.log")) {
                ready.add(file.getAbsolutePath());
            }
        }

        if (ready.isEmpty()) {
            return;
        }

        List<String> timestamps = new ArrayList<>(ready.size());
        List<String> pathList = new ArrayList<>(ready.size());
        for (String path : ready) {
            File file = new File(path);
            String name = file.getName();
            if (TextUtils.isEmpty(name)) {
                continue;
            }

            // Example: for "abc_v3203_crash.log" idx is 3, so "abc" is stored as that file's
            // timestamp.
            int idx = name.lastIndexOf("_v3203_crash.log");
            if (idx < 0) {
                continue;
            }

            // Both lists grow together, so entry i of timestamps belongs to entry i of pathList.
            pathList.add(file.getAbsolutePath());
            timestamps.add(name.substring(0, idx));
        }
        ReportDispatcher.report(CrashEvent.fromLogFiles(appKey, logDir, timestamps, pathList));
    }

    // 捕获异常，统一栈帧上报
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Reporting sits inside try so that a failure while building or sending the report is only
        // logged and the chain to the earlier handler below still runs.
        try {
            String stack = Log.getStackTraceString(throwable);
            if (stack.contains(crashKeyword)) {
                ReportDispatcher.report(CrashEvent.fromThrowable(appKey, logDir, throwable));
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
            Trace.e("CrashHandler", "exception : " + Log.getStackTraceString(throwable));
        }
        Trace.e("CrashHandler", "uncaught exception : " + Log.getStackTraceString(throwable));
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }


}
