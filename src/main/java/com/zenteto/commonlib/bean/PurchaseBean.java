package com.zenteto.commonlib.bean;

import com.google.gson.JsonObject;

/**
 * An order: type 1 pays on an H5 page (h5InvokeUrl), type 2 through WeChat (data holds the pay
 * request: appid, partnerid, prepayid, noncestr, timestamp, package, sign).
 */
public class PurchaseBean {

    private int type;
    private String h5InvokeUrl;
    private JsonObject data;

    public int getType() {
        return type;
    }

    public String getH5InvokeUrl() {
        return h5InvokeUrl;
    }

    public JsonObject getData() {
        return data;
    }
}
