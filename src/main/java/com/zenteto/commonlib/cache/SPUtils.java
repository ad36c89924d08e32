/*
 * Reads and writes single values in the private "share_data" preferences file, choosing the typed
 * SharedPreferences call from the runtime type of the value or the default. put and get must agree
 * on a key's type.
 */
package com.zenteto.commonlib.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenteto.commonlib.CommonlibApplication;

/**
 * The app's one SharedPreferences file. The type of a value follows the type of the default
 * passed to get (int, long, boolean, float or String) and of the value passed to put.
 */
public class SPUtils {

    public static final String FILE_NAME = "share_data";

    /**
     * Looked up on each call through the application context; Android caches the instance per file
     * name.
     */
    private static SharedPreferences sp() {
        return CommonlibApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object object) {
        SharedPreferences.Editor editor = sp().edit();
        // A null value deletes the key.
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type is stored as its toString text, for example a bean whose toString
            // returns JSON.
            editor.putString(key, object.toString());
        }
        // apply writes to disk in the background with no error report; get sees the new value at
        // once.
        editor.apply();
    }

    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = sp();
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null or unsupported default reads a string with null as fallback. A type mismatch
        // throws ClassCastException: put("n", 5) then get("n", "x") fails.
        return sp.getString(key, null);
    }

}
