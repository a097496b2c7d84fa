package com.dalronia.wlw.utils;

import com.dalronia.wlw.WlwApp;

/**
 * Key-value store of the app, kept in ShareConfigUtilsDefault's preferences with the application
 * as context, so ShareConfigUtils and ShareConfigUtilsDefault share one token. An absent key
 * gives null for a String, 0 for a long and false for a Boolean.
 */
public class MySpUtils {

    public static void encode(String key, String value) {
        ShareConfigUtilsDefault.setValue(WlwApp.getInstance(), key, value);
    }

    public static void encode(String key, long value) {
        ShareConfigUtilsDefault.setValue(WlwApp.getInstance(), key, value);
    }

    public static void encode(String key, Boolean value) {
        ShareConfigUtilsDefault.setValue(WlwApp.getInstance(), key, value);
    }

    public static String decodeString(String key) {
        return ShareConfigUtilsDefault.getValue(WlwApp.getInstance(), key, String.class);
    }

    public static long decodeLong(String key) {
        Long value = ShareConfigUtilsDefault.getValue(WlwApp.getInstance(), key, Long.class);
        return value == null ? 0L : value;
    }

    public static boolean decodeBoolean(String key) {
        Boolean value = ShareConfigUtilsDefault.getValue(WlwApp.getInstance(), key, Boolean.class);
        return value != null && value;
    }

    public static void removeKey(String key) {
        ShareConfigUtilsDefault.clearValue(WlwApp.getInstance(), key);
    }
}
