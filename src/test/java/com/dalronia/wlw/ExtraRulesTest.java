/*
 * Runs two Robolectric checks. The first plays a live URL in VideoPlayActivity, steps the activity
 * through pause, stop, restart and resume, and reads the EZUIPlayer status after each step. The
 * second confirms the update dialog on AboutActivity three times. Between confirms it sets the
 * shadow DownloadManager status of the stored download id by hand. It then counts queued requests
 * and registered download-complete receivers.
 */
package com.dalronia.wlw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.dalronia.wlw.utils.ShareConfigUtils;
import com.ezvizuikit.open.EZUIPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/**
 * Rules the play and update jobs rest on: playback stopped with the screen comes back with it, and
 * a second update confirm while the download runs queues nothing new, but one after it failed does.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtraRulesTest {

    @Test
    public void playStoppedInBackgroundResumesOnReturn() {
        StandIn.server();
        Intent play = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra(VideoPlayActivity.APPKEY, "key")
                .putExtra(VideoPlayActivity.AccessToken, "token")
                .putExtra(VideoPlayActivity.PLAY_URL, "ezopen://open.ys7.com/D10000001/1.live");
        // setup takes the activity to resumed, so playback can start.
        ActivityController<VideoPlayActivity> player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup();
        EZUIPlayer ezui = player.get().findViewById(R.id.player_ui);
        StandIn.waitFor(() -> ezui.getStatus() == EZUIPlayer.STATUS_PLAY);
        // Stopping the activity must stop the player at once, with no wait.
        player.pause().stop();
        assertEquals(EZUIPlayer.STATUS_STOP, ezui.getStatus());
        // Restart and resume must bring it back to STATUS_PLAY without another wait.
        player.restart().resume();
        assertEquals(EZUIPlayer.STATUS_PLAY, ezui.getStatus());
        player.destroy();
    }

    @Test
    public void updateWhileDownloadingOnlyToastsAndAfterFailureDownloadsAgain() throws Exception {
        StandIn.server();
        StandIn.logIn();
        ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup();
        AboutActivity activity = about.get();
        // The status text 更新 is awaited, so the update check has answered before the line is
        // tapped.
        StandIn.waitFor(() -> "更新".equals(((TextView) activity.findViewById(R.id.app_status)).getText().toString()));
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The shadow numbers downloads from 0, the system from 1 (0 is the app's "none"): use up id 0.
        manager.enqueue(new DownloadManager.Request(Uri.parse("http://127.0.0.1/other")));
        // The first confirm queues a download and stores its id, which is then marked running. The
        // second confirm sees that status and only toasts 下载中.
        for (int i = 0; i < 2; i++) {
            activity.findViewById(R.id.app_update_line).performClick();
            ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            StandIn.waitFor(() -> true);
            // As the system reports a queued download (the shadow leaves the status at 0).
            shadowOf(shadowOf(manager).getRequest(ShareConfigUtils.getAppDownloadId())).setStatus(DownloadManager.STATUS_RUNNING);
        }
        assertEquals("下载中", ShadowToast.getTextOfLatestToast());
        // There are two requests: the one enqueued above and the one from the first confirm.
        assertEquals(2, shadowOf(manager).getRequestCount());

        // A failed download is queued again, and one completion receiver listens, until About closes.
        shadowOf(shadowOf(manager).getRequest(ShareConfigUtils.getAppDownloadId())).setStatus(DownloadManager.STATUS_FAILED);
        // Confirms once more, after the stored download was marked failed.
        activity.findViewById(R.id.app_update_line).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StandIn.waitFor(() -> true);
        // The failed download was queued again, giving three requests.
        assertEquals(3, shadowOf(manager).getRequestCount());
        assertEquals(1, completionReceivers());
        about.destroy();
        // Destroying About unregisters the completion receiver it had registered.
        assertEquals(0, completionReceivers());
    }

    private static int completionReceivers() {
        // Counts only registered receivers whose filter has the download-complete action; other
        // receivers are ignored.
        int n = 0;
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            n += w.getIntentFilter().hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE) ? 1 : 0;
        }
        return n;
    }
}
