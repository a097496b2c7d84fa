/*
 * Persists any object as a JSON string in SharedPreferences, giving each key its own preferences
 * file named after the key. getValue reads the string back and converts it with GsonUtils into the
 * requested class. The token helpers apply this to the key "token", a store separate from the
 * MySpUtils-backed one in ShareConfigUtils.
 */
package com.dalronia.wlw.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareConfigUtilsDefault {

    private static final String TOKEN = "token";

    public static void setValue(Context context, String key, Object value) {
        if (context == null) {
            return;
        }
        // A String is stored as JSON too, so the token abc is saved with its quotes as "\"abc\""
        // and has to be read back through getValue.
        String objectStr = GsonUtils.getInstance().toJson(value);
        SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        sp.edit().putString(key, objectStr).apply();

    }

    public static <T> T getValue(Context context, String key, Class<T> classOfT) {
        if (context == null) {
            return null;
        }
        SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        // A missing entry comes back as "", which is treated as never set and yields null.
        String value = sp.getString(key, "");
        if (value.equals("")) {
            return null;
        } else {
            return GsonUtils.getInstance().fromJson(value, classOfT);
        }
    }

    public static void clearValue(Context context, String key) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        // Clears the whole file named by key; setValue writes only that key into it, so this
        // removes just that value.
        sp.edit().clear().apply();
    }

    public static void setToken(Context context, String token) {
        setValue(context, TOKEN, token);
    }

    public static String getToken(Context context) {
        return getValue(context, TOKEN, String.class);
    }

    public static void clearToken(Context context) {
        clearValue(context, TOKEN);
    }
}
