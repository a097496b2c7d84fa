package com.dalronia.wlw.utils;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar styles for screens whose content is drawn behind the status bar.
 */
public class ScreenUtils {

    /**
     * Transparent status bar over the content, with dark (gray) icons and text.
     */
    public static void setStatusBarTransparentAndWordsGray(Window window) {
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // Dark status bar icons exist only from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        setTransparent(window, flags);
    }

    /**
     * Transparent status bar over the content, with the default light icons and text.
     */
    public static void setStatusBarTransparent(Window window) {
        setTransparent(window, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    private static void setTransparent(Window window, int systemUiFlags) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(systemUiFlags);
    }
}
