/*
 * Builds the addresses of the web pages opened from the app by appending fixed hash-route paths to
 * a base host derived from RetrofitFactory's base URL.
 */
package com.zenteto.commonlib.http;

public class WebUrls {
    /**
     * Evaluated once when the class is initialised. The other fields copy its value at that
     * moment, so reassigning BASE later does not update them. The paths are appended without a
     * leading slash, so the URLs are well formed only if BASE ends with one.
     */
    public static String BASE = Hosts.host(RetrofitFactory.getBaseUrl());
    /**
     * Ends with an empty userId parameter, so the caller appends the id.
     */
    public static String INTEGRAL = BASE + "h5/#/integral?userId=";
    public static String SUGGEST = BASE + "h5/#/help/suggest?userId=";
    public static String USER_AGREEMENT = BASE + "h5/#/prompt/userAgreement";
    public static String PRIVACY = BASE + "h5/#/prompt/privacy";
    public static String CIVILIZATION = BASE + "h5/#/prompt/civilization";
    public static String DETAILS = BASE + "h5/#/help/help-details?uid=100127&id=28&title=%E5%A6%82%E4%BD%95%E6%8F%90%E9%AB%98%E9%AD%85%E5%8A%9B%E7%AD%89%E7%BA%A7";
    public static String HELP= BASE + "h5/#/help?userId=";
}
