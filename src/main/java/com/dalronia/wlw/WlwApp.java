package com.dalronia.wlw;

import android.app.Application;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;
import cn.jpush.android.api.JPushInterface;

/**
 * The application. It keeps itself as the app-wide context (getInstance()) and sets up the
 * swipe-back helper and the push service before any screen starts.
 */
public class WlwApp extends Application {

    private static WlwApp instance;

    public static WlwApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Must run in Application.onCreate, before the first BaseActivity creates its helper.
        BGASwipeBackHelper.init(this, null);
        JPushInterface.init(this);
    }
}
