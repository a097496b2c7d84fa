// Stand-in for JPush's cn.jpush.android.api.JPushInterface (the JPush SDK is served by no registry).
// A plain push facade without a server: it keeps the alias the app sets in the app's
// SharedPreferences file "jpush" under key "alias"; nothing is sent.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

public class JPushInterface {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }

    /**
     * Nothing to start: there is no push server.
     */
    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove("alias").apply();
    }
}
