/*
 * Builds screens with Robolectric and checks whether they finish after a back key or after a
 * rightward drag on the decor view. UserInfoActivity must close both ways. VideoSearchActivity
 * must stay open after the same drag.
 */
package com.dalronia.wlw;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Closing screens through BaseActivity and the swipe-back stand-in: the back key, and a swipe right
 * from the left edge (not on the search screen, which turns swipe-back off).
 */
@RunWith(RobolectricTestRunner.class)
public class CloseScreenTest {

    @Test
    public void backKeyCloses() {
        // The server is obtained before the screen is set up.
        StandIn.server();
        ActivityController<UserInfoActivity> user = Robolectric.buildActivity(UserInfoActivity.class).setup();
        // Both down and up are sent, as a real key press would send them.
        user.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        user.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(user.get().isFinishing());
        user.destroy();
    }

    @Test
    public void swipeRightFromLeftEdgeCloses() {
        StandIn.server();
        ActivityController<UserInfoActivity> user = Robolectric.buildActivity(UserInfoActivity.class).setup();
        swipeRight(user.get().getWindow().getDecorView());
        assertTrue(user.get().isFinishing());
        user.destroy();

        // The same gesture on the search screen must leave that screen open.
        ActivityController<VideoSearchActivity> search = Robolectric.buildActivity(VideoSearchActivity.class).setup();
        swipeRight(search.get().getWindow().getDecorView());
        assertFalse(search.get().isFinishing());
        search.destroy();
    }

    private static void swipeRight(View decor) {
        long t = SystemClock.uptimeMillis();
        // Down at x=5, near the left edge, and y=200. Seven moves follow, at x=25, 65 and so on up
        // to 265, with event times of t plus x. The gesture ends with an up at x=265 after 300 ms.
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 200, 0));
        for (int x = 25; x <= 265; x += 40) {
            decor.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, 200, 0));
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 265, 200, 0));
    }
}
