/*
 * Stateless Android helpers for converting between dp, sp and pixels, reading view and screen
 * sizes, null-or-empty checks on lists and strings, setting text and margins, and looking up
 * resources by name or array. Further helpers capture stack traces, read an APK's version, search
 * substrings and make UUIDs. Methods without a Context argument read resources through
 * BaseApplication.getContext(), so the application must be set up before they are called.
 */
package com.zenteto.commonlib.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zenteto.commonlib.base.BaseApplication;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 功能：提供公共方法
 */
public class CommUtils {

    private static final String TAG = "CommUtils";

    /**
     * 根据密度,将dip值转为PX值
     */
    public static int dip2px(float dip) {
        float scale = BaseApplication.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 3.3 dp at
        // density 2 gives 6.6 + 0.5 = 7.1, cast to 7.
        return (int) (dip * scale + 0.5f);
    }

    /**
     * Same rounding as dip2px(float), but uses the given Context's density, so it does not depend
     * on the application context.
     */
    public static int dip2px(Context context, float dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }

    /**
     * 根据密度,将PX值转为dip值
     */
    public static int px2dip(float pxValue) {
        float scale = BaseApplication.getContext().getResources().getDisplayMetrics().density;
        // Divides by density with the same round-half-up: 45 px at density 1.5 gives 30 + 0.5,
        // cast to 30.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据密度,按sp转px
     */
    public static int sp2px(float spValue) {
        // scaledDensity includes the user's font-size setting, so the result grows when the system
        // font is enlarged.
        float fontScale = BaseApplication.getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 获取View高度
     */
    public static int getViewHeight(final View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
        // The height is read at the time of the call; a view that has not been laid out yet
        // reports 0.
        return view.getHeight();
    }

    /**
     * 获取View宽度
     */
    public static int getViewWidth(final View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
        return view.getWidth();
    }

    /**
     * 集合不为空
     */
    public static <T> boolean isListNotNull(List<T> list) {
        return null != list && !list.isEmpty();
    }

    /**
     * 集合为空
     */
    public static <T> boolean isListNull(List<T> list) {
        return null == list || list.isEmpty();
    }

    /**
     * 为空串
     */
    public static boolean isEmpty(String string) {
        // The literal text "null" also counts as empty, for example the result of "" + a null
        // reference.
        return string == null || string.length() == 0 || string.equals("null");
    }

    /**
     * 获取实际屏幕宽度
     */
    public static int getScreenWidth() {
        return BaseApplication.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取实际屏幕高度
     */
    public static int getScreenHeight() {
        return BaseApplication.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 设置viewMargin
     */
    public static ViewGroup.LayoutParams setViewMargin(View view, boolean dp, int l, int r, int t, int b) {
        if (view == null) return null;

        // Params that are not margin params are wrapped in new MarginLayoutParams that keep their
        // width and height, so the child of any ViewGroup can take margins.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        //支持 LinearLayout.LayoutParams
        ViewGroup.MarginLayoutParams marginParams = (params instanceof ViewGroup.MarginLayoutParams)
                ? (ViewGroup.MarginLayoutParams) params
                : new ViewGroup.MarginLayoutParams(params);

        // With dp true each value goes through dip2px, so 8 at density 2 becomes 16 pixels.
        if (dp) {
            l = CommUtils.dip2px(l);
            r = CommUtils.dip2px(r);
            t = CommUtils.dip2px(t);
            b = CommUtils.dip2px(b);
        }

        // The parameters arrive as left, right, top, bottom, but setMargins takes left, top,
        // right, bottom, hence the reordering here.
        marginParams.setMargins(l, t, r, b);
        view.setLayoutParams(marginParams);
        view.requestLayout();
        return marginParams;
    }

    /**
     * 设置text并且将光标置后
     */
    public static void setTextSelectEnd(EditText editText, String text) {
        if (null != editText && null != text) {
            editText.setText(text);
            // The selection is set after setText and uses the new text's length, so the cursor
            // lands after the last character.
            editText.setSelection(editText.getText().length());
        }
    }

    /**
     * 设置屏幕背景透明
     */
    public static void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        //0.0-1.0 不可设为0
        context.getWindow().setAttributes(lp);
    }

    /**
     * 获取String
     */
    public static String getString(int resId) {
        return BaseApplication.getContext().getString(resId);
    }

    /**
     * 设置text值
     */
    public static void setTextValues(TextView text, String values) {
        // A null, empty or "null" value leaves the TextView's current text unchanged.
        if (null != text && null != values && !isEmpty(values)) {
            text.setText(values);
        }
    }

    public static boolean isNumeric(String str) {
        if (isEmpty(str))
            return false;
        // At least one digit is needed, before or after the dot, so "1.", ".5" and "-1" count as
        // numeric but "-" and "." do not. "" and "null" are rejected earlier.
        Pattern pattern = Pattern.compile("-?([0-9]+\\.?[0-9]*|\\.[0-9]+)");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches() ? true : false;
    }


    /**
     * 判断service是否开启
     */
    public static boolean isServiceRunning(String serviceClassName) {
        // At most 30 running services are checked, and a match needs the fully qualified class
        // name.
        final ActivityManager activityManager = (ActivityManager) BaseApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = activityManager != null
                ? activityManager.getRunningServices(30) : null;
        for (ActivityManager.RunningServiceInfo runningServiceInfo : services) {
            if (runningServiceInfo.service.getClassName().equals(serviceClassName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * String转的resID
     */
    public static int getResId(String resName, Class<?> cls) {
        try {
            // getField finds public fields only. The field is read as a static int, so the
            // argument passed to getInt is ignored, and a missing or inaccessible field yields 0.
            Field field = cls.getField(resName);
            return field.getInt(resName);
        } catch (NoSuchFieldException e) {
            return 0;
        } catch (IllegalAccessException e) {
            return 0;
        }
    }

    /**
     * 获取数组的resID
     */
    public static int[] getArrays(int res) {
        // Each item's resource id is read in order, and an item that is not a resource reference
        // gives 0. recycle returns the TypedArray for reuse, so it must come after the last read.
        TypedArray typedArray = BaseApplication.getContext().getResources().obtainTypedArray(res);
        int len = typedArray.length();
        int[] resId = new int[typedArray.length()];
        for (int i = 0; i < len; i++) {
            resId[i] = typedArray.getResourceId(i, 0);
        }
        typedArray.recycle();

        return resId;
    }


    /**
     * 获取异常堆栈信息
     */
    public static String getExceptionStackInfo(Exception e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // Closing the PrintWriter flushes it, so the StringWriter holds the whole trace before it
        // is read.
        e.printStackTrace(pw);
        pw.close();
        return sw.toString();
    }

    /**
     * 通过apk文件获取软件版本信息
     *
     * @return 软件版本信息
     */
    public static String getApkVersionName(File file) {
        // A missing file and an archive the PackageManager cannot parse both give "0.0.0".
        if (null == file || !file.exists()) return "0.0.0";
        PackageManager pm = BaseApplication.getContext().getPackageManager();
        PackageInfo packageInfo = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
        return packageInfo == null ? "0.0.0" : packageInfo.versionName;
    }

    /**
     * 设置系统时间
     */
    public static void setSystemTime(long time) {
        // Negative timestamps are ignored. Otherwise the time in milliseconds goes out as a
        // broadcast extra, and the call returns without knowing whether anything handled it.
        if (time < 0) return;
        Intent intent = new Intent("com.blue.Settings");
        intent.putExtra("tag", "_set_time");//标记符
        intent.putExtra("curTimeMillis", time);//当前系统时间 毫秒时间戳
        BaseApplication.getContext().sendBroadcast(intent);
    }

    /**
     * 查找指定字符串的所有下标
     */
    public static List<Integer> searchAllIndex(String text, String searchStr) {
        List<Integer> findList = new ArrayList<>();
        // 空串在任意位置都能匹配,会导致死循环
        if (searchStr.isEmpty()) return findList;
        int index = text.indexOf(searchStr);//输出找到子字符串的所在的第一个位置

        // Searching again from one past each hit finds overlapping matches: "aaaa" with "aa" gives
        // 0, 1 and 2.
        while (index != -1) {
            findList.add(index);
            index += 1;
            index = text.indexOf(searchStr, index);
        }
        return findList;
    }

    /**
     * 获取uuid
     */
    public static String getUUID() {
        // Removing the four hyphens leaves 32 hex characters.
        return UUID.randomUUID().toString().replaceAll("-", "");
    }
}
