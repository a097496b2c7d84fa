/*
 * Drives the block search and block screens through Robolectric against StubServer, reached
 * through StandIn, and checks what reaches the views. Each test lets StandIn log in and builds a
 * plain host Activity. The host starts the target screen, and the test builds that screen from the
 * intent the host recorded, so screens open the way the app starts them. Built controllers are
 * kept in creation order and destroyed newest first. tearDown also resets every RxJava scheduler
 * hook a test installed. The watch hook runs on each global layout of the built activities, which
 * lets a test record view states that pass quickly.
 */
package com.dalronia.wlw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalronia.wlw.bean.cus.InsectPicInfo;
import com.dalronia.wlw.bean.res.AccuseInfoResponse;
import com.dalronia.wlw.utils.DeviceFragmentFactory;
import com.ezvizuikit.open.EZUIPlayer;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Block search and the block screen with its device tabs, run as the app joins them
 * against the stand-in server (REST and Socket.IO).
 */
@RunWith(RobolectricTestRunner.class)
public class BlockTest {

    /** Runs every task at once, whatever its delay. */
    private static final Scheduler NOW = new Scheduler() {
        // Each worker runs the task on the calling thread inside schedule and ignores the delay
        // and unit. A timeout scheduled here therefore fires before schedule returns. dispose does
        // nothing and isDisposed stays false, so nothing can be cancelled.
        @Override
        public Worker createWorker() {
            return new Worker() {
                @Override
                public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                    run.run();
                    return Disposable.empty();
                }

                @Override
                public void dispose() {
                }

                @Override
                public boolean isDisposed() {
                    return false;
                }
            };
        }
    };

    /**
     * Holds every controller from build, in creation order. reopenedBlockStillGetsReadings removes
     * its first block from this list when it destroys it, so tearDown does not destroy it a second
     * time.
     */
    private final List<ActivityController<?>> built = new ArrayList<>();
    /** Runs after every layout pass of the activities built here. */
    private Runnable watch = () -> { };

    @After
    public void tearDown() {
        // Clears the io and computation handlers that tests install, so later tests get the
        // default schedulers again.
        RxJavaPlugins.reset();
        // Reverse order destroys each block or search screen before the host activity that started
        // it.
        for (int i = built.size() - 1; i >= 0; i--) {
            built.get(i).destroy();
        }
    }

    @Test
    public void searchFindsBlocksByPartOfNameAndOpensTheHit() throws Exception {
        Activity host = host();
        BlockSearchActivity.startActivity(host);
        // The search screen is built from the intent the host recorded, as the app would launch
        // it.
        BlockSearchActivity search = build(BlockSearchActivity.class, shadowOf(host).getNextStartedActivity());
        ((TextView) search.findViewById(R.id.edit_text_search_2)).setText("温室");
        RecyclerView hits = StandIn.find(search.findViewById(R.id.recycler_view_2), RecyclerView.class);
        // Typing 温室 must give exactly three rows, and the rows must show the names in the order
        // asserted below.
        StandIn.waitFor(() -> hits.getChildCount() == 3);
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_result).getVisibility());
        assertEquals(Arrays.asList("一号温室", "二号温室", "三号温室"), texts(hits, R.id.block_name));

        // Entering the second hit must close search and start BlockActivity with the uuid extra of
        // that hit, which is block-07 here.
        hits.getChildAt(1).findViewById(R.id.block_enter).performClick();
        assertTrue(search.isFinishing());
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(BlockActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("block-07", opened.getStringExtra("uuid"));
    }

    @Test
    public void blockShowsHeaderWeatherAndOneTabPerDeviceType() throws Exception {
        // open also checks the tab labels: for block-01 these are 智能设备 and then 视频.
        BlockActivity block = open("block-01", "智能设备", "视频");
        TextView city = block.findViewById(R.id.weather_city);
        // The test waits on the weather city and reads all the header and weather texts only after
        // it has appeared.
        StandIn.waitFor(() -> "南京".contentEquals(city.getText()));
        assertEquals(Arrays.asList("一号温室", "温室", "江宁区", "1.5", "番茄", "王工", "晴", "优", "25"),
                Arrays.asList(text(block, R.id.block_name), text(block, R.id.block_type), text(block, R.id.region_name),
                        text(block, R.id.block_area), text(block, R.id.product_category), text(block, R.id.person_charge),
                        text(block, R.id.weather_cond), text(block, R.id.weather_qlty), text(block, R.id.weather_tmp)));
    }

    @Test
    public void nodeDataChangesSensorTile() throws Exception {
        // Collects each distinct value of the first sensor tile in order and skips repeats of the
        // last entry. The list therefore proves the tile first showed 21.3℃ and then changed to
        // 23.46℃.
        List<String> shown = new ArrayList<>();
        // Runs on every layout pass. It fetches the smartDevice fragment from the factory and
        // records nothing until that page has tiles.
        watch = () -> {
            View page = DeviceFragmentFactory.getInstanceByType("smartDevice").getView();
            RecyclerView tiles = page == null ? null : page.findViewById(R.id.recycler_view);
            if (tiles != null && tiles.getChildCount() > 0) {
                String value = ((TextView) tiles.getChildAt(0).findViewById(R.id.sensor_value)).getText().toString();
                if (shown.isEmpty() || !shown.get(shown.size() - 1).equals(value)) {
                    shown.add(value);
                }
            }
        };
        BlockActivity block = open("block-01", "智能设备", "视频");
        StandIn.waitFor(() -> shown.contains("23.46℃"));
        assertEquals(Arrays.asList("21.3℃", "23.46℃"), shown);
        View tile = ((RecyclerView) DeviceFragmentFactory.getInstanceByType("smartDevice").getView().findViewById(R.id.recycler_view)).getChildAt(0);
        // The tile width is the screen width divided by 5 in integer arithmetic; for example, 1080
        // px gives 216 px.
        assertEquals(block.getResources().getDisplayMetrics().widthPixels / 5, tile.getWidth());
    }

    /** The factory hands out the same fragment again; the reopened block subscribes its gateway anew. */
    @Test
    public void reopenedBlockStillGetsReadings() throws Exception {
        // The first open shows the smartDevice page, and then its activity is destroyed and
        // dropped from built. The second open gets the same fragment from the factory, and the
        // wait checks that a reading still arrives.
        tab(open("block-01", "智能设备", "视频"), 0, "smartDevice");
        built.remove(built.size() - 1).destroy();
        RecyclerView tiles = tab(open("block-01", "智能设备", "视频"), 0, "smartDevice").findViewById(R.id.recycler_view);
        StandIn.waitFor(() -> "23.46℃".equals(text(tiles.getChildAt(0), R.id.sensor_value)));
    }

    /**
     * 风机 (ch1) and 遮阳扇 (ch3) share gateway and controller; the server refuses ch3. The refused
     * row must revert, not the first row of that controller, and 风机's 5 s reset must be cancelled.
     */
    @Test
    public void switchIsKeptWhenAcknowledgedAndRevertsWhenRefused() throws Exception {
        // A TestScheduler replaces the computation scheduler, so the reset timer fires only when
        // the test advances clock.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        View page = tab(open("block-01", "智能设备", "视频"), 0, "smartDevice");
        RecyclerView rows = page.findViewById(R.id.recycler_view_2);
        // The three rows, 风机, 卷膜 and 遮阳扇, are controller channels on the same gateway.
        StandIn.waitFor(() -> rows.getChildCount() == 3);
        assertEquals(Arrays.asList("风机", "卷膜", "遮阳扇"), texts(rows, R.id.accuse_name));
        AccuseInfoResponse fan = accuses(rows).get(0);
        // wanted is the opposite of the fan's current state: 0 gives 1 and 1 gives 0.
        int wanted = 1 - fan.getEquipmentState();

        press(rows, 0);
        // controllerStatus follows the controlledResult of the same command and sets the row.
        StandIn.waitFor(() -> fan.getEquipmentState() == wanted);
        press(rows, 2);
        // The refusal of ch3 must produce exactly one toast.
        StandIn.waitFor(() -> ShadowToast.shownToastCount() == 1);
        // Moving six seconds ahead passes any 5 s timer still pending. A reset of 风机 left running
        // would revert its row now, and the asserts below would catch it.
        clock.advanceTimeBy(6, TimeUnit.SECONDS);
        StandIn.waitFor(() -> true);

        // There is still one toast, so no timer added a second failure message.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("遮阳扇 - 控制失败", ShadowToast.getTextOfLatestToast());
        // 风机 keeps the state it was switched to. 遮阳扇 is off both on screen and in the adapter
        // data.
        assertEquals(wanted == 1, ((Switch) rows.getChildAt(0).findViewById(R.id.accuse_status)).isChecked());
        assertFalse(((Switch) rows.getChildAt(2).findViewById(R.id.accuse_status)).isChecked());
        assertEquals(0, (int) accuses(rows).get(2).getEquipmentState());
    }

    @Test
    public void pumpAndWaterFertilizerTabsShowTheirRows() throws Exception {
        // Block-02 has five tabs, so the pump and waterFertilizer pages sit at indices 1 and 2.
        BlockActivity block = open("block-02", "智能设备", "一体化泵站", "水肥一体化", "视频");
        // rowCounts lists the child counts of recycler_view, recycler_view_2 and recycler_view_3,
        // in that order.
        assertEquals(Arrays.asList(13, 9, 2), rowCounts(tab(block, 1, "pump")));
        assertEquals(Arrays.asList(5, 3, 8), rowCounts(tab(block, 2, "waterFertilizer")));
    }

    @Test
    public void insectTabShowsStatusSensorsAndPictures() throws Exception {
        BlockActivity block = open("block-03", "虫情测报灯", "视频");
        View page = tab(block, 0, "insect");
        RecyclerView status = page.findViewById(R.id.recycler_view);
        RecyclerView pictures = page.findViewById(R.id.recycler_view_3);
        // Two insect pictures are expected for block-03.
        StandIn.waitFor(() -> pictures.getChildCount() == 2);
        List<Integer> icons = new ArrayList<>();
        for (int i = 0; i < status.getChildCount(); i++) {
            // Each status row's icon is identified by the resource id its background drawable was
            // created from.
            icons.add(shadowOf(status.getChildAt(i).findViewById(R.id.label_icon).getBackground()).getCreatedFromResId());
        }
        int on = R.mipmap.device_status_on_1;
        // The first status shows the off icon and the remaining four show the on icon.
        assertEquals(Arrays.asList(R.mipmap.device_status_off_1, on, on, on, on), icons);
        assertEquals(Arrays.asList("23.5℃", "68.0%RH", "85℃", "1200lux"),
                texts(page.findViewById(R.id.recycler_view_2), R.id.sensor_value));
        // Picture URLs are the server's API URL plus files/ and the file name, so the adapter
        // holds full URLs.
        String files = StandIn.server().getApiUrl() + "files/";
        List<String> urls = new ArrayList<>();
        for (Object pic : ((RecyclerArrayAdapter<?>) pictures.getAdapter()).getAllData()) {
            urls.add(((InsectPicInfo) pic).getPicUrl());
        }
        assertEquals(Arrays.asList(files + "insect-1.png", files + "insect-2.png"), urls);
        // Both pictures must also be loaded into their ImageViews, not just listed in the adapter.
        StandIn.waitFor(() -> ((ImageView) pictures.getChildAt(0).findViewById(R.id.insect_pic)).getDrawable() != null
                && ((ImageView) pictures.getChildAt(1).findViewById(R.id.insect_pic)).getDrawable() != null);
    }

    @Test
    public void blockVideoPlaysInlineAndBallCameraZooms() throws Exception {
        BlockActivity block = open("block-01", "智能设备", "视频");
        RecyclerView rows = tab(block, 1, "video").findViewById(R.id.recycler_view);
        View row = rows.getChildAt(0);
        assertEquals("一号温室球机", text(row, R.id.video_title));
        EZUIPlayer player = row.findViewById(R.id.player_ui);
        // Tapping play starts playback inline in the row's own player, and its container becomes
        // visible.
        row.findViewById(R.id.video_play).performClick();
        StandIn.waitFor(() -> player.getStatus() == EZUIPlayer.STATUS_PLAY);
        assertEquals(View.VISIBLE, row.findViewById(R.id.player_ui_container).getVisibility());

        StubServer server = StandIn.server();
        // Commands are counted from before, so commands that reached the shared server earlier are
        // ignored.
        int before = server.getPtzCommands().size();
        row.findViewById(R.id.video_ptz_control).performClick();
        View zoomIn = row.findViewById(R.id.ptz_zoom_in);
        // A down and then an up touch on zoom-in must send one start command and one stop command.
        zoomIn.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        zoomIn.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        StandIn.waitFor(() -> server.getPtzCommands().size() == before + 2);
        List<String> sent = new ArrayList<>(server.getPtzCommands().subList(before, before + 2));
        // The two commands are sorted, so only their content is checked, not the order in which
        // the server received them.
        Collections.sort(sent);
        assertEquals(Arrays.asList("start:video-01:8", "stop:video-01:8"), sent);
    }

    // --- extra cases: branches the jobs above rest on ---

    @Test
    public void emptySearchTextHidesTheResults() throws Exception {
        Activity host = host();
        BlockSearchActivity.startActivity(host);
        BlockSearchActivity search = build(BlockSearchActivity.class, shadowOf(host).getNextStartedActivity());
        TextView text = search.findViewById(R.id.edit_text_search_2);
        View results = search.findViewById(R.id.search_result);
        // Non-empty text shows the results, and clearing the text makes them INVISIBLE rather than
        // GONE.
        text.setText("温室");
        StandIn.waitFor(() -> results.getVisibility() == View.VISIBLE);
        text.setText("");
        StandIn.waitFor(() -> results.getVisibility() == View.INVISIBLE);
    }

    /** The answer to "大田" comes only after "果园" was typed: it is dropped, not shown with 果园's. */
    @Test
    public void lateAnswerOfAnEarlierSearchIsNotShown() throws Exception {
        Activity host = host();
        BlockSearchActivity.startActivity(host);
        BlockSearchActivity search = build(BlockSearchActivity.class, shadowOf(host).getNextStartedActivity());
        TextView text = search.findViewById(R.id.edit_text_search_2);
        RecyclerView hits = StandIn.find(search.findViewById(R.id.recycler_view_2), RecyclerView.class);
        // Requests wait on this scheduler until both texts have been sent.
        TestScheduler network = new TestScheduler();
        // From here on, io work waits on network. Each text is typed and settled, so both requests
        // are queued before any of them runs.
        RxJavaPlugins.setIoSchedulerHandler(s -> network);
        for (String typed : new String[] {"大田", "果园"}) {
            text.setText(typed);
            StandIn.settle();
        }
        // triggerActions runs both queued requests. Only the answer for the last text typed, 果园,
        // may fill the list.
        network.triggerActions();
        StandIn.waitFor(() -> hits.getChildCount() > 0);
        assertEquals(Collections.singletonList("果园"), texts(hits, R.id.block_name));
    }

    /** No result within 5 s: 卷膜 (ch2, not the controller's first row) reverts with the toast. */
    @Test
    public void switchRevertsWhenNoResultComesWithin5s() throws Exception {
        // The rows come from the controller list on the smartDevice page of block-01.
        RecyclerView rows = tab(open("block-01", "智能设备", "视频"), 0, "smartDevice").findViewById(R.id.recycler_view_2);
        StandIn.waitFor(() -> rows.getChildCount() == 3);
        // The timer is set on the io scheduler and runs out at once, before the server's answer.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> NOW);
        press(rows, 1);
        StandIn.waitFor(() -> ShadowToast.shownToastCount() > 0);
        // The toast names the row that was pressed, 卷膜, rather than the first row on that
        // controller.
        assertEquals("卷膜 - 控制失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hikCameraInBlockTabIsNotPlayed() throws Exception {
        // Pressing play on block-04's camera only shows the toast 暂不支持海康威视. The player is left in
        // STATUS_INIT.
        BlockActivity block = open("block-04", "智能设备", "视频");
        View row = ((RecyclerView) tab(block, 1, "video").findViewById(R.id.recycler_view)).getChildAt(0);
        row.findViewById(R.id.video_play).performClick();
        assertEquals("暂不支持海康威视", ShadowToast.getTextOfLatestToast());
        assertEquals(EZUIPlayer.STATUS_INIT, ((EZUIPlayer) row.findViewById(R.id.player_ui)).getStatus());
    }

    // --- support ---

    private Activity host() throws Exception {
        // The server is obtained before logIn and before any activity is built.
        StandIn.server();
        StandIn.logIn();
        // A bare Activity serves as the host whose started intents are read back.
        return build(Activity.class, null);
    }

    /** Opens the block as the app does and waits for its tabs, which must be the given labels. */
    private BlockActivity open(String uuid, String... tabs) throws Exception {
        Activity host = host();
        BlockActivity.startActivity(host, uuid);
        BlockActivity block = build(BlockActivity.class, shadowOf(host).getNextStartedActivity());
        RadioGroup group = block.findViewById(R.id.tab_group);
        // Tabs appear only after the block has loaded, so the test waits for the first one before
        // reading the labels.
        StandIn.waitFor(() -> group.getChildCount() > 0);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            labels.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        // The labels must equal the given tabs exactly, in order and in number.
        assertEquals(Arrays.asList(tabs), labels);
        return block;
    }

    /** Taps tab i and returns the page of that device type once shown. */
    private View tab(BlockActivity block, int i, String type) {
        ((RadioGroup) block.findViewById(R.id.tab_group)).getChildAt(i).performClick();
        // The factory hands out one fragment per type, and its view is null until the page is
        // shown. The page counts as ready once its first list has rows.
        StandIn.waitFor(() -> DeviceFragmentFactory.getInstanceByType(type).getView() != null);
        View page = DeviceFragmentFactory.getInstanceByType(type).getView();
        StandIn.waitFor(() -> ((RecyclerView) page.findViewById(R.id.recycler_view)).getChildCount() > 0);
        return page;
    }

    private <T extends Activity> T build(Class<T> type, Intent intent) {
        // The intent is null when the plain host is built.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        built.add(controller);
        // The listener is added after create, when the decor view exists. It reads the watch field
        // on every call, so a test can replace watch after the activity is built.
        controller.create().get().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(() -> watch.run());
        // Steps the activity to resumed, visible and top-resumed, like a screen a user has just
        // opened.
        return controller.start().postCreate(null).resume().visible().topActivityResumed(true).get();
    }

    private static void press(RecyclerView rows, int i) {
        // The switch is clicked while pressed, as a finger tap would leave it, and then released.
        View toggle = rows.getChildAt(i).findViewById(R.id.accuse_status);
        toggle.setPressed(true);
        toggle.performClick();
        toggle.setPressed(false);
    }

    @SuppressWarnings("unchecked")
    private static List<AccuseInfoResponse> accuses(RecyclerView rows) {
        // Returns the adapter's data behind the rows; tests read equipmentState from these
        // objects.
        return ((RecyclerArrayAdapter<AccuseInfoResponse>) rows.getAdapter()).getAllData();
    }

    private List<Integer> rowCounts(View page) {
        List<Integer> counts = new ArrayList<>();
        // Each list is waited on until it has a row, so a count here is never 0.
        for (int id : new int[] {R.id.recycler_view, R.id.recycler_view_2, R.id.recycler_view_3}) {
            RecyclerView rv = page.findViewById(id);
            StandIn.waitFor(() -> rv.getChildCount() > 0);
            counts.add(rv.getChildCount());
        }
        return counts;
    }

    private static String text(Object root, int id) {
        // root is either an Activity or a View; anything else fails the cast.
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static List<String> texts(RecyclerView rows, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            out.add(text(rows.getChildAt(i), id));
        }
        return out;
    }
}
