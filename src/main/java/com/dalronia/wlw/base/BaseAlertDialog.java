package com.dalronia.wlw.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

/**
 * Alert dialog whose content is the layout from getLayoutId(). On create it sets that layout,
 * binds ButterKnife views, then calls initView().
 */
public abstract class BaseAlertDialog extends AlertDialog {

    public BaseAlertDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
    }

    public abstract int getLayoutId();

    public abstract void initView();
}
