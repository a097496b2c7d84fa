package com.dalronia.wlw.base;

import android.app.Activity;
import android.view.View;

/**
 * Click listener set by BaseActivity.findClickView. It hands each click on to the activity when
 * the activity is a View.OnClickListener.
 */
public class EventListener implements View.OnClickListener {

    private final Activity activity;

    public EventListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity instanceof View.OnClickListener) {
            ((View.OnClickListener) activity).onClick(v);
        }
    }
}
