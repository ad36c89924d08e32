/*
 * Logs at error level in pieces of LOG_MAXLENGTH characters. Full pieces get the tag plus an
 * index, the last piece gets the bare tag, and the Object overload uses the object's simple class
 * name as the tag.
 */
package com.zenteto.utils;

import android.util.Log;

public class L {
	public static final boolean isDebug = true;
	private static int LOG_MAXLENGTH = 2000;
	private L() {
		throw new UnsupportedOperationException("cannot be instantiated");
	}
	public static void e(String TAG, String msg) {
		int strLength = msg.length();
		int start = 0;
		int end = LOG_MAXLENGTH;
		// Example: 4500 characters log as TAG0 [0,2000), TAG1 [2000,4000) and TAG [4000,4500);
		// exactly 2000 characters log once under TAG. After 100 full pieces the loop ends and the
		// remainder is not logged.
		for (int i = 0; i < 100; i++) {
			if (strLength > end) {
				Log.e(TAG + i, msg.substring(start, end));
				start = end;
				end = end + LOG_MAXLENGTH;
			} else {
				Log.e(TAG , msg.substring(start, strLength));
				break;
			}
		}
	}
	public static void e(Object object, String msg) {
		int strLength = msg.length();
		int start = 0;
		int end = LOG_MAXLENGTH;
		for (int i = 0; i < 100; i++) {
			if (strLength > end) {
				Log.e(object.getClass().getSimpleName() + i, msg.substring(start, end));
				start = end;
				end = end + LOG_MAXLENGTH;
			} else {
				Log.e(object.getClass().getSimpleName(), msg.substring(start, strLength));
				break;
			}
		}
	}

}
