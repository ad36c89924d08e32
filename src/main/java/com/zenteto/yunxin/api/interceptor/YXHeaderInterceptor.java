/*
 * Signs every outgoing request. A fresh nonce and the current time in seconds are combined with
 * the app secret into a SHA-1 checksum, and all four headers are added before the request proceeds
 * down the chain.
 */
package com.zenteto.yunxin.api.interceptor;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the headers the IM server's REST API checks on every call: AppKey, Nonce, CurTime (seconds)
 * and CheckSum = SHA1(AppSecret + Nonce + CurTime) in lower-case hex.
 */
public class YXHeaderInterceptor implements Interceptor {
    private static final String APP_KEY = "YOUR_YUNXIN_APP_KEY";
    private static final String APP_SECRET = "YOUR_YUNXIN_APP_SECRET";

    @Override
    public Response intercept(Chain chain) throws IOException {
        // A random UUID without dashes gives 32 hex characters, new for each request.
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String curTime = String.valueOf(System.currentTimeMillis() / 1000);
        Request request = chain.request().newBuilder()
                .addHeader("AppKey", APP_KEY)
                .addHeader("Nonce", nonce)
                .addHeader("CurTime", curTime)
                .addHeader("CheckSum", sha1(APP_SECRET + nonce + curTime))
                .build();
        return chain.proceed(request);
    }

    private static String sha1(String value) {
        try {
            // SHA-1 gives 20 bytes, so the hex string is 40 characters. Masking with 0xff stops
            // negative bytes from printing as sign-extended values.
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(value.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
