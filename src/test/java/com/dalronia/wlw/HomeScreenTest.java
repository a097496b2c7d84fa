package com.dalronia.wlw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalronia.wlw.bean.res.BlockInfoResponse;
import com.dalronia.wlw.fragment.BlockListFragment;
import com.dalronia.wlw.fragment.UserInfoFragment;
import com.dalronia.wlw.fragment.VideoFragment;
import com.dalronia.wlw.fragment.WarningFragment;
import com.dalronia.wlw.utils.ShareConfigUtils;
import com.ezvizuikit.open.EZUIPlayer;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

/**
 * The home screen as the app joins it (MainActivity, its four tabs, weather header, push alias)
 * against the stand-in server; tabs are switched through the bottom RadioGroup.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private StubServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        server = StandIn.server();
        StandIn.logIn();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stop() {
        controller.destroy();
    }

    @Test
    public void weatherHeadersShowEnterpriseCityWeather() {
        View blocks = page(BlockListFragment.class);
        StandIn.waitFor(() -> "南京".equals(text(blocks, R.id.weather_city)));
        assertWeather(blocks);
        assertWeather(tab(R.id.rb_video, VideoFragment.class));
    }

    @Test
    public void blockListPagesLoadsMoreAndRefreshes() {
        View page = page(BlockListFragment.class);
        View list = page.findViewById(R.id.recycler_view);
        RecyclerView rv = StandIn.find(list, RecyclerView.class);
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) rv.getAdapter();
        pageToEnd(page);
        assertEquals("果园", ((BlockInfoResponse) adapter.getItem(11)).getBlockName());

        rv.scrollToPosition(0);
        StandIn.waitFor(() -> true);
        pull(list);
        StandIn.waitFor(() -> adapter.getCount() == 10 && rv.findViewHolderForAdapterPosition(0) != null);
        assertEquals("一号温室", ((BlockInfoResponse) adapter.getItem(0)).getBlockName());

        // A tap on a row opens that block.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(BlockActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("block-01", open.getStringExtra("uuid"));
    }

    /** The pager makes a left page again from the same fragment: its list starts at page 1 again. */
    @Test
    public void listsStartAtPageOneAfterTabRoundTrip() {
        pageToEnd(page(BlockListFragment.class));
        pageToEnd(tab(R.id.rb_video, VideoFragment.class));
        tab(R.id.rb_warning, WarningFragment.class);
        tab(R.id.rb_user, UserInfoFragment.class);
        assertEquals(10, firstPage(tab(R.id.rb_block, BlockListFragment.class)));
        assertEquals(10, firstPage(tab(R.id.rb_video, VideoFragment.class)));
    }

    @Test
    public void warningSpinnerNarrowsListToOneType() {
        View page = tab(R.id.rb_warning, WarningFragment.class);
        RecyclerView rv = StandIn.find(page.findViewById(R.id.recycler_view), RecyclerView.class);
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) rv.getAdapter();
        StandIn.waitFor(() -> adapter.getCount() >= 10);
        StandIn.settle();

        // setSelection(int) under Robolectric reports the selection twice; this form reports it once.
        ((Spinner) page.findViewById(R.id.spinner_device_type)).setSelection(2, false);
        // The footer shows under three rows; its page 2 keeps the filter and comes back empty.
        StandIn.waitFor(() -> adapter.getCount() == 3 && adapter.getItemCount() == 3);
        assertEquals(Collections.nCopies(3, "一体化泵站"), labels(rv, R.id.waring_device_type));
    }

    /** On a tall screen page 1 fits, so load-more asks for page 2 at once: each warning shows once. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void warningsFittingOnScreenShowOnce() {
        View page = tab(R.id.rb_warning, WarningFragment.class);
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) StandIn.find(page.findViewById(R.id.recycler_view), RecyclerView.class).getAdapter();
        StandIn.waitFor(() -> adapter.getCount() >= 13);
        StandIn.settle();
        assertEquals(13, adapter.getCount());
        // The last warning has no device type.
        RecyclerView rv = StandIn.find(page.findViewById(R.id.recycler_view), RecyclerView.class);
        assertEquals("未知设备", text(rv.findViewHolderForAdapterPosition(12).itemView, R.id.waring_device_type));
    }

    @Test
    public void videoPlaysInlineAndPtzSendsStartThenStop() {
        View page = tab(R.id.rb_video, VideoFragment.class);
        RecyclerView rv = StandIn.find(page.findViewById(R.id.recycler_view), RecyclerView.class);
        StandIn.waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        // Scrolled away and back, the ball camera's row may be a holder recycled from another
        // camera; it must still offer the PTZ toggle.
        for (int i : new int[] {1, 2, 3, 4, 5, 4, 3, 2, 1, 0}) {
            rv.scrollToPosition(i);
            StandIn.waitFor(() -> true);
        }
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("一号温室球机", text(row, R.id.video_title));
        assertEquals(View.VISIBLE, row.findViewById(R.id.video_ptz_control).getVisibility());

        row.findViewById(R.id.video_play).performClick();
        EZUIPlayer player = row.findViewById(R.id.player_ui);
        StandIn.waitFor(() -> player.getStatus() == EZUIPlayer.STATUS_PLAY);
        assertEquals(View.VISIBLE, row.findViewById(R.id.player_ui_container).getVisibility());

        row.findViewById(R.id.video_ptz_control).performClick();
        StandIn.waitFor(() -> true);
        View pad = row.findViewById(R.id.ptz_control_panel);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ptz_container).getVisibility());
        int before = server.getPtzCommands().size();
        // A press at the top of the pad is direction TOP (0).
        touch(pad, MotionEvent.ACTION_DOWN, pad.getWidth() / 2f, 1);
        StandIn.waitFor(() -> server.getPtzCommands().size() == before + 1);
        // The pad is drawn from larger images here: the dot still follows the press to the top
        // edge, and goes back to the middle on release.
        RectF pressed = dot(pad);
        assertEquals(pad.getWidth() / 2f, pressed.centerX(), 0.5f);
        assertEquals(0f, pressed.top, 0.5f);
        touch(pad, MotionEvent.ACTION_UP, pad.getWidth() / 2f, 1);
        StandIn.waitFor(() -> server.getPtzCommands().size() == before + 2);
        assertEquals(pad.getHeight() / 2f, dot(pad).centerY(), 0.5f);
        assertEquals(Arrays.asList("start:video-01:0", "stop:video-01:0"),
                server.getPtzCommands().subList(before, before + 2));

        // Stop hides the pad; after play again, one tap on the toggle shows it.
        row.findViewById(R.id.video_stop).performClick();
        row.findViewById(R.id.video_play).performClick();
        row.findViewById(R.id.video_ptz_control).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.ptz_container).getVisibility());
        StandIn.waitFor(() -> player.getStatus() == EZUIPlayer.STATUS_PLAY);

        // Scrolled away, the playing row's holder comes back for other cameras stopped.
        for (int i = 1; i <= 5; i++) {
            rv.scrollToPosition(i);
            StandIn.waitFor(() -> true);
            assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.video_play_mask).getVisibility());
        }
        assertEquals(EZUIPlayer.STATUS_STOP, player.getStatus());
    }

    @Test
    public void userTabShowsNameRoleAndEmail() {
        View page = tab(R.id.rb_user, UserInfoFragment.class);
        StandIn.waitFor(() -> "张农".equals(text(page, R.id.user_name)));
        assertEquals("管理员", text(page, R.id.role_name));
        assertEquals("farmer@example.com", text(page, R.id.user_email));
    }

    @Test
    public void pushAliasSetAfterStartAndDeletedOnLogOut() {
        SharedPreferences jpush = activity.getSharedPreferences("jpush", Context.MODE_PRIVATE);
        StandIn.waitFor(() -> jpush.getString("alias", null) != null);
        assertEquals("a_eId_ent0001", jpush.getString("alias", null));
        assertEquals("a_eId_ent0001", ShareConfigUtils.getJPushAliasEnterpriseId(activity));

        tab(R.id.rb_user, UserInfoFragment.class).findViewById(R.id.logout).performClick();
        assertNull(jpush.getString("alias", null));
        assertNull(ShareConfigUtils.getJPushAliasEnterpriseId(activity));
    }

    private void assertWeather(View page) {
        assertEquals(Arrays.asList("南京", "晴", "优", "25"), Arrays.asList(text(page, R.id.weather_city),
                text(page, R.id.weather_cond), text(page, R.id.weather_qlty), text(page, R.id.weather_tmp)));
    }

    /** The view of the shown page of the given class, once it exists. */
    private View page(Class<? extends Fragment> type) {
        List<View> found = new ArrayList<>();
        StandIn.waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null && f.isResumed()) {
                    found.add(f.getView());
                    return true;
                }
            }
            return false;
        });
        return found.get(0);
    }

    private View tab(int radioId, Class<? extends Fragment> type) {
        activity.findViewById(radioId).performClick();
        return page(type);
    }

    /** Scrolls the page's list until load-more finds no further page. */
    private static void pageToEnd(View page) {
        RecyclerView rv = StandIn.find(page.findViewById(R.id.recycler_view), RecyclerView.class);
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) rv.getAdapter();
        StandIn.waitFor(() -> adapter.getCount() == 10);
        rv.scrollToPosition(adapter.getItemCount() - 1);
        StandIn.waitFor(() -> adapter.getCount() == 12);
        // The empty page 3 ends load-more: the footer goes away.
        rv.scrollToPosition(adapter.getItemCount() - 1);
        StandIn.waitFor(() -> adapter.getItemCount() == 12);
    }

    /** The row count once the page's first reply is in. */
    private static int firstPage(View page) {
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) StandIn.find(page.findViewById(R.id.recycler_view), RecyclerView.class).getAdapter();
        StandIn.settle();
        return adapter.getCount();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static List<String> labels(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (rv.getChildAt(i).findViewById(id) != null) {
                out.add(text(rv.getChildAt(i), id));
            }
        }
        return out;
    }

    /** Pull-to-refresh: a drag down from near the top of the list. */
    private static void pull(View list) {
        touch(list, MotionEvent.ACTION_DOWN, 100, 50);
        for (int y = 80; y <= 650; y += 30) {
            touch(list, MotionEvent.ACTION_MOVE, 100, y);
        }
        touch(list, MotionEvent.ACTION_UP, 100, 650);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Where the PTZ pad draws its last image, the dot, in the pad's own coordinates. */
    private static RectF dot(View pad) {
        RectF[] last = new RectF[1];
        pad.draw(new Canvas(Bitmap.createBitmap(pad.getWidth(), pad.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, Matrix matrix, Paint paint) {
                last[0] = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
                matrix.mapRect(last[0]);
            }
        });
        return last[0];
    }
}
