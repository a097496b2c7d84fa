/*
 * Drives LoginActivity and MainActivity against StandIn's server, checking where each login
 * outcome leads and what ShareConfigUtils keeps as the token. Every test calls StandIn.server()
 * first so the app's settings point at that server. Tests that start on the home screen store a
 * token through StandIn.logIn() before building MainActivity. Started screens are read from the
 * application's started-activity queue, and the privacy dialog count comes from Robolectric's
 * record of shown dialogs.
 */
package com.dalronia.wlw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.dalronia.wlw.dialog.YinSiDialog;
import com.dalronia.wlw.utils.ShareConfigUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in, wrong password, log out, re-login on "needLogin", first-start privacy dialog. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void goodLoginOpensHomeAndStoresToken() {
        StandIn.server();
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        // The reply comes later, so awaitStarted runs the looper until the home screen has been
        // started.
        logIn(c.get(), StandIn.PASSWORD);
        awaitStarted(MainActivity.class);
        // On success the login screen closes itself as well as starting the home screen.
        assertTrue(c.get().isFinishing());
        assertNotNull(ShareConfigUtils.getToken(c.get()));
        c.destroy();
    }

    @Test
    public void wrongPasswordKeepsLoginScreenWithMessage() {
        StandIn.server();
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        logIn(c.get(), "wrong");
        StandIn.waitFor(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(c.get().isFinishing());
        // A refused login must leave no token behind.
        assertNull(ShareConfigUtils.getToken(c.get()));
        c.destroy();
    }

    @Test
    public void logoutFromUserTabClearsTokenAndOpensLogin() throws Exception {
        StandIn.server();
        StandIn.logIn();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        c.get().findViewById(R.id.rb_user).performClick();
        // The user tab's page is built after the click, so the logout view may not exist yet.
        StandIn.waitFor(() -> c.get().findViewById(R.id.logout) != null);
        c.get().findViewById(R.id.logout).performClick();
        // Checked before any wait: the click clears the token at once.
        assertNull(ShareConfigUtils.getToken(c.get()));
        awaitStarted(LoginActivity.class);
        c.destroy();
    }

    @Test
    public void needLoginReplyOpensLoginForm() {
        StandIn.server();
        ShareConfigUtils.setToken(WlwApp.getInstance(), "never-issued");
        // The home screen asks enterprise/info at once; the server refuses the unknown token.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        Intent login = awaitStarted(LoginActivity.class);
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        c.destroy();
        // The refused token is no longer stored.
        assertNull(ShareConfigUtils.getToken(WlwApp.getInstance()));
        // The form is built from the very intent that was started, to show that it stays open
        // instead of finishing at once.
        ActivityController<LoginActivity> form = Robolectric.buildActivity(LoginActivity.class, login).setup();
        assertFalse(form.get().isFinishing());
        form.destroy();
    }

    @Test
    public void privacyDialogOnFirstStartOnly() {
        StandIn.server();
        ActivityController<LoginActivity> first = Robolectric.buildActivity(LoginActivity.class).setup();
        assertEquals(1, privacyDialogs());
        first.destroy();
        ActivityController<LoginActivity> second = Robolectric.buildActivity(LoginActivity.class).setup();
        // getShownDialogs keeps every dialog shown during this test, so a count still at 1 after
        // the second start means that start showed none.
        assertEquals(1, privacyDialogs());
        StandIn.waitFor(() -> true);
        second.destroy();
    }

    private static void logIn(LoginActivity a, String password) {
        ((EditText) a.findViewById(R.id.account)).setText(StandIn.ACCOUNT);
        ((EditText) a.findViewById(R.id.password)).setText(password);
        a.findViewById(R.id.login).performClick();
    }

    private static long privacyDialogs() {
        // Only YinSiDialog instances count; any other dialog the screen shows is ignored.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof YinSiDialog).count();
    }

    /** Waits until an activity of the given class has been started (by any context of the app). */
    private static Intent awaitStarted(Class<? extends Activity> type) {
        // One-element array so the lambda can hand the match back out.
        Intent[] found = new Intent[1];
        StandIn.waitFor(() -> {
            Intent i;
            // Each pass drains the queue until a match is found; intents for other classes are
            // consumed and dropped, so a later call will not see them.
            while (found[0] == null
                    && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (type.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
