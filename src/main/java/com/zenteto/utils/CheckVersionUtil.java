/*
 * Asks the server for the latest version for this install's channel and, when it is newer than the
 * running app, shows an update dialog. Choosing to update downloads the APK and, once the download
 * completes, installs it. Closing the dialog stores the current time in AppPreferences. The local
 * version name becomes a comparable integer through autoGenericCodeArray, which zero-pads each
 * dotted part to two digits and joins them. All work happens in nested callbacks, so checkVersion
 * returns before any result and reports nothing back.
 */
package com.zenteto.utils;

import android.app.Activity;

import com.blankj.ALog;
import com.zenteto.commonlib.bean.ResultBean;
import com.zenteto.commonlib.bean.VersionBean;
import com.zenteto.commonlib.constant.Status;
import com.zenteto.commonlib.dialog.UploadDialog;
import com.zenteto.commonlib.http.HttpReq;
import com.zenteto.commonlib.http.ObserverResponse;
import com.zenteto.commonlib.utils.SystemUtills;
import com.zenteto.commonlib.utils.upgrade.ApkUploadInstall;
import com.zenteto.config.AppPreferences;
import com.zenteto.config.UmConfig;

public class CheckVersionUtil {
    public static void checkVersion(Activity activity) {
        //检查版本号
        HttpReq.getInstance().version(UmConfig.getChannel(activity)).subscribe(new ObserverResponse<ResultBean<VersionBean>>(activity) {
            @Override
            public void success(ResultBean<VersionBean> result) {
                ALog.v("------版本检测信息" + result);
                if (result != null) {
                    if (result.getStatus() == Status.code200.getValue()) {
                        final VersionBean versionBean = result.getData();
                        // Example: version name "1.2.10" becomes "01"+"02"+"10" = "010210", which
                        // is parsed below as 10210. The server's integer must use the same
                        // two-digits-per-part scheme: 10211 would show the dialog and 10210 would
                        // not. A non-numeric part throws NumberFormatException, and enough parts
                        // to exceed int range make parseInt throw.
                        String oldVersion = autoGenericCodeArray( SystemUtills.getAppVersionName(activity),2);
                        //版本检测有更新
                        if (versionBean != null && oldVersion!=null &&versionBean.getVersion() > Integer.parseInt(oldVersion)) {
                            UploadDialog uploadDialog= new UploadDialog(activity);
                            uploadDialog.setVersionBean(versionBean);
                            uploadDialog.setUploadCallBack(new UploadDialog.UploadCallBack() {
                                @Override
                                public void rightAwayUpload() {
                                    ApkUploadInstall apkUploadInstall = new ApkUploadInstall(activity, versionBean.getUpdateAddress(), "zenteto",
                                            new ApkUploadInstall.DownloadCallBack(){
                                                @Override
                                                public void onStart() {
                                                    ALog.v("------下载  onStart");
                                                }

                                                @Override
                                                public void onComplete(String path) {

                                                    ALog.v("------下载  onComplete");
                                                    //下载完成 安装
                                                    ApkUploadInstall.installAPK(activity, path, "com.zenteto.fileprovider", new ApkUploadInstall.InstallCallBack() {
                                                        @Override
                                                        public void onSuccess() {
                                                            ALog.v("------下载安装成功");
                                                        }
                                                        @Override
                                                        public void onFail(Exception e) {
                                                            ALog.v("------下载安装失败" + e);
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onLoading(long total, long current) {
                                                    ALog.v("------下载  onLoading" + current);
                                                }
                                                @Override
                                                public void onFail(Exception e) {
                                                    ALog.v("------下载  onFail" + e);
                                                }

                                            });
                                    // The download starts only from this button; dismissing
                                    // through close never fetches anything.
                                    apkUploadInstall.downloadAPK();
                                }

                                @Override
                                public void close() {
                                   // Stores System.currentTimeMillis(), a millisecond epoch value,
                                   // when the user declines the update.
                                   AppPreferences.saveLastUpDateApkTime(System.currentTimeMillis());
                                }
                            });
                            uploadDialog.show();
                        }
                    }
                }
            }

            // Request failures are ignored, so no dialog and no message appear.
            @Override
            public void error(Throwable e) {

            }
        });
    }     public static String autoGenericCode(String code,Integer num) {
        // Parsing drops leading zeros, then the format left-pads with zeros to num digits. ("7",2)
        // gives "07", ("007",2) gives "07", and ("123",2) keeps "123" because the format never
        // truncates. A non-digit string throws NumberFormatException.
        Integer codeNumber = Integer.parseInt(code);
        return String.format("%0" + num + "d", codeNumber);
    }    public static String autoGenericCodeArray(String code,Integer num) {
        // Splits on a literal dot, which needs the regex escape because an unescaped dot matches
        // every character. Each part is padded and the results are concatenated; a name without
        // dots yields one padded part.
        StringBuffer buffer = new StringBuffer();
        String[]codeArray = code.split("\\.");
        for(int i=0;i<codeArray.length;i++){
            buffer.append(autoGenericCode(codeArray[i],num));
        }
        return buffer.toString();
    }
}
