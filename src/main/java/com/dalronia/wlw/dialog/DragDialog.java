package com.dalronia.wlw.dialog;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.dalronia.wlw.base.BaseDialog;

/**
 * Dialog whose window width, height and alpha can be set before show(). The values are applied in
 * onStart, after initView, so they win over a layout set there. Unset values leave the window as
 * it is.
 */
public abstract class DragDialog extends BaseDialog {

    private Integer width;
    private Integer height;
    private Float alpha;

    public DragDialog(Context context) {
        super(context);
    }

    public DragDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (width != null) {
            lp.width = width;
        }
        if (height != null) {
            lp.height = height;
        }
        if (alpha != null) {
            lp.alpha = alpha;
        }
        window.setAttributes(lp);
    }
}
