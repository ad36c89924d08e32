package com.zenteto.commonlib.http;

/**
 * The one host setting. Every host the code names (the API bases, the image CDNs, the web pages,
 * the IM REST base and the upload host) is read through {@link #host(String)}. While the Java
 * system property {@value #PROPERTY} is unset, the code's own value is used unchanged. When it is
 * set (for example to "http://127.0.0.1:8080"), every host maps to it and keeps its path, so
 * "https://api.example/android/" becomes "http://127.0.0.1:8080/android/".
 */
public class Hosts {
    public static final String PROPERTY = "zenteto.host";

    public static String host(String codeDefault) {
        String setting = System.getProperty(PROPERTY);
        if (setting == null || setting.isEmpty() || codeDefault == null) {
            return codeDefault;
        }
        // Some defaults carry no scheme ("media.example/"); everything up to the first '/' after
        // the scheme is the host part that the setting replaces.
        String rest = codeDefault;
        int scheme = rest.indexOf("://");
        if (scheme >= 0) {
            rest = rest.substring(scheme + 3);
        }
        int slash = rest.indexOf('/');
        String path = slash >= 0 ? rest.substring(slash) : "/";
        if (setting.endsWith("/")) {
            setting = setting.substring(0, setting.length() - 1);
        }
        return setting + path;
    }
}
