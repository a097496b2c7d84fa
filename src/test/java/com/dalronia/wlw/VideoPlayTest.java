/*
 * Drives the video search screen and the player under Robolectric. The first test types a query,
 * waits for the single result row, taps its play control and follows the started intent into
 * VideoPlayActivity until its EZUIPlayer reports STATUS_PLAY. The second routes RxJava's io
 * scheduler to a TestScheduler so two searches are pending at once, then checks that only the
 * later text's result is listed. The third gives the player an empty access token and expects a
 * toast and finishing during create.
 */
package com.dalronia.wlw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ezvizuikit.open.EZUIPlayer;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Video search to full-screen play through the Ezviz stand-in, and the player's refusal
 * of an empty token.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest {

    @Test
    public void searchHitTapPlaysFullScreen() throws Exception {
        // Both run before setup(), so they come before the activity's onCreate.
        StandIn.server();
        StandIn.logIn();
        ActivityController<VideoSearchActivity> search = Robolectric.buildActivity(VideoSearchActivity.class).setup();
        VideoSearchActivity activity = search.get();
        ((EditText) activity.findViewById(R.id.edit_text_search_2)).setText("球机");
        RecyclerView list = StandIn.find(activity.findViewById(R.id.recycler_view_2), RecyclerView.class);
        // findViewHolderForAdapterPosition returns null until row 0 is bound, so this waits for
        // the answer to reach the list.
        StandIn.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_result).getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("一号温室球机", ((TextView) row.findViewById(R.id.video_title)).getText().toString());

        row.findViewById(R.id.video_play).performClick();
        // Waiting for isFinishing makes sure the tap has started the next activity before its
        // intent is read.
        StandIn.waitFor(activity::isFinishing);
        Intent play = shadowOf(activity).getNextStartedActivity();
        // The search activity is destroyed before the player is built, so the two are never alive
        // together.
        search.destroy();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("ezopen://open.ys7.com/D10000001/1.live", play.getStringExtra(VideoPlayActivity.PLAY_URL));

        ActivityController<VideoPlayActivity> player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup();
        EZUIPlayer ezui = player.get().findViewById(R.id.player_ui);
        // EZUIPlayer only reaches STATUS_PLAY through startPlay, which fails unless setUrl
        // accepted the URL and a non-empty token.
        StandIn.waitFor(() -> ezui.getStatus() == EZUIPlayer.STATUS_PLAY);
        assertEquals("一号温室球机", ((TextView) player.get().findViewById(R.id.video_title)).getText().toString());
        player.destroy();
    }

    /** The answer to "球机" comes only after "枪机" was typed: it is dropped, not shown with 枪机's. */
    @Test
    public void lateAnswerOfAnEarlierSearchIsNotShown() throws Exception {
        StandIn.server();
        StandIn.logIn();
        ActivityController<VideoSearchActivity> search = Robolectric.buildActivity(VideoSearchActivity.class).setup();
        EditText text = search.get().findViewById(R.id.edit_text_search_2);
        RecyclerView list = StandIn.find(search.get().findViewById(R.id.recycler_view_2), RecyclerView.class);
        // Requests wait on this scheduler until both texts have been sent.
        TestScheduler network = new TestScheduler();
        // Every Schedulers.io() lookup now returns this scheduler, so requests subscribed on io
        // queue until triggerActions.
        RxJavaPlugins.setIoSchedulerHandler(s -> network);
        try {
            for (String typed : new String[] {"球机", "枪机"}) {
                text.setText(typed);
                // Lets the second text change be handled before any request has run.
                StandIn.settle();
            }
            // Runs both queued requests now, so the earlier search's answer arrives while the
            // later text is current.
            network.triggerActions();
            StandIn.waitFor(() -> list.getChildCount() > 0);
            // A single row means the earlier answer was dropped rather than added.
            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals("一号温室枪机", ((TextView) list.getChildAt(0).findViewById(R.id.video_title)).getText().toString());
        } finally {
            // Reset in finally so other tests get the real io scheduler even when an assertion
            // fails.
            RxJavaPlugins.reset();
            search.destroy();
        }
    }

    @Test
    public void emptyTokenToastsAndCloses() {
        StandIn.server();
        Intent play = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra(VideoPlayActivity.APPKEY, "key")
                .putExtra(VideoPlayActivity.AccessToken, "")
                .putExtra(VideoPlayActivity.PLAY_URL, "ezopen://open.ys7.com/D10000001/1.live");
        // finish() inside onCreate: Android goes straight on to onDestroy.
        ActivityController<VideoPlayActivity> player = Robolectric.buildActivity(VideoPlayActivity.class, play).create();
        // create() rather than setup(): the activity is already finishing once onCreate returns.
        assertTrue(player.get().isFinishing());
        assertEquals("appkey,accesstoken or playUrl is null", ShadowToast.getTextOfLatestToast());
        player.destroy();
    }
}
