/*
 * Alert dialog on BaseAlertDialog that uses the yinsi_dialog layout; the static show(Context)
 * builds and shows it, and its initView adds no behaviour.
 */
package com.dalronia.wlw.dialog;

import android.content.Context;

import com.dalronia.wlw.R;
import com.dalronia.wlw.base.BaseAlertDialog;

public class YinSiDialog extends BaseAlertDialog {
    private final Context context;

    public YinSiDialog(Context context) {
        super(context);
        this.context = context;
    }

    public static void show(Context context){
        YinSiDialog dialog = new YinSiDialog(context);
        dialog.show();
    }


    @Override
    public int getLayoutId() {
        return R.layout.yinsi_dialog;
    }

    @Override
    public void initView() {

    }

}
