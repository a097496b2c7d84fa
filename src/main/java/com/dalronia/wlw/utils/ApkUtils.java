/*
 * Wraps Android's DownloadManager. downloadApk enqueues an APK download and returns the id the
 * system assigns. The two query methods take that id and read either the download's status or its
 * local URI. Each query opens a cursor filtered by that id and closes it whether or not a row is
 * found.
 */
package com.dalronia.wlw.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.dalronia.wlw.WlwApp;

public class ApkUtils {

    public static long downloadApk(Context context, String title, String url, String apkPath) {
        // 创建下载任务
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // Either a mobile or a Wi-Fi connection may carry the download.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        // The file lands in the app's external files Downloads directory, with apkPath as the
        // relative name inside it.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, apkPath);
        //在通知栏中显示，下载完成后仍保留通知
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle(title);
        request.setDescription("下载完成后请点击打开");
        request.setVisibleInDownloadsUi(true);
        request.allowScanningByMediaScanner();
        request.setMimeType("application/vnd.android.package-archive");
        // The service comes from the application instance, not the passed context; the context is
        // used only for the destination directory.
        DownloadManager downloadManager = (DownloadManager) WlwApp.getInstance().getBaseContext().getSystemService(Context.DOWNLOAD_SERVICE);
        // The returned id is the key that downloadQueryStatus and downloadApkFileName expect.
        return downloadManager.enqueue(request);
    }

    public static int downloadQueryStatus(Context context, Long id) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(id);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = downloadManager.query(query);
        // No row means DownloadManager has no download with this id.
        if (cursor.moveToFirst()) {
            // The value is one of DownloadManager's STATUS_ constants, such as STATUS_SUCCESSFUL.
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            cursor.close();
            return status;
        }
        cursor.close();
        return 1000;//未知
    }

    public static String downloadApkFileName(Context context, Long id) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(id);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor c = downloadManager.query(query);
        if (c.moveToFirst()) {
            // The local URI comes back as a string; null is returned below when the id has no row.
            String uriString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            c.close();
            return uriString;
        }
        c.close();
        return null;
    }
}
