/*
 * Shifts a latitude/longitude by subtracting an offset built from the polynomial-and-sine
 * functions transformLat and transformLon. Those functions are evaluated relative to longitude 105
 * and latitude 35, and the result is converted from distance to degrees with the ellipsoid values
 * a and ee. The class also reports whether GPS or network location is enabled and whether a
 * permission is granted.
 */
package com.zenteto.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

public class LocationUtil {
	private static double pi = 3.14159265358979324;
	private static double a = 6378245.0;
	private static double ee = 0.00669342162296594323;

	public static double WGSLat(double lat, double lng) {
		// transformLat takes the longitude difference as x and the latitude difference as y, hence
		// this argument order.
		double dLat = transformLat(lng - 105.0, lat - 35.0);
		double radLat = lat / 180.0 * pi;
		double magic = Math.sin(radLat);
		magic = 1 - ee * magic * magic;
		double sqrtMagic = Math.sqrt(magic);
		// Divides by the meridian radius a(1−ee)/(1−ee·sin²lat)^1.5 times pi/180, turning the
		// offset into degrees of latitude.
		dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * pi);
		return lat - dLat;
	}
	public static double WGSLon(double lat, double lng) {
		double dLon = transformLon(lng - 105.0, lat - 35.0);
		double radLat = lat / 180.0 * pi;
		double magic = Math.sin(radLat);
		magic = 1 - ee * magic * magic;
		double sqrtMagic = Math.sqrt(magic);
		// The divisor is the parallel radius a/√(1−ee·sin²lat)·cos(lat) times pi/180, so the
		// longitude shift grows as cos(lat) shrinks.
		dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * pi);
		return lng - dLon;
	}
	public static double transformLon(double x, double y) {
		double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
		ret += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
		return ret;
	}
	public static double transformLat(double x, double y) {
		double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
		double yPi = y * pi;
		ret += (20.0 * Math.sin(yPi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
		ret += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(yPi / 30.0)) * 2.0 / 3.0;
		return ret;
	}
	public static boolean hasLocService(Context context) {
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);

		boolean gpsIsOpen = locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);

		boolean networkIsOpen = locationManager
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

		return gpsIsOpen || networkIsOpen;

	}
	public static boolean hasPermission(Context context, String permission) {
		// checkCallingOrSelfPermission checks the calling process during an incoming IPC and this
		// app otherwise.
		return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}
}
