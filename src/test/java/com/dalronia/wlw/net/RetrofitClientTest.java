package com.dalronia.wlw.net;

import static org.junit.Assert.assertEquals;

import com.dalronia.wlw.StandIn;
import com.dalronia.wlw.model.UserInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A request through RetrofitClient carries the stored token (the server answers needLogin without it). */
@RunWith(RobolectricTestRunner.class)
public class RetrofitClientTest {

    @Test
    public void requestCarriesStoredToken() throws Exception {
        StandIn.server();
        StandIn.logIn();
        assertEquals("success", new UserInfoModel().getUserInfo().blockingFirst().getCode());
    }
}
