/*
 * Runs the screens reached from the user tab and from About against StandIn's server: the user
 * screen opened from the tab, the update flow from About through DownloadManager to an install
 * intent, and the privacy row to a WebView. Where one screen starts another, the test captures the
 * started intent, destroys the first screen and builds the next one from that intent. The last
 * test points wlw.api.url at an address with no server and sets the server's properties again in a
 * finally block.
 */
package com.dalronia.wlw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalronia.wlw.utils.ShareConfigUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The user screen opened from the user tab, About's update through DownloadManager to the
 * installer, and the privacy row to the WebView.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAndAboutTest {

    @Test
    public void userTabOpensUserScreenWithServerUser() throws Exception {
        StandIn.server();
        StandIn.logIn();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.rb_user).performClick();
        // The name is checked too because the tab's views can appear before the server's user
        // reply fills them.
        StandIn.waitFor(() -> main.get().findViewById(R.id.user_name) != null
                && "张农".equals(text(main.get().findViewById(R.id.user_name))));
        main.get().findViewById(R.id.btn_user).performClick();
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        // Destroyed before the user screen is built from the captured intent.
        main.destroy();

        ActivityController<UserInfoActivity> user = Robolectric.buildActivity(UserInfoActivity.class, started).setup();
        // Read right after setup, with no wait on the looper.
        assertEquals("张农", text(user.get().findViewById(R.id.user_name)));
        assertEquals("管理员", text(user.get().findViewById(R.id.role_name)));
        assertEquals("farmer@example.com", text(user.get().findViewById(R.id.user_email)));
        user.destroy();
    }

    @Test
    public void confirmedUpdateDownloadsThenOpensInstaller() throws Exception {
        StandIn.server();
        StandIn.logIn();
        ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup();
        AboutActivity activity = about.get();
        // The status changes to 更新 once the server's version reply has been handled.
        StandIn.waitFor(() -> "更新".equals(text(activity.findViewById(R.id.app_status))));
        assertEquals("新版本1.1", text(activity.findViewById(R.id.app_status_text)));
        assertEquals("1.0", text(activity.findViewById(R.id.version_name)));

        activity.findViewById(R.id.app_status).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StandIn.waitFor(() -> true);
        // The download id the app stored when it enqueued the request, used to find that request
        // in the shadow DownloadManager.
        long id = ShareConfigUtils.getAppDownloadId();
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(id));
        assertEquals(StandIn.server().getApiUrl() + "files/wlw-1.1.apk", request.getUri().toString());
        File apk = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "wlw-android-1.1.apk");
        // Saved in the app's external downloads directory under its own file name, not the
        // server's wlw-1.1.apk.
        assertEquals(Uri.fromFile(apk), request.getDestination());
        // No installer yet: it must wait for the download to finish.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Marks the shadow request done, then sends the completion broadcast carrying the same id,
        // as DownloadManager would.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        StandIn.waitFor(() -> true);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The APK is handed over as a content URI under the package's fileprovider authority, with
        // read permission granted to whoever opens it.
        assertEquals("content://com.dalronia.wlw.fileprovider/download/wlw-android-1.1.apk", install.getDataString());
        // Exact match: no other flag, such as FLAG_ACTIVITY_NEW_TASK, is set.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, install.getFlags());
        assertEquals("application/vnd.android.package-archive", install.getType());
        about.destroy();
    }

    @Test
    public void privacyRowOpensServerPage() throws Exception {
        StandIn.server();
        // Logged in, as About is reached: no needLogin reply starts the login screen meanwhile.
        StandIn.logIn();
        ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup();
        AboutActivity activity = about.get();
        // Tapped until app-config/info has answered.
        StandIn.waitFor(() -> {
            activity.findViewById(R.id.app_yinsi).performClick();
            // Each pass idles the looper and taps again; peek leaves the intent queued for
            // getNextStartedActivity below.
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        Intent started = shadowOf(activity).getNextStartedActivity();
        about.destroy();

        ActivityController<WebViewActivity> web = Robolectric.buildActivity(WebViewActivity.class, started).setup();
        WebView view = web.get().findViewById(R.id.web_view);
        // The WebView loads the privacy address given by the server's config reply, served from
        // its files path.
        assertEquals(StandIn.server().getApiUrl() + "files/privacy.html", shadowOf(view).getLastLoadedUrl());
        web.destroy();
    }

    @Test
    public void privacyRowWithoutPolicyAddressToasts() {
        StandIn.server();
        // No server answers: app-config/info fails and yinsiUrl stays unset.
        System.setProperty("wlw.api.url", "http://127.0.0.1:1/");
        try {
            ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup();
            // One looper pass lets the failed request be handled before the tap.
            StandIn.waitFor(() -> true);
            about.get().findViewById(R.id.app_yinsi).performClick();
            assertEquals("隐私政策地址不存在", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(about.get()).getNextStartedActivity());
            about.destroy();
        } finally {
            // Calling server() again reruns setSystemProperties, so later tests in this JVM get
            // the server's settings instead of the dead address.
            StandIn.server();
        }
    }

    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }
}
