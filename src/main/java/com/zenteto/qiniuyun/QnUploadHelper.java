package com.zenteto.qiniuyun;

import com.qiniu.android.collect.Config;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.zenteto.commonlib.http.Hosts;
import com.zenteto.http.UrlHelper;

import java.net.URI;
import java.util.HashMap;

/**
 * Uploads pictures to the cloud store with its form upload. The upload manager is built once, on
 * a fixed zone whose only host is the app's upload host (UrlHelper.QINIUYUN_URL through the host
 * setting), so the SDK never looks up zones of its own. On success the callback gets the stored
 * key, a path relative to the image base.
 */
public class QnUploadHelper {
    private static UploadManager uploadManager;

    public static synchronized void init() {
        if (uploadManager != null) {
            return;
        }
        URI uri = URI.create(Hosts.host("http://" + UrlHelper.QINIUYUN_URL));
        String host = uri.getAuthority();
        // The SDK's zone pre-query and its upload statistics also go to hosts of their own: point
        // the pre-query at the upload host and keep the statistics local.
        Config.preQueryHost = host;
        Config.isRecord = false;
        Config.isUpload = false;
        Configuration configuration = new Configuration.Builder()
                .zone(new FixedZone(new String[]{host}))
                .useHttps("https".equals(uri.getScheme()))
                .build();
        uploadManager = new UploadManager(configuration);
    }

    /**
     * @param filePath local file
     * @param key      name the file is stored under
     * @param token    upload token issued by the app's server
     */
    public static void uploadPic(String filePath, String key, String token, UploadCallBack callBack) {
        init();
        uploadManager.put(filePath, key, token, (resultKey, info, response) -> {
            if (callBack == null) {
                return;
            }
            if (info != null && info.isOK()) {
                callBack.success(resultKey);
            } else {
                callBack.fail(resultKey, info);
            }
        }, new UploadOptions(new HashMap<>(), null, false, null, null));
    }

    public interface UploadCallBack {
        void success(String url);

        void fail(String key, ResponseInfo info);
    }
}
