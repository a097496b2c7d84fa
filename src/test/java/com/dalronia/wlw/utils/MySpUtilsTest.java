/*
 * Checks ShareConfigUtils against Robolectric's fresh app state: absent keys fall back to 0, false
 * and null, and a token set through the app instance reads back until cleared.
 */
package com.dalronia.wlw.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.dalronia.wlw.WlwApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The store behind ShareConfigUtils gives defaults for absent keys and keeps what is set. */
@RunWith(RobolectricTestRunner.class)
public class MySpUtilsTest {

    @Test
    public void absentKeysGiveDefaults() {
        // The cast makes assertEquals use its long overload when comparing with 0L.
        assertEquals(0L, (long) ShareConfigUtils.getAppDownloadId());
        assertFalse(ShareConfigUtils.getYinSiIsRead());
        assertNull(ShareConfigUtils.getToken(WlwApp.getInstance()));
    }

    @Test
    public void tokenRoundTrip() {
        ShareConfigUtils.setToken(WlwApp.getInstance(), "abc");
        assertEquals("abc", ShareConfigUtils.getToken(WlwApp.getInstance()));
        ShareConfigUtils.clearToken(WlwApp.getInstance());
        // After clearToken the key reads as absent again, giving null like a token that was never
        // set.
        assertNull(ShareConfigUtils.getToken(WlwApp.getInstance()));
    }
}
