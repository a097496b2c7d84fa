// Stand-in for the Ezviz UIKit's com.ezvizuikit.open.EZUIKit (the Ezviz SDK is served by no registry).
// Keeps the app key and access token; EZUIPlayer reads the token.
package com.ezvizuikit.open;

import android.app.Application;

public class EZUIKit {

    static boolean debug;
    static String appKey;
    static String areaDomain;
    static String accessToken;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void initWithAppKey(Application application, String key) {
        appKey = key;
        areaDomain = null;
    }

    public static void initWithAppKeyGlobal(Application application, String key, String globalAreaDomain) {
        appKey = key;
        areaDomain = globalAreaDomain;
    }

    public static void setAccessToken(String token) {
        accessToken = token;
    }
}
