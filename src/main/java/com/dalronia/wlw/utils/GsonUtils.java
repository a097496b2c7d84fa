package com.dalronia.wlw.utils;

import com.google.gson.Gson;

/**
 * The one Gson instance of the app (stored values, socket payloads and Retrofit bodies).
 */
public class GsonUtils {

    private static Gson instance;

    public static synchronized Gson getInstance() {
        if (instance == null) {
            instance = new Gson();
        }
        return instance;
    }
}
