/*
 * Starts LoginActivity with the launch intent the package manager resolves for the app's package,
 * then checks the theme it runs under and that its login control is a TextView.
 */
package com.dalronia.wlw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app from its launcher entry, with its own theme and resources, against the stand-in
 * server. Also the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherOpensLoginScreen() {
        StandIn.server();
        // Passing this intent to buildActivity gives the activity the same intent a launcher start
        // would.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dalronia.wlw");
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, launch).setup();
        LoginActivity activity = controller.get();
        assertEquals(R.style.AppTheme, (int) shadowOf(activity).callGetThemeResId());
        assertTrue(activity.findViewById(R.id.login) instanceof TextView);
        // One looper pass runs work the screen posted during setup before it is destroyed.
        StandIn.waitFor(() -> true);
        controller.destroy();
    }
}
