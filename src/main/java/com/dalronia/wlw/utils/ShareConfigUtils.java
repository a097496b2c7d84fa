/*
 * Stores a login token, an enterprise id used as a push alias, an app download id and a
 * yin_si_is_read boolean. Each is kept under its own fixed key through MySpUtils. Every value has
 * a setter, a getter and a clear method that removes its key. The Context parameters are accepted,
 * but the storage calls take only the key and the value.
 */
package com.dalronia.wlw.utils;

import android.content.Context;
import android.text.TextUtils;

public class ShareConfigUtils {

    private static final String TOKEN = "token";
    private static final String ENTERPRISE_ID = "enterpriseId";
    private static final String APP_DOWNLOAD_ID = "app_download_id";
    private static final String YIN_SI_IS_READ = "yin_si_is_read";

    public static void setToken(Context context, String token) {
        MySpUtils.encode(TOKEN, token);
    }

    public static String getToken(Context context) {
        return MySpUtils.decodeString(TOKEN);
    }

    public static void clearToken(Context context) {
        MySpUtils.removeKey(TOKEN);
    }

    public static String getJPushAliasEnterpriseId(Context context) {
        return MySpUtils.decodeString(ENTERPRISE_ID);
    }

    public static void setJPushAliasEnterpriseId(Context context, String enterpriseId) {
        if (!TextUtils.isEmpty(enterpriseId)) {
            // Stores the id with the prefix "a_eId_", so "42" is saved, and later read back, as
            // "a_eId_42". A null or empty id leaves any earlier value in place.
            MySpUtils.encode(ENTERPRISE_ID, "a_eId_" + enterpriseId);
        }
    }

    public static void clearJPushAliasEnterpriseId(Context context) {
        MySpUtils.removeKey(ENTERPRISE_ID);
    }

    public static void setAppDownloadId(long id) {
        // Holds a long, such as the id that ApkUtils.downloadApk returns.
        MySpUtils.encode(APP_DOWNLOAD_ID, id);
    }

    public static Long getAppDownloadId() {
        return MySpUtils.decodeLong(APP_DOWNLOAD_ID);
    }

    public static void clearAppDownloadId() {
        MySpUtils.removeKey(APP_DOWNLOAD_ID);
    }

    public static void setYinSiIsRead(Boolean isRead) {
        MySpUtils.encode(YIN_SI_IS_READ, isRead);
    }

    public static Boolean getYinSiIsRead() {
        return MySpUtils.decodeBoolean(YIN_SI_IS_READ);
    }

    public static void clearYinSiIsRead() {
        MySpUtils.removeKey(YIN_SI_IS_READ);
    }
}
