package com.zenteto.bean;

/**
 * Location sent with match requests as the "gps" object.
 */
public class GpsBean {

    private double latitude;
    private double longitude;

    public GpsBean(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
