/*
 * Static helpers with no shared state: screen size, phone and password format checks, bounded
 * random numbers, and win-rate and percentage formatting. Others send a WeChat authorization
 * request, fill a header bean from device data and the stored user's token, and show a recharge
 * prompt that routes to the recharge screen. The nested OnlineTime class turns a timestamp in
 * seconds into a label for how long ago a user was online.
 */
package com.zenteto.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.WindowManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenteto.ProApplication;
import com.zenteto.R;
import com.zenteto.commonlib.bean.HttpHeadBean;
import com.zenteto.commonlib.bean.RechargeContentVoBean;
import com.zenteto.commonlib.bean.UserBean;
import com.zenteto.commonlib.dialog.DefaultWarmDialog;
import com.zenteto.commonlib.utils.SystemUtills;
import com.zenteto.config.AppPreferences;
import com.zenteto.config.UmConfig;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

public class Utils {
    private static final String TAG = "Utils";

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    /**
     * 验证手机号
     *
     * @param number
     * @return
     */
    public static boolean isValidPhone(String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        }
        // matches() requires the whole string to fit: a 1 followed by exactly ten digits, 11
        // characters in all. Spaces, a plus sign or a country code fail.
        if (!Pattern.compile("1[\\d]{10}").matcher(number).matches()) {
            return false;
        }
        return true;
    }

    /**
     * 验证密码
     *
     * @param number
     * @return
     */
    public static boolean isValidPwd(String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        }
        // Only length is checked: 6 to 12 characters inclusive, with any characters allowed.
        if (number.length() < 6 || number.length() > 12) {
            return false;
        }
        return true;
    }

    /**
     * 在 miniNumber 与 toalNumber 之间取随机数
     */

    public static int getRandom(int miniNumber, int toalNumber) {
        Random random = new Random();
        // Both bounds are inclusive: (3,5) gives nextInt(3)+3, so one of 3, 4 or 5. If toalNumber
        // is below miniNumber the bound is not positive and nextInt throws
        // IllegalArgumentException.
        return random.nextInt(toalNumber - miniNumber + 1) + miniNumber;
    }

    /**
     * 胜率 赢数除总场次 * 100
     *
     * @param win
     * @param own
     * @return
     */
    public static String division(int win, int own) {
        String rate = "";
        // When own is 0 the result is "100%" if win is nonzero and "0%" otherwise; win 0 always
        // gives "0%".
        if (own != 0 && win != 0) {
            DecimalFormat decimalFormat =new   DecimalFormat("0");
            double result=(double) win / own * 100;
            String percent=decimalFormat.format(result)+"%";
            // 结果显示为0时逐位增加小数位数
            String  pattern ="0";
            // Adds one decimal place at a time while the text still reads as zero. For example, 1
            // win of 1000 gives 0.1, shown as "0%", so pattern "0.0" then yields "0.1%"; 1 of
            // 100000 needs "0.000" to show "0.001%".
            while ((percent.equals(pattern+"%"))) {
                pattern += pattern.contains(".") ? "0" : ".0";
                decimalFormat =new   DecimalFormat(pattern);
                percent=decimalFormat.format(result)+"%";
            }
            rate = percent;
        } else {
            if (win != 0 && own == 0) {
                rate = "100%";
            } else {
                rate = "0%";
            }
        }
        return rate;
    }

    //判断字符串中的字符是否相同
    public static boolean equalStr(String text) {
        // An empty string counts as all-same and returns true; null throws NullPointerException.
        // "aaa" gives true, and "aab" gives false at index 2.
        boolean equalStr = true;
        if (text.isEmpty()) {
            return equalStr;
        }
        char first = text.charAt(0);
        for (int i = 0; i < text.length(); i++) {
            char current = text.charAt(i);
            if (first != current) {
                equalStr = false;
                break;
            }
        }
        return equalStr;
    }

    //计算百分比
    public static int calculatePercentage(double numberWin, double sumWin) {
        if (sumWin == 0) {
            return 0;
        }
        // Locale.US keeps a '.' separator so parseDouble can read the text back. The ratio is
        // rounded to two decimals before scaling: 1 of 3 gives "0.33", then 33.0, then 33; 2 of 3
        // gives "0.67" and 67. numberWin is narrowed to float before dividing.
        DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        double percent = Double.parseDouble(decimalFormat.format((float) numberWin / sumWin)) * 100;
        return (int) Math.round(percent);
    }

    /**
     * 微信授权登录
     *
     * @param mSourceType 操作来源
     */
    public static void WxLogin(Context context, String mSourceType) {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtils.toast(context.getResources().getString(R.string.neterror));
            return;
        }
        final IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        // Without WeChat installed, only a toast is shown and no request is sent.
        if (!api.isWXAppInstalled()) {
            ToastUtils.toast("微信还没安装!");

        } else {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // state is the current millisecond time followed directly by mSourceType, with no
            // separator; WeChat returns the state value in its auth response.
            req.state = System.currentTimeMillis() + mSourceType;
            api.sendReq(req);
        }
    }

    public static HttpHeadBean getHeadHttpBean() {
        HttpHeadBean headHttpBean = new HttpHeadBean();
        headHttpBean.setDeviceld(SystemUtills.getDeviceUUID(ProApplication.getContext()));
        headHttpBean.setChannelCode(UmConfig.getChannel(ProApplication.getContext()));
        headHttpBean.setVersion(SystemUtills.getAppVersionName(ProApplication.getContext()));
        // Appending "" turns the numeric version code into a String.
        headHttpBean.setBuild(SystemUtills.getAppVersionCode(ProApplication.getContext()) + "");
        headHttpBean.setOsType("2");
        headHttpBean.setOsVersion(SystemUtills.getPhoneVersion());
        headHttpBean.setDeviceModel(SystemUtills.getSystemModel());
        UserBean user = AppPreferences.getUser();
        // The token is set only when a user is stored; otherwise it is left unset.
        if (user != null) {
            headHttpBean.setToken(user.getToken());
        }
        return headHttpBean;
    }
    /*
    * 充值确认弹窗
    * */
    public static void showRechargeDialog(RechargeContentVoBean bean, Context context) {
        if (bean == null) {
            return;
        }
        DefaultWarmDialog rechargeDialog = new DefaultWarmDialog(context);
        rechargeDialog.setTitleTextString(bean.isFirst() ? "首充有礼" : "充值优惠");
        rechargeDialog.setContentTextString(bean.getContent());
        rechargeDialog.setCancelString("狠心放弃");
        rechargeDialog.setSubmitString("去充值");
        rechargeDialog.setOnSubmitListener(new DefaultWarmDialog.OnSubmitListener() {
            @Override
            public void submit() {
                // Only submit acts; cancel runs no code of its own.
                ARouter.getInstance().build("/app/rechargeActivity").navigation();
            }

            @Override
            public void cancel() {
            }
        });
        rechargeDialog.show();
    }


    public static String getTestPicUrl() {
        return com.zenteto.commonlib.http.Hosts.host("https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=3557351520,3025082445&fm=26&gp=0.jpg");

    }
    public static class OnlineTime {
        /**
         * 根据时间戳（秒）获取在线时间描述
         *
         * @return
         */
        public static String getTimeExpend(String time) {
            String str = "";
            Date dat = new Date();
            // The current time is formatted and parsed back with the same pattern, as is the
            // stored time, so both are cut to whole seconds in the default time zone before
            // subtracting.
            String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(dat);
            // These parses run outside the try, so a non-numeric time throws NumberFormatException
            // to the caller. A time of "0" gives an empty string, which the parse below rejects,
            // so the method returns "".
            String formatDate = formatData("yyyy-MM-dd HH:mm:ss", Long.parseLong(time));
            //显示前几天用yyyy-MM-dd（保留年月日，舍时分秒）
            String formatDateDay = formatData("yyyy-MM-dd", Long.parseLong(time));
            SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date begin = null;
            Date end = null;
            try {
                begin = dfs.parse(currentTime);
                end = dfs.parse(formatDate);
                long between = (begin.getTime() - end.getTime()) / 1000; //除以1000是为了转换成秒
                long days = between / (24 * 3600);
                long hours = between / 3600;
                long minutes = between / 60;
                // Buckets by elapsed seconds. Under 1 day shows seconds (5 or fewer as 刚刚),
                // minutes or hours; 1, 2 or 3 whole days show that many days; 4 days or more show
                // the yyyy-MM-dd date. Example: 7300 seconds gives hours 2, so 2小时前在线. A future
                // timestamp makes between negative, which falls to 刚刚.
                if (days >= 1) {
                    //如果大于1天
                    if (days < 4 && days >= 3) {
                        str = "3天前在线";
                    } else if (days < 3 && days >= 2) {
                        str = "2天前在线";
                    } else if (days < 2 && days >= 1) {
                        str = "1天前在线";
                    } else {
                        //大于3天前使用java时间
                        str = formatDateDay;
                    }
                } else {
                    if (hours < 1) { //小于1小时
                        if (minutes < 1) { //小于1分钟
                            if (between <= 5) {
                                str = "刚刚";
                            } else {
                                str = between + "秒前在线";
                            }
                        } else { //大于1分钟 小于1小时
                            str = minutes + "分钟前在线";
                        }
                    } else { //大于1小时 小于一天
                        str = hours + "小时前在线";
                    }
                }
            } catch (Exception e) {
                // Parse failures are only printed, and the method returns an empty string.
                e.printStackTrace();
            }
            return str;
        }
        public static String formatData(String dataFormat, long timeStamp) {
            String result = "";
            // A value of 0 is treated as no timestamp and yields an empty string instead of the
            // epoch date.
            if (timeStamp == 0) {
                result = "";
                return result;
            }
            // Input is in seconds; multiplying by 1000 gives the milliseconds Date expects,
            // formatted in the default time zone.
            timeStamp = timeStamp * 1000;
            SimpleDateFormat format = new SimpleDateFormat(dataFormat);
            result = format.format(new Date(timeStamp));
            return result;
        }
    }
}
