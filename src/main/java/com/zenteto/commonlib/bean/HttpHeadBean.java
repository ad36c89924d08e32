/*
 * Carries the device and session values as one object: callers fill each field through its setter,
 * and toString turns the whole bean into a single JSON string through GsonUtil. Any field never
 * set stays null, and a bean can be reused by calling setters again between toString calls.
 */
package com.zenteto.commonlib.bean;

import com.zenteto.commonlib.utils.GsonUtil;

/**
 * The device headers sent with every request.
 */
public class HttpHeadBean {

    private String deviceld;
    private String channelCode;
    private String version;
    private String build;
    private String osType;
    private String osVersion;
    private String deviceModel;
    /**
     * There is no getter for token; outside code meets it only inside the JSON that toString
     * returns.
     */
    private String token;

    public String getDeviceld() {
        return deviceld;
    }

    public void setDeviceld(String deviceld) {
        this.deviceld = deviceld;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getBuild() {
        return build;
    }

    public void setBuild(String build) {
        this.build = build;
    }

    public String getOsType() {
        return osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * The bean as JSON (callers parse or send it as such).
     */
    @Override
    public String toString() {
        // The JSON is built on each call from the current fields, so a setter called after one
        // toString shows in the next.
        return GsonUtil.getBeanToJson(this);
    }
}
